/*
 * Opens the product page with the full product list and the tapped index, so that page can move
 * between neighbouring products.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.model.catalog.ProductData;

import java.util.ArrayList;

public class ProductListHandler {
    private ArrayList<ProductData> productList;

    public ProductListHandler(ArrayList<ProductData> productList) {
        this.productList = productList;
    }

    public void openProductPage(View view, int selectedIndex) {
        Intent productIntent = new Intent(view.getContext(), NewProductActivity.class);
        // The list passed in is the one held since construction, so any change made to it before
        // the tap is included.
        productIntent.putParcelableArrayListExtra("productPageDataList", productList);
        productIntent.putExtra("selectedProductnumber", selectedIndex);
        view.getContext().startActivity(productIntent);
    }
}
