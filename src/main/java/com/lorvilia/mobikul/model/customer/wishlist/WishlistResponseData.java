/*
 * Wraps the wishlist answer: BaseModel's fields plus one WishlistItemData per entry under the
 * wishlist key, null if the key is missing.
 */
package com.lorvilia.mobikul.model.customer.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

/**
 * The customer's wishlist.
 */
public class WishlistResponseData extends BaseModel {
    @SerializedName("wishlist")
    @Expose
    private List<WishlistItemData> wishlist;

    public List<WishlistItemData> getWishlist() {
        return wishlist;
    }
}
