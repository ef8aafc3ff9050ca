package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.view.View;

/**
 * A subcategory of the start drawer opens the catalog of its own category. The row's binding
 * passes the subcategory, so the position is not needed.
 */
public class CategoryHandler {
    public CategoryHandler(Context context, int position) {
    }

    public void onSubCategoryClick(View view, int categoryId, String categoryName) {
        new FeaturedCategoryClickHandler().onClick(view, categoryId, categoryName);
    }
}
