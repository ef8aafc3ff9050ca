package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.helper.MobikulApplication;

/**
 * A subcategory of the start drawer opens the catalog of its own category. The row's binding
 * passes the subcategory, so the position is not needed.
 */
public class CategoryHandler {
    private final Context context;

    public CategoryHandler(Context context, int position) {
        this.context = context;
    }

    public void onSubCategoryClick(View view, int categoryId, String categoryName) {
        Intent intent = new Intent(context, ((MobikulApplication) context.getApplicationContext()).getCatalogActivity());
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }
}
