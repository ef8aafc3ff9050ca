/*
 * Gson fills one review of a product's review list, and the class has getters only. Its text key
 * is details, while the customer's ReviewList reads detail.
 */
package com.lorvilia.mobikul.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer's review of a product: its title, text, author and stars.
 */
public class ProductReviewData {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("author")
    @Expose
    private String author;
    /**
     * A float that reads 0 when absent, so a missing key and a zero rating look alike.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getAuthor() {
        return author;
    }

    public float getRating() {
        return rating;
    }
}
