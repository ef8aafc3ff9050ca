/*
 * Opens the product page for a search suggestion, passing a numeric product ID and a plain-text
 * product name.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.model.extra.SuggestionProductData;

public class SuggestionProductHandler {
    private final Context context;
    private final SuggestionProductData product;

    public SuggestionProductHandler(Context context, SuggestionProductData searchProduct) {
        this.context = context;
        product = searchProduct;
    }

    public void openProduct() {
        Intent productActivityIntent = new Intent(context, NewProductActivity.class);
        // The ID is stored as a string, and parseInt throws NumberFormatException if it is not
        // numeric. Nothing here catches that.
        productActivityIntent.putExtra("productId", Integer.parseInt(product.getProductId()));
        // Html.fromHtml turns markup and entities into plain text. For example, "A &amp; B"
        // becomes "A & B".
        productActivityIntent.putExtra("productName", Html.fromHtml(product.getProductName()).toString());
        context.startActivity(productActivityIntent);
    }
}
