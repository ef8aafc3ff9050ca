/*
 * Handles actions on one cart row: removing an item after confirmation, moving it to the wishlist,
 * changing its quantity, and opening its product page. Remove and move store the item id and name
 * in fields and enqueue a Retrofit call. Their callbacks read those fields back to resend the
 * request or to title the result dialog. The dialog field is shared: it holds whichever
 * confirmation or progress dialog was made last, and the callbacks dismiss it. The callbacks cast
 * the context to CartActivity or BaseActivity, so this controller only works inside such an
 * activity.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.BaseActivity;
import com.lorvilia.mobikul.activity.CartActivity;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.adapter.CartItemsAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.CartItemBinding;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.BaseModel;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CartItemController {

    private final CartItemsAdapter adapter;
    /**
     * The row's binding; both quantity methods read the current quantity text from its
     * quantityEdit field.
     */
    private final CartItemBinding binding;
    private final Context context;
    /**
     * Set by showDeleteConfirmation and moveToWishlist and read by both callbacks when they
     * resend a request, so the last call made wins.
     */
    private int itemId;
    /**
     * The last confirmation or progress dialog built here; both callbacks dismiss it when a final
     * reply arrives.
     */
    private SweetAlertDialog dialog;
    /**
     * The name of the product last acted on, used as the title of every success or warning dialog.
     */
    private String productName;


    /**
     * Only stores its arguments; no request or dialog is made until a click method runs.
     */
    public CartItemController(Context context, CartItemsAdapter cartItemsAdapter,
            CartItemBinding binding) {

        this.context = context;
        this.adapter = cartItemsAdapter;
        this.binding = binding;
    }

    /**
     * Stores the item id and name, then shows a warning dialog; only its confirm button sends a
     * removal, and cancel just closes it.
     */
    public void showDeleteConfirmation(final int itemId, final String productName) {
        this.itemId = itemId;
        this.productName = productName;
        dialog = new SweetAlertDialog(context,
                SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.warning_are_you_sure))
                .setContentText(context.getString(R.string.question_want_to_delete_this_product))
                .setConfirmText(context.getString(R.string.message_yes_delete_it))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        // The confirmation is closed before the request is sent; the callback
                        // later dismisses the same dialog field once more.
                        sDialog.dismiss();
                        // The first attempt sends empty strings in both credential slots, along
                        // with the customer, quote and store ids; removeFromCartCallback decides
                        // whether to resend.
                        RetrofitClient.getClient().create(ApiInterface.class)
                                .removeCartItem(
                                        SessionManager.getInstance().getAuthKey(),
                                        ""
                                        , "",
                                        AppUtils.getCustomerId(context),
                                        AppUtils.getQuoteId(context),
                                        AppUtils.getStoreId(context),
                                        CartItemController.this.itemId
                                ).enqueue(removeFromCartCallback);


                    }
                });

        // Adds a cancel button with the platform's standard cancel label, which closes the dialog
        // without a request.
        dialog.showCancelButton(true);
        dialog.setCancelText(context.getString(android.R.string.cancel));
        dialog.show();

        // Runs after show() because the buttons are looked up by id and a dialog's views exist
        // only once it is created. Margins and padding are raw pixels and the height comes from a
        // dimension resource.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
        lp.setMargins(15, 5, 15, 5);
        dialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
        dialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
        dialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
        dialog.findViewById(R.id.cancel_button).setLayoutParams(lp);
        dialog.findViewById(R.id.cancel_button).setPadding(30, 20, 30, 20);
        dialog.findViewById(R.id.cancel_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
    }

    /**
     * The view's tag must hold the row's adapter position as an Integer; the new quantity is the
     * edit text plus one, e.g. "3" becomes "4", stored as a string on that item before the list
     * redraws. A null tag or non-numeric text throws, is printed, and leaves the quantity
     * unchanged.
     */
    public void increaseQty(View view) {
        try {
            int index = (int) view.getTag();
            adapter.getItem(index).setQty(String.valueOf(Integer.parseInt(binding.quantityEdit.getText().toString()) + 1));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When logged out only a toast is shown and no fields change; otherwise the id and name are
     * stored and a progress dialog stays open until wishlistCallback dismisses it.
     */
    public void moveToWishlist(View view, final int itemId, String productName) {
        if (AppUtils.isLoggedIn(context)) {
            this.itemId = itemId;
            this.productName = productName;
            dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText(context.getString(R.string.please_wait));
            dialog.show();
            // Customer and store ids are read through the clicked view's context, not the stored
            // one; the credentials are empty on this first attempt.
            RetrofitClient.getClient().create(ApiInterface.class)
                    .moveToWishlist(
                            SessionManager.getInstance().getAuthKey(),
                            ""
                            , "",
                            AppUtils.getCustomerId(view.getContext()),
                            AppUtils.getStoreId(view.getContext()),
                            itemId
                    ).enqueue(wishlistCallback);
        } else {
            Toast.makeText(context, context.getString(R.string.login_first), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors increaseQty with minus one, e.g. edit text "3" stores "2" on the item at the tagged
     * position; failures are printed and change nothing.
     */
    public void decreaseQty(View view) {
        try {
            int index = (int) view.getTag();
            adapter.getItem(index).setQty(String.valueOf(Integer.parseInt(binding.quantityEdit.getText().toString()) - 1));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the product page with the id and name under the extra keys "productId" and
     * "productName"; the view argument is not read.
     */
    public void openProductPage(View view, int productId, String productName) {
        Intent intent = new Intent(context, NewProductActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productName", productName);
        context.startActivity(intent);
    }

    /** Callback for moving an item to the wishlist. */
    private final Callback<BaseModel> wishlistCallback = new Callback<BaseModel>() {
        // Runs for the first reply and for any resend, since the resend passes this same callback.
        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            // A reply with no body, such as an HTTP error status, goes to onFailure wrapped in an
            // HttpException, which closes the progress dialog and calls ErrorHandler.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // On response code 3 to a request sent without the API credentials the same move is sent
            // once more with them and this callback, and the progress dialog stays open meanwhile.
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // The resend takes a fresh auth key from SessionManager and reads the itemId
                // field, so it moves the item stored by the latest click.
                RetrofitClient.getClient().create(ApiInterface.class).moveToWishlist(
                        SessionManager.getInstance().getAuthKey(), "API_USERNAME", "API_PASSWORD",
                        AppUtils.getCustomerId(context),
                        AppUtils.getStoreId(context),
                        itemId
                ).enqueue(wishlistCallback);
            } else {
                // Only a final reply reaches here: the progress dialog closes and the auth key
                // from the reply replaces the session's key for later requests.
                dialog.dismiss();
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());

                // On success a success dialog names the product and CartActivity is started again;
                // otherwise a warning dialog shows the server's message. In both cases the cart
                // count from the reply is passed to the activity afterwards.
                if (response.body().isSuccess()) {
                    SweetAlertDialog sweetAlertDialog;
                    sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);

                    sweetAlertDialog.setTitleText(productName)
                            .setContentText(context.getString(R.string.has_been_moved_to_your_wishlist))
                            .show();

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));

                    Intent i = new Intent(context, CartActivity.class);
                    context.startActivity(i);
                } else {
                    SweetAlertDialog sweetAlertDialog;
                    sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);

                    sweetAlertDialog.setTitleText(productName)
                            .setContentText(response.body().getMessage())
                            .show();

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }

                ((CartActivity) context).updateCartCount(response.body().getCartCount());
            }
        }

        // Closes the progress dialog and hands the error to ErrorHandler; the cast throws unless
        // the context is a CartActivity.
        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            dialog.dismiss();
            ErrorHandler.handleError(t, (CartActivity) context);
        }
    };

    /**
     * Receives replies to removeCartItem requests sent from the confirmation dialog, including its
     * own resends.
     */
    private Callback<BaseModel> removeFromCartCallback = new Callback<BaseModel>() {
        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            // As in the wishlist callback, a missing body is turned into an HttpException and
            // passed to onFailure.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // On response code 3 to a request sent without the API credentials the removal is sent
            // once more with them and this callback.
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // The resend reads the current auth key, customer, quote and store ids, and the
                // itemId field at the time the reply arrives.
                RetrofitClient.getClient().create(ApiInterface.class).removeCartItem
                        (
                                SessionManager.getInstance().getAuthKey(),
                                "API_USERNAME"
                                , "API_PASSWORD",
                                AppUtils.getCustomerId(context),
                                AppUtils.getQuoteId(context),
                                AppUtils.getStoreId(context),
                                itemId
                        ).enqueue(removeFromCartCallback);
            } else {

                // Dismisses whatever is in the dialog field, which is the confirmation dialog
                // unless moveToWishlist has replaced it since.
                dialog.dismiss();
                // The new auth key and the cart count from the reply are applied before the result
                // dialog, whether or not the removal succeeded.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                ((BaseActivity) context).updateCartCount(response.body().getCartCount());
                if (response.body().isSuccess()) {
                    // success dialog
                    SweetAlertDialog sweetAlertDialog;
                    sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(productName)
                            .setContentText(context.getString(R.string.has_been_removed_from_cart))
                            .show();

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));

                    // Starts CartActivity again after the success dialog has been shown.
                    Intent i = new Intent(context, CartActivity.class);
                    context.startActivity(i);
                } else {
                    SweetAlertDialog sweetAlertDialog;
                    sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(productName).setContentText(response.body().getMessage()).show();

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }
            }
        }

        // Shows a generic request-failed message through MessageHelper; this path neither
        // dismisses the dialog field nor calls ErrorHandler.
        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            MessageHelper.makeMessage((CartActivity) context, context.getString(R.string.error_request_failed)).show();
        }
    };
}
