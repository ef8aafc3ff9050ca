package com.lorvilia.mobikul.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of a product's gallery, as a small image (the strip) and a large one (the pages).
 */
public class ImageGalleryData {
    @SerializedName("smallImage")
    @Expose
    private String smallImage;
    @SerializedName("largeImage")
    @Expose
    private String largeImage;

    public String getSmallImage() {
        return smallImage;
    }

    public String getLargeImage() {
        return largeImage;
    }
}
