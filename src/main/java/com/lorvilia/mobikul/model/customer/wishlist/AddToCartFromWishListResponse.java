package com.lorvilia.mobikul.model.customer.wishlist;

import com.lorvilia.mobikul.model.BaseModel;

/**
 * The answer to moving a wishlist item into the cart.
 */
public class AddToCartFromWishListResponse extends BaseModel {
}
