/*
 * Wraps the review list answer: BaseModel's shared fields plus reviewList, with one ReviewList per
 * review, left null when the key is absent.
 */
package com.lorvilia.mobikul.model.customer.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

/**
 * The reviews the customer wrote.
 */
public class ReviewListResponseData extends BaseModel {
    @SerializedName("reviewList")
    @Expose
    private List<ReviewList> reviewList;

    public List<ReviewList> getReviewList() {
        return reviewList;
    }
}
