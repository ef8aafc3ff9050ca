/*
 * Defines the callbacks that a wishlist row's buttons invoke, so that an implementor can open,
 * delete, re-quantify, save or move items to the cart.
 */
package com.lorvilia.mobikul.handlers;

import android.view.View;

/**
 * Taps on a wishlist row (item_wishlist).
 */
public interface WishlistHandler {
    void onProductClick(View view, int productId, String name);

    void onDelete(View view, int id);

    void onDecreaseQty(View view);

    void onIncreaseQty(View view);

    void onUpdateWishlist(View view);

    void onMoveToCart(View view, int id, int productId, String qty, String name);
}
