package com.lorvilia.mobikul.model.customer.wishlist;

import com.lorvilia.mobikul.model.BaseModel;

/**
 * The answer to adding a product to the customer's wishlist.
 */
public class CatalogProductAddToWishlistResponse extends BaseModel {
}
