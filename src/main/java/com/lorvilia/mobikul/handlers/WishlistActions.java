/*
 * Handles taps on wishlist rows. It opens a product page, changes a row's quantity in the adapter,
 * and sends remove, bulk-update and add-to-cart requests through ApiInterface. Each request shows
 * a progress dialog held in the shared dialog field; its callback dismisses that dialog, stores
 * the reply's auth key in SessionManager and shows the outcome, and on success it starts
 * WishlistActivty. The request arguments are kept in fields so that a callback receiving response
 * code 3 for a request whose apiUsername header is empty can resend it once with the API username
 * and password filled. Because those fields and the dialog are shared, starting a second action
 * before the first reply arrives changes what the first callback uses.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.activity.WishlistActivty;
import com.lorvilia.mobikul.adapter.WishlistAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.BaseModel;
import com.lorvilia.mobikul.model.customer.wishlist.AddToCartFromWishListResponse;
import com.lorvilia.mobikul.model.customer.wishlist.WishlistItemData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class WishlistActions implements WishlistHandler {

    /**
     * Used for dialogs, resources and starting activities; the failure paths cast it to
     * WishlistActivty, so it must be that activity.
     */
    private final Context context;

    /**
     * Supplies rows by position for the quantity buttons and the whole list for saveWishlist.
     */
    private final WishlistAdapter adapter;
    /**
     * Holds the dialog most recently opened by an action; callbacks dismiss whatever it holds when
     * the reply arrives.
     */
    private SweetAlertDialog dialog;


    public WishlistActions(Context context, WishlistAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    // The row's taps (item_wishlist): the product, the delete icon, the icons before and after the
    // quantity, the update button and the add-to-cart button.
    @Override
    public void onProductClick(View view, int productId, String name) {
        openProduct(view, productId, name);
    }

    @Override
    public void onDelete(View view, int id) {
        confirmRemove(view, id);
    }

    @Override
    public void onDecreaseQty(View view) {
        decreaseQty(view);
    }

    @Override
    public void onIncreaseQty(View view) {
        increaseQty(view);
    }

    @Override
    public void onUpdateWishlist(View view) {
        saveWishlist(view);
    }

    @Override
    public void onMoveToCart(View view, int id, int productId, String qty, String name) {
        // qty arrives as text and is parsed in addToCart, so a non-numeric value throws there
        // before any request is sent.
        addToCart(view, id, productId, qty, name);
    }

    /**
     * The view's tag must be the row position as an Integer; the quantity text is parsed,
     * incremented and stored back as text, e.g. "2" becomes "3". The change stays in the adapter
     * until saveWishlist sends the list.
     */
    public void increaseQty(View view) {
        int position = (int) view.getTag();
        adapter.getItem(position).setQty(String.valueOf(Integer.parseInt(adapter.getItem(position).getQty()) + 1));
        adapter.notifyDataSetChanged();
    }

    /**
     * The item id is stored in the field before the dialog opens because both the confirm listener
     * and removeCallback's resend read it from there.
     */
    public void confirmRemove(View view, int itemId) {
        this.itemId = itemId;
        dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.warning_are_you_sure))
                .setContentText(context.getString(R.string.question_want_to_remove_this_product_from_whislist))
                .setConfirmText(context.getString(R.string.message_yes_remove_it))
                .setCancelText(context.getString(android.R.string.no))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The warning dialog closes first; the request is then enqueued and a
                        // progress dialog takes its place.
                        sweetAlertDialog.dismiss();
                        RetrofitClient.getRetrofit().create(ApiInterface.class).removeItemFromWishlist(SessionManager.getInstance().getAuthKey(), "", "", AppUtils.getStoreId(context), AppUtils.getCustomerId(context), WishlistActions.this.itemId).enqueue(removeCallback);
                        // Replacing the field makes removeCallback dismiss this progress dialog
                        // rather than the already closed warning; it is made non-cancelable, so
                        // only the callback closes it.
                        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
                        dialog.setTitleText(context.getString(R.string.please_wait));
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
        dialog.show();
        // The buttons are restyled after show(), once the dialog's layout exists; height comes
        // from a dimension resource, while the margins and padding are raw pixel values.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
        lp.setMargins(15, 5, 15, 5);
        dialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
        dialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
        dialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
        dialog.findViewById(R.id.cancel_button).setLayoutParams(lp);
        dialog.findViewById(R.id.cancel_button).setPadding(30, 20, 30, 20);
        dialog.findViewById(R.id.cancel_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
    }

    /**
     * The arguments of the latest remove or add-to-cart request, kept so callbacks can resend the
     * same request and title the success dialog.
     */
    private int itemId;
    private int productId;
    private int quantity;
    private String productName;

    /**
     * qty is parsed to an int, e.g. "2" gives 2, and stored with the ids for a possible resend.
     * Unlike the removal flow, this progress dialog is not made non-cancelable.
     */
    public void addToCart(View view, int itemId, int productId, String qty, String productName) {
        this.itemId = itemId;
        this.productId = productId;
        this.quantity = Integer.parseInt(qty);
        this.productName = productName;

        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(context.getString(R.string.please_wait));
        dialog.show();
        RetrofitClient.getRetrofit().create(ApiInterface.class).addToCartFromWishlist(SessionManager.getInstance().getAuthKey(), "", "", AppUtils.getStoreId(context), AppUtils.getCustomerId(context), productId, itemId, quantity).enqueue(addToCartCallback);
    }

    /**
     * Starts the product screen with the row's product id and name as extras.
     */
    public void openProduct(View view, int productId, String productName) {
        Intent intent = new Intent(context, NewProductActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productName", productName);
        context.startActivity(intent);
    }

    /**
     * Mirrors increaseQty with a decrement; the value is not clamped here, so "1" becomes "0" and
     * a further tap gives "-1".
     */
    public void decreaseQty(View view) {
        int position = (int) view.getTag();
        adapter.getItem(position).setQty(String.valueOf(Integer.parseInt(adapter.getItem(position).getQty()) - 1));
        adapter.notifyDataSetChanged();
    }

    /**
     * Kept in a field so updateCallback can resend the same array if the first reply asks for
     * credentials.
     */
    private JSONArray wishlistPayload;

    /**
     * Each adapter row becomes {"id","description","qty"} at its own index, so two rows with
     * quantities "3" and "1" give a two-element array in list order. If building a row throws,
     * org.json pads that slot with null when a later index is put.
     */
    public void saveWishlist(View view) {
        wishlistPayload = new JSONArray();
        List<WishlistItemData> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            WishlistItemData item = items.get(i);
            try {
                JSONObject object = new JSONObject();
                object.put("id", item.getId());
                object.put("description", item.getDescription());
                object.put("qty", item.getQty());
                wishlistPayload.put(i, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(context.getString(R.string.please_wait));
        dialog.show();
        // The store id here comes from the tapped view's context, not the stored one.
        RetrofitClient.getRetrofit().create(ApiInterface.class).updateWishlist(SessionManager.getInstance().getAuthKey(), "", "", AppUtils.getStoreId(view.getContext()), wishlistPayload).enqueue(updateCallback);
    }

    /**
     * A missing body is turned into an HttpException and handled as a failure. A code-3 reply to a
     * request without credentials is resent; any other reply closes the progress dialog and shows
     * the result.
     */
    private final Callback<BaseModel> updateCallback = new Callback<BaseModel>() {
        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: send it once more with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // This goes back through the same callback, which does not send it a third time.
                RetrofitClient.getRetrofit().create(ApiInterface.class).updateWishlist(SessionManager.getInstance().getAuthKey(), "YOUR_API_USERNAME", "YOUR_API_PASSWORD", AppUtils.getStoreId(context), wishlistPayload).enqueue(updateCallback);
            } else {
                dialog.dismiss();
                // The auth key from every final reply replaces the stored one, whether or not the
                // update succeeded.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    alertDialog.setTitleText(context.getString(R.string.message_emotion_happy_yippee)).setContentText(response.body().getMessage()).show();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    alertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    alertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    alertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                    // After a successful save, WishlistActivty is started again over the current
                    // screen.
                    Intent intent = new Intent(context, WishlistActivty.class);
                    context.startActivity(intent);
                } else {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    alertDialog.setTitleText(context.getString(R.string.something_went_wrong)).setContentText(response.body().getMessage()).show();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    alertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    alertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    alertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }
            }
        }

        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            // Also reached from onResponse when the body is null; it dismisses the progress dialog
            // and shows a generic request-failed message on the wishlist activity.
            dialog.dismiss();
            t.printStackTrace();
            MessageHelper.makeMessage((WishlistActivty) context, context.getString(R.string.error_request_failed)).show();
        }
    };

    /**
     * Follows the same pattern as updateCallback; the resend reads the itemId field set by
     * confirmRemove.
     */
    private final Callback<BaseModel> removeCallback = new Callback<BaseModel>() {
        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // The resent request carries a non-empty username, so a second code-3 reply falls
            // through to the else branch instead of resending again.
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                RetrofitClient.getRetrofit().create(ApiInterface.class).removeItemFromWishlist(SessionManager.getInstance().getAuthKey(), "YOUR_API_USERNAME", "YOUR_API_PASSWORD", AppUtils.getStoreId(context), AppUtils.getCustomerId(context), itemId).enqueue(removeCallback);
            } else {
                dialog.dismiss();
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    // Success is reported with a short toast rather than a dialog before
                    // WishlistActivty is started.
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, WishlistActivty.class);
                    context.startActivity(intent);
                } else {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    alertDialog.setTitleText(context.getString(R.string.something_went_wrong)).setContentText(response.body().getMessage()).show();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    alertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    alertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    alertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }
            }
        }

        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            dialog.dismiss();
            t.printStackTrace();
            MessageHelper.makeMessage((WishlistActivty) context, context.getString(R.string.error_request_failed)).show();
        }
    };

    /**
     * Same flow as the other callbacks; the resend reuses the productId, itemId and quantity
     * fields stored by addToCart.
     */
    private final Callback<AddToCartFromWishListResponse> addToCartCallback = new Callback<AddToCartFromWishListResponse>() {
        @Override
        public void onResponse(Call<AddToCartFromWishListResponse> call, Response<AddToCartFromWishListResponse> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: send it once more with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                RetrofitClient.getRetrofit().create(ApiInterface.class).addToCartFromWishlist(SessionManager.getInstance().getAuthKey(), "YOUR_API_USERNAME", "YOUR_API_PASSWORD", AppUtils.getStoreId(context), AppUtils.getCustomerId(context), productId, itemId, quantity).enqueue(addToCartCallback);
            } else {
                dialog.dismiss();
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    // The success dialog is titled with the productName stored by addToCart, with
                    // the server's message as content.
                    alertDialog.setTitleText(productName).setContentText(response.body().getMessage()).show();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    alertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    alertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    alertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                    Intent intent = new Intent(context, WishlistActivty.class);
                    context.startActivity(intent);
                } else {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    alertDialog
                            .setTitleText(context.getString(R.string.something_went_wrong))
                            .setContentText(response.body().getMessage())
                            .setConfirmText(context.getString(android.R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // the product needs options chosen on its own page
                                    if (response.body().getMessage().contains("Please specify")) {
                                        Intent intent = new Intent(context, NewProductActivity.class);
                                        intent.putExtra("productId", productId);
                                        // The product screen opens with an empty name extra here,
                                        // unlike openProduct, which passes the row's name.
                                        intent.putExtra("productName", "");
                                        context.startActivity(intent);
                                    }
                                }
                            })
                            .show();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    alertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    alertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    alertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }
            }
        }

        @Override
        public void onFailure(Call<AddToCartFromWishListResponse> call, Throwable t) {
            // The same failure handling as the other two callbacks, including the cast of context
            // to WishlistActivty.
            dialog.dismiss();
            t.printStackTrace();
            MessageHelper.makeMessage((WishlistActivty) context, context.getString(R.string.error_request_failed)).show();
        }
    };
}
