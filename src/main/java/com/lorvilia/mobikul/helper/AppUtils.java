/*
 * Reads and writes the app's session state in two private shared-preference files: one for the
 * customer (id, name, email, images, quote id) and one for the chosen store (id and code). Getters
 * fall back to 0 or an empty string when nothing is stored, so a customer id of 0 means a guest,
 * and isLoggedIn rests on that. Writes use apply, which changes the in-memory values at once and
 * saves to disk in the background.
 */
package com.lorvilia.mobikul.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvilia.mobikul.model.customer.signin.SignInResponseData;

/**
 * The customer, quote and store the app works for, kept in shared preferences.
 */
public class AppUtils {
    /**
     * Package-private names of the two preference files; customer values and store values never
     * share a file.
     */
    static final String CUSTOMER_PREFERENCE = "customerPreference";
    static final String STORE_PREFERENCE = "storePreference";

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getStoreId(Context context) {
        // 0 when no store has been chosen yet.
        return getSharedPreferences(context, STORE_PREFERENCE).getInt("storeId", 0);
    }

    public static int getCustomerId(Context context) {
        return getSharedPreferences(context, CUSTOMER_PREFERENCE).getInt("customerId", 0);
    }

    public static int getQuoteId(Context context) {
        // The guest cart's quote id; it is 0 when none is kept, and setCustomer resets it to 0 at
        // sign-in.
        return getSharedPreferences(context, CUSTOMER_PREFERENCE).getInt("quoteId", 0);
    }

    public static String getStoreCode(Context context) {
        return getSharedPreferences(context, STORE_PREFERENCE).getString("storeCode", "");
    }

    public static void setStore(Context context, int storeId, String storeCode) {
        // Both values go in one edit, so the id and the code are always stored together.
        getSharedPreferences(context, STORE_PREFERENCE).edit().putInt("storeId", storeId).putString("storeCode", storeCode).apply();
    }

    public static boolean isLoggedIn(Context context) {
        // Any non-zero stored customer id counts as logged in; there is no other session check
        // here.
        return getCustomerId(context) != 0;
    }

    public static void setQuoteId(Context context, int quoteId) {
        getSharedPreferences(context, CUSTOMER_PREFERENCE).edit().putInt("quoteId", quoteId).apply();
    }

    public static String getCustomerName(Context context) {
        return getSharedPreferences(context, CUSTOMER_PREFERENCE).getString("customerName", "");
    }

    public static String getCustomerEmail(Context context) {
        return getSharedPreferences(context, CUSTOMER_PREFERENCE).getString("customerEmail", "");
    }

    public static String getCustomerProfileImage(Context context, String defaultUrl) {
        // The caller's default is returned when no image was stored, e.g. before any sign-in.
        return getSharedPreferences(context, CUSTOMER_PREFERENCE).getString("customerProfileImage", defaultUrl);
    }

    public static String getCustomerBannerImage(Context context, String defaultUrl) {
        return getSharedPreferences(context, CUSTOMER_PREFERENCE).getString("customerBannerImage", defaultUrl);
    }

    public static SharedPreferences.Editor getSharedPreferenceEditor(Context context, String name) {
        return getSharedPreferences(context, name).edit();
    }

    /**
     * Keeps the signed-in customer. The store keeps the cart by the customer from now on, so the
     * guest's quote id is dropped.
     */
    public static void setCustomer(Context context, SignInResponseData customer) {
        // One editor writes all six values, so they change together; a null customer throws a
        // NullPointerException at the first getter.
        getSharedPreferenceEditor(context, CUSTOMER_PREFERENCE).putInt("customerId", customer.getCustomerId())
                .putString("customerName", customer.getCustomerName())
                .putString("customerEmail", customer.getCustomerEmail())
                .putInt("quoteId", 0)
                .putString("customerProfileImage", customer.getCustomerProfileImage())
                .putString("customerBannerImage", customer.getCustomerBannerImage()).apply();
    }
}
