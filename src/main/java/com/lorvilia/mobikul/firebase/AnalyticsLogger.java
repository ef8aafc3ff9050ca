package com.lorvilia.mobikul.firebase;

import android.content.Context;
import android.util.Log;

/**
 * The shop's analytics events, written to the log (no analytics service is part of this app).
 */
public class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";

    public static void logBeginCheckout(Context context) {
        Log.i(TAG, "begin_checkout");
    }

    public static void logAddToWishlist(Context context, int productId, String productName) {
        Log.i(TAG, "add_to_wishlist " + productId + " " + productName);
    }

    public static void logAddToCart(Context context, int productId, String productName) {
        Log.i(TAG, "add_to_cart " + productId + " " + productName);
    }
}
