/*
 * Routes a tap on a customer menu entry of the drawer by its item type. Four types start their
 * screens. The sign-in type signs the customer out by clearing the "customerPreference" store,
 * then has the HomeActivity redraw the end drawer and reload the home page. Types not listed do
 * nothing.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.activity.CustomerDashboardActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.MyDownloadableProductsActivity;
import com.lorvilia.mobikul.activity.NotificationActivity;
import com.lorvilia.mobikul.activity.WishlistActivty;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.model.catalog.NavDrawerCustmerItem;

/**
 * Clicks on the end drawer's customer menu. Signing out forgets the customer, shows the guest
 * header and reloads the home page for the guest's cart; the other entries open their screens.
 */
public class DrawerNavigationHandler {
    private final Context context;

    public DrawerNavigationHandler(Context context) {
        this.context = context;
    }

    /**
     * itemType is compared against NavDrawerCustmerItem's constants, which must stay distinct
     * compile-time constants for this switch to compile.
     */
    public void onClickItem(View view, int itemType) {
        switch (itemType) {
            case NavDrawerCustmerItem.TYPE_DASHBOARD:
                context.startActivity(new Intent(context, CustomerDashboardActivity.class));
                break;
            case NavDrawerCustmerItem.TYPE_NOTIFICATION:
                context.startActivity(new Intent(context, NotificationActivity.class));
                break;
            case NavDrawerCustmerItem.TYPE_WISHLIST:
                context.startActivity(new Intent(context, WishlistActivty.class));
                break;
            case NavDrawerCustmerItem.TYPE_MY_DOWNLOADABLE_PRODUCTS:
                context.startActivity(new Intent(context, MyDownloadableProductsActivity.class));
                break;
            case NavDrawerCustmerItem.TYPE_SIGN_IN:
                // Clearing the whole preference file removes every stored customer value at once;
                // the context must be the HomeActivity for the two casts that follow.
                AppUtils.getSharedPreferenceEditor(context, "customerPreference").clear().apply();
                ((HomeActivity) context).updateEndDrawer();
                ((HomeActivity) context).loadHomePage();
                break;
        }
    }
}
