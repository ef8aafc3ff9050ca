package com.lorvilia.mobikul.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

/**
 * The answer to adding a product to the cart: the quote it went into and the new cart count.
 */
public class ProductAddToCartResponse extends BaseModel {
    @SerializedName("quoteId")
    @Expose
    private int quoteId;

    public boolean getSuccess() {
        return isSuccess();
    }

    public int getQuoteId() {
        return quoteId;
    }
}
