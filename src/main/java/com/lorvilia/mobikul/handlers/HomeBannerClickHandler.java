/*
 * Chooses the screen for a tapped home banner: a "product" banner starts the product screen with
 * its id and name, and any other type starts the application's catalog screen with the category's
 * id and name.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.helper.MobikulApplication;

/**
 * A product banner opens its product, a category banner its category.
 */
public class HomeBannerClickHandler {

    public void onBannerClick(View view, String bannerType, int productId, String productName, int categoryId, String categoryName) {
        Context context = view.getContext();
        Intent intent;
        // The constant comes first, so a null bannerType raises no error and falls to the category
        // branch.
        if ("product".equals(bannerType)) {
            intent = new Intent(context, NewProductActivity.class);
            intent.putExtra("productId", productId);
            intent.putExtra("productName", productName);
        } else {
            intent = new Intent(context, ((MobikulApplication) context.getApplicationContext()).getCatalogActivity());
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("categoryName", categoryName);
        }
        context.startActivity(intent);
    }
}
