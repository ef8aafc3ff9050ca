package com.lorvilia.mobikul.handlers;

import android.view.View;

import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.helper.AppUtils;

/**
 * A store of the start drawer becomes the current store, and the home page reloads for it.
 */
public class StoreClickHandler {

    public void onStoreClick(View view, int storeId, String storeCode) {
        HomeActivity homeActivity = (HomeActivity) view.getContext();
        AppUtils.setStore(homeActivity, storeId, storeCode);
        homeActivity.loadHomePage();
    }
}
