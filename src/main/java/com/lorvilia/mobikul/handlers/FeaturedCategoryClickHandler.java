/*
 * Starts the catalog screen that the application object names, using the view's own context, with
 * the tapped category's id and name as the "categoryId" and "categoryName" extras.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.helper.MobikulApplication;

/**
 * A category tile opens the catalog of its category.
 */
public class FeaturedCategoryClickHandler {

    public void onClick(View view, int categoryId, String categoryName) {
        Context context = view.getContext();
        Intent intent = new Intent(context, ((MobikulApplication) context.getApplicationContext()).getCatalogActivity());
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }
}
