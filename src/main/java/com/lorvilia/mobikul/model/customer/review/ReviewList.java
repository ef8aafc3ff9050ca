/*
 * Gson maps one entry of the customer's review list, and the class has getters only. The rating is
 * a float, so a fractional value such as 3.5 is kept.
 */
package com.lorvilia.mobikul.model.customer.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One review the customer wrote: the product, the rating and the text.
 */
public class ReviewList {
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("detail")
    @Expose
    private String detail;

    public String getProductName() {
        return productName;
    }

    public float getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
