/*
 * Handles the product page's taps, each method working from the tapped view and reaching the
 * page's activity or context through it. Cart and wishlist taps go through a new
 * ProductCartController. Description, additional information and reviews are shown as text in a
 * plain dialog built by show. Sharing and the product link hand off to other apps through intents,
 * and the review form opens as a fragment.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.fragment.ProductFragment;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.model.catalog.CatalogSingleProductData;
import com.lorvilia.mobikul.model.product.AdditionalInformationData;
import com.lorvilia.mobikul.model.product.ProductReviewData;

import java.util.List;

/**
 * The product page's actions. The view of each call belongs to NewProductActivity.
 */
public class ProductEventListener {

    /**
     * Sends the product to the cart with the typed quantity and the options currently selected in
     * NewProductActivity; with a null product nothing happens.
     */
    public void onClickAddToCart(View view, CatalogSingleProductData product, boolean fromWriteReviewRow) {
        // The binding also calls this from the write-review row (with true); the layout leaves
        // that row empty, so the footer button is the one way in and both add the same way.
        if (product == null) {
            return;
        }
        NewProductActivity activity = (NewProductActivity) view.getContext();
        ProductCartController controller = new ProductCartController(activity, null);
        // An empty quantity field counts as 1, so clearing the field still adds one item;
        // otherwise the typed text, e.g. "3", is parsed to 3.
        controller.setCartRequest(product.getQty().isEmpty() ? 1 : Integer.parseInt(product.getQty()),
                activity.getSelectedOptions());
        controller.addToCart(view, product.getId(), product.getName(), false, 0);
    }

    public void onClickWishlist(View view, int productId, String productName) {
        new ProductCartController(view.getContext(), null).addToWishlist(view, productId, productName);
    }

    /**
     * The description is HTML, so it is turned into styled text before the dialog shows it.
     */
    public void onClickDescription(View view, String description) {
        show(view, R.string.description, Html.fromHtml(description));
    }

    /**
     * Builds one "label: value" line per entry, e.g. "Color: Red" followed by a newline, and shows
     * them all in one dialog; an empty list gives an empty message.
     */
    public void onClickAdditionalInformation(View view, List<AdditionalInformationData> additionalInformation) {
        StringBuilder text = new StringBuilder();
        for (AdditionalInformationData line : additionalInformation) {
            text.append(line.getLabel()).append(": ").append(line.getValue()).append('\n');
        }
        show(view, R.string.additional_information, text);
    }

    /**
     * Reads the reviews from the activity's product rather than from an argument; each review
     * becomes "Title (4/5, Author)", then its details and a blank line.
     */
    public void onClickReviews(View view) {
        StringBuilder text = new StringBuilder();
        for (ProductReviewData review : ((NewProductActivity) view.getContext()).getProduct().getReviewList()) {
            text.append(review.getTitle()).append(" (").append(review.getRating()).append("/5, ")
                    .append(review.getAuthor()).append(")\n").append(review.getDetails()).append("\n\n");
        }
        show(view, R.string.reviews, text);
    }

    /**
     * Opens the add-review form (ProductFragment) over the page; a guest only where the store
     * lets guests review.
     */
    public void onClickAddReview(View view, boolean guestCanReview) {
        // A customer counts as logged in when AppUtils holds a non-zero customer id; a guest
        // without permission gets a short toast and no form.
        Context context = view.getContext();
        if (!guestCanReview && !AppUtils.isLoggedIn(context)) {
            Toast.makeText(context, context.getString(R.string.login_first), Toast.LENGTH_SHORT).show();
            return;
        }
        ((NewProductActivity) context).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ProductFragment(), ProductFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Offers the product URL as plain text to any app accepting ACTION_SEND, with the product name
     * as both subject and chooser title; a null product does nothing.
     */
    public void onClickShare(View view, CatalogSingleProductData product) {
        if (product == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, product.getName());
        share.putExtra(Intent.EXTRA_TEXT, product.getProductUrl());
        view.getContext().startActivity(Intent.createChooser(share, product.getName()));
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it.
     */
    public void onClickProductLink(View view, String productUrl, int productId, String productName) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(productUrl)));
    }

    /**
     * The app has no product comparison, sellers' pages or followed sellers: these do nothing.
     */
    public void onClickCompare(View view, CatalogSingleProductData product) {
    }

    public void onClickSeller(View view, int sellerId) {
    }

    public void onClickFollowSeller(View view, int sellerId) {
    }

    /**
     * Shared by the three text dialogs: the title is a string resource id, and the OK button only
     * dismisses the dialog.
     */
    private static void show(View view, int title, CharSequence text) {
        new AlertDialog.Builder(view.getContext()).setTitle(title).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
