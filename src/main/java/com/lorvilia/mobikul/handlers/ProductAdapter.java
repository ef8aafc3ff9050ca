package com.lorvilia.mobikul.handlers;

import android.content.Context;

import com.lorvilia.mobikul.fragment.AdapterCallback;

/**
 * Presenter of the sign-in screen; it answers its host through the AdapterCallback.
 */
public class ProductAdapter {
    private final Context context;
    private final AdapterCallback callback;

    public ProductAdapter(Context context, AdapterCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
