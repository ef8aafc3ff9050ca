/*
 * Carries a product's seller fields as parsed from JSON: an int id, a label, a title, a rating
 * kept as a string, a heading for the average ratings and a list of ProductRatingData entries. It
 * is not Parcelable, so it cannot be put into a Bundle or Intent that way.
 */
package com.lorvilia.mobikul.model.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.product.ProductRatingData;

import java.util.List;

/**
 * The seller of a marketplace product: id, name (label), shop title, rating and average ratings.
 */
public class SellerInfo {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Arrives as text, so any arithmetic on the rating needs parsing first.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("averageRatingTitle")
    @Expose
    private String averageRatingTitle;
    @SerializedName("averageRating")
    @Expose
    private List<ProductRatingData> averageRating;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getRating() {
        return rating;
    }

    public String getAverageRatingTitle() {
        return averageRatingTitle;
    }

    public List<ProductRatingData> getAverageRating() {
        return averageRating;
    }
}
