/*
 * Carries a home banner from the store's JSON, filled by Gson, to other screens as a Parcelable.
 * The parcel constructor and writeToParcel handle the six fields in the same order: type, product
 * id, product name, category id, category name, url. Changing the order in only one of them would
 * mix fields up on the receiving side. Whether the product fields or the category fields matter
 * depends on bannerType.
 */
package com.lorvilia.mobikul.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A home banner. bannerType "product" opens the product, "category" the category.
 */
public class BannerImage implements Parcelable {

    /**
     * Lets Android rebuild banners from a parcel; newArray only makes an empty array of the
     * requested size.
     */
    public static final Creator<BannerImage> CREATOR = new Creator<BannerImage>() {
        @Override
        public BannerImage createFromParcel(Parcel in) {
            return new BannerImage(in);
        }

        @Override
        public BannerImage[] newArray(int size) {
            return new BannerImage[size];
        }
    };
    @SerializedName("bannerType")
    @Expose
    private String bannerType;
    @SerializedName("productId")
    @Expose
    private int productId;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("categoryId")
    @Expose
    private int categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("url")
    @Expose
    private String url;

    protected BannerImage(Parcel in) {
        bannerType = in.readString();
        productId = in.readInt();
        productName = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bannerType);
        dest.writeInt(productId);
        dest.writeString(productName);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    public String getBannerType() {
        return bannerType;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUrl() {
        return url;
    }
}
