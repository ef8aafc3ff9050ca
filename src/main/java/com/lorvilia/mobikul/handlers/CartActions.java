/*
 * Drives the cart screen's actions: emptying the cart after a confirmation, applying or cancelling
 * a coupon, sending edited item quantities, starting checkout and going home. Each server action
 * shows a progress dialog, enqueues a Retrofit call and hands the reply to a matching callback
 * field. On response code 3 the callback repeats the request once with API credentials. Otherwise
 * it dismisses the progress dialog, stores the returned auth key and shows a success or warning
 * alert. Coupon and cart-update arguments are kept in fields so a repeat can resend them. The
 * context is cast to CartActivity throughout, so it must be one.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CartActivity;
import com.lorvilia.mobikul.activity.CheckoutActivity;
import com.lorvilia.mobikul.adapter.CartItemsAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.BottomSheetCartBinding;
import com.lorvilia.mobikul.firebase.AnalyticsLogger;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.MobikulApplication;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.BaseModel;

import org.json.JSONArray;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CartActions {
    /**
     * Used for dialogs, resources, intents and the CartActivity casts, including inside callbacks
     * that run after the network round trip.
     */
    private final Context context;
    /**
     * Shared by all three server flows: it holds whichever dialog the latest action opened, and
     * each callback dismisses what it holds when the request ends.
     */
    private SweetAlertDialog progressDialog;
    /**
     * Last arrays passed to updateCart, kept so updateCartCallback can resend the same data when
     * it repeats the request.
     */
    private JSONArray cartItems, updatedCartItems;
    /**
     * Last coupon code sent; applyCouponCallback reads it for the repeat.
     */
    private String couponCode;
    /**
     * 1 when applyCoupon was triggered from the cancel_coupon_tv view, 0 for any other view;
     * resent unchanged on a repeat.
     */
    private int couponAction;

    public CartActions(Context context) {
        this.context = context;
    }

    /**
     * Nothing is sent until the confirm button is pressed, so cancelling the warning leaves the
     * cart untouched.
     */
    public void confirmEmptyCart(View view) {
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.warning_are_you_sure))
                .setContentText(context.getString(R.string.question_want_to_empty_cart))
                .setConfirmText(context.getString(android.R.string.yes))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The confirmation closes first, and the field is then pointed at a new
                        // progress dialog so that emptyCartCallback dismisses the spinner rather
                        // than the already closed confirmation.
                        sweetAlertDialog.dismiss();
                        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
                        progressDialog.setTitleText(context.getString(R.string.please_wait));
                        progressDialog.show();
                        // The two empty strings take the credential positions that the repeat in
                        // emptyCartCallback fills in.
                        RetrofitClient
                                .getClient()
                                .create(ApiInterface.class)
                                .emptyCart(SessionManager.getInstance().getAuthKey()
                                        , ""
                                        , ""
                                        , AppUtils.getStoreId(context)
                                        , AppUtils.getQuoteId(context)
                                        , AppUtils.getCustomerId(context)
                                ).enqueue(emptyCartCallback);
                    }
                });
        // Styling follows show(), once the dialog has built the buttons that findViewById looks
        // up.
        progressDialog.show();
        progressDialog.showCancelButton(true);
        // Height comes from the contextual_icon_dimens resource, cast from float pixels to int.
        // Margins and padding are raw pixel values, not density-scaled.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
        buttonLayoutParams.setMargins(5, 5, 5, 5);
        progressDialog.findViewById(R.id.confirm_button).setLayoutParams(buttonLayoutParams);
        progressDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
        progressDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
        // The cancel button reuses the confirm button's params object, so both get identical size
        // and margins.
        progressDialog.findViewById(R.id.cancel_button).setLayoutParams(buttonLayoutParams);
        progressDialog.findViewById(R.id.cancel_button).setPadding(30, 20, 30, 20);
        progressDialog.findViewById(R.id.cancel_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
    }

    /**
     * Receives the emptyCart reply. A missing body is treated as a failure by wrapping the
     * response in an HttpException and calling onFailure directly.
     */
    private final Callback<BaseModel> emptyCartCallback = new Callback<BaseModel>() {
        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if(response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // The progress dialog stays open through the retry.
                RetrofitClient
                        .getClient()
                        .create(ApiInterface.class)
                        .emptyCart(SessionManager.getInstance().getAuthKey()
                                , "YOUR_API_USER"
                                , "YOUR_API_KEY"
                                , AppUtils.getStoreId(context)
                                , AppUtils.getQuoteId(context)
                                , AppUtils.getCustomerId(context)
                        ).enqueue(emptyCartCallback);
            } else {
                // Reached for any final reply, successful or not, so the spinner always closes
                // here or in onFailure.
                progressDialog.dismiss();
                // Every final reply carries an auth key, and it replaces the stored one whether or
                // not the action succeeded.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if(response.body().isSuccess()) {
                    SweetAlertDialog myAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    myAlertDialog.setTitleText(context.getString(R.string.title_activity_cart))
                            .setContentText(context.getString(R.string.message_bag_updated_suceessfully))
                            .show();
                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    buttonLayoutParams.setMargins(15, 5, 15, 5);
                    myAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(buttonLayoutParams);
                    myAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    myAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                    ((CartActivity) context).updateCartCount(0);
                    // The badge count is set to zero above without reading the reply, and
                    // CartActivity is then started again to show the emptied cart.
                    Intent intent = new Intent(context, CartActivity.class);
                    context.startActivity(intent);
                } else {
                    // A refused empty shows a fixed generic message rather than the server's text.
                    SweetAlertDialog myAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    myAlertDialog.setTitleText(context.getString(R.string.title_activity_cart))
                            .setContentText(context.getString(R.string.something_went_wrong))
                            .show();
                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    buttonLayoutParams.setMargins(15, 5, 15, 5);
                    myAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(buttonLayoutParams);
                    myAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    myAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }
            }
        }

        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            // Also reached for a null body from onResponse, so the progress dialog closes on every
            // path that ends a request.
            progressDialog.dismiss();
            MessageHelper.makeMessage((CartActivity) context, context.getResources().getString(R.string.error_request_failed)).show();
        }
    };

    /**
     * Reads the triggering view's id to choose between applying and cancelling, then sends the
     * code if it is not blank.
     */
    public void applyCoupon(View view, String couponCode) {
        if (view.getId() == R.id.cancel_coupon_tv) {
            couponAction = 1;
        } else {
            couponAction = 0;
        }
        // A null or blank code sends nothing and shows no message. For example, "  " trims to an
        // empty string and the method returns with only couponAction changed.
        if (couponCode != null && !couponCode.trim().isEmpty()) {
            this.couponCode = couponCode;
            progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText(context.getString(R.string.please_wait));
            progressDialog.show();
            // Store, quote and customer ids come from the view's context here, but from the
            // handler's context in the repeat.
            RetrofitClient.getClient().create(ApiInterface.class).applyOrCancelCoupon(SessionManager.getInstance().getAuthKey()
                    , ""
                    , ""
                    , AppUtils.getStoreId(view.getContext())
                    , AppUtils.getQuoteId(view.getContext())
                    , AppUtils.getCustomerId(view.getContext())
                    , this.couponCode
                    , couponAction
            ).enqueue(applyCouponCallback);
        }
    }

    /**
     * Both arrays are stored before the call so that a repeat in updateCartCallback sends exactly
     * the same data. They are not checked for null or emptiness.
     */
    public void updateCart(View view, JSONArray cartItems, JSONArray updatedCartItems){
        this.cartItems = cartItems;
        this.updatedCartItems = updatedCartItems;
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText(context.getString(R.string.please_wait));
        progressDialog.show();
        RetrofitClient.getClient().create(ApiInterface.class).updateCart(SessionManager.getInstance().getAuthKey()
                , ""
                , ""
                , AppUtils.getStoreId(view.getContext())
                , AppUtils.getQuoteId(view.getContext())
                , AppUtils.getCustomerId(view.getContext())
                , this.cartItems
                , this.updatedCartItems
                ).enqueue(updateCartCallback);
    }

    /**
     * Same control flow as emptyCartCallback. The repeat passes the stored arrays, and on success
     * the cart count comes from the reply.
     */
    private final Callback<BaseModel> updateCartCallback = new Callback<BaseModel>() {
        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if(response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                RetrofitClient
                        .getClient()
                        .create(ApiInterface.class)
                        .updateCart(SessionManager.getInstance().getAuthKey()
                                , "YOUR_API_USER"
                                , "YOUR_API_KEY"
                                , AppUtils.getStoreId(context)
                                , AppUtils.getQuoteId(context)
                                , AppUtils.getCustomerId(context)
                                , cartItems
                                , updatedCartItems
                        ).enqueue(updateCartCallback);
            } else {
                // The spinner closes only on a final reply, so it stays up through the single
                // repeat.
                progressDialog.dismiss();
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if(response.body().isSuccess()) {
                    SweetAlertDialog myAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    myAlertDialog.setTitleText(context.getString(R.string.title_activity_cart))
                            .setContentText(context.getString(R.string.message_bag_updated_suceessfully))
                            .show();
                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    buttonLayoutParams.setMargins(15, 5, 15, 5);
                    myAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(buttonLayoutParams);
                    myAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    myAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                    ((CartActivity) context).updateCartCount(response.body().getCartCount());
                    // The badge is set from the reply's cart count before CartActivity restarts to
                    // reload the items.
                    Intent intent = new Intent(context, CartActivity.class);
                    context.startActivity(intent);
                } else {
                    SweetAlertDialog myAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    myAlertDialog.setTitleText(context.getString(R.string.title_activity_cart))
                            .setContentText(context.getString(R.string.something_went_wrong))
                            .show();
                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    buttonLayoutParams.setMargins(15, 5, 15, 5);
                    myAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(buttonLayoutParams);
                    myAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    myAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }
            }
        }

        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            progressDialog.dismiss();
            MessageHelper.makeMessage((CartActivity) context, context.getResources().getString(R.string.error_request_failed)).show();
        }
    };

    /**
     * Checkout is blocked while the cart adapter reports unsaved quantity edits. Otherwise a
     * non-zero customer id goes straight to CheckoutActivity, and 0 opens a bottom sheet of
     * options. The isVirtual parameter feeds only the bottom sheet; the direct path reads
     * CartActivity.isVirtual.
     */
    public void proceedToCheckout(boolean isUserLoggedIn, boolean isVirtual) {
        Log.d("DEBUG", "onClickProceedToCheckout: " + ((CartActivity) context).getBinding().cartItemsRecyclerView.getAdapter());
        // The cast assumes the cart recycler's adapter is a CartItemsAdapter.
        if(((CartItemsAdapter) ((CartActivity) context).getBinding().cartItemsRecyclerView.getAdapter()).hasPendingUpdates()) {
            Toast.makeText(context, R.string.error_update_cart_to_proceed, Toast.LENGTH_SHORT).show();
        } else {
            if (AppUtils.getCustomerId(context) != 0) {
                // The begin-checkout analytics event is logged only on the direct path, before the
                // activity starts.
                AnalyticsLogger.logBeginCheckout(context);
                Intent checkoutIntent = new Intent(context, CheckoutActivity.class);
                checkoutIntent.putExtra("isVirtual", ((CartActivity) context).isVirtual);
                context.startActivity(checkoutIntent);
            } else {
                // The sheet's handler receives the dialog itself so it can close it. The layout is
                // inflated without a parent, and the sheet can be cancelled.
                BottomSheetDialog dialog = new BottomSheetDialog(context);
                BottomSheetCartBinding bottomSheetCartBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.bottom_sheet_cart_proceed_to_checkout, null, false);
                bottomSheetCartBinding.setIsVirtual(isVirtual);
                bottomSheetCartBinding.setHandler(new CheckoutProceedListener(context, dialog));
                dialog.setContentView(bottomSheetCartBinding.getRoot());
                dialog.setCancelable(true);
                dialog.show();
            }
        }
    }

    /**
     * Same repeat-or-finish logic as the other callbacks, resending the stored code and action.
     * Unlike them, both the success and the warning alert show the server's own message.
     */
    private final Callback<BaseModel> applyCouponCallback = new Callback<BaseModel>() {
        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if(response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                RetrofitClient
                        .getClient()
                        .create(ApiInterface.class)
                        .applyOrCancelCoupon(SessionManager.getInstance().getAuthKey()
                                , "YOUR_API_USER"
                                , "YOUR_API_KEY"
                                , AppUtils.getStoreId(context)
                                , AppUtils.getQuoteId(context)
                                , AppUtils.getCustomerId(context)
                                , couponCode
                                , couponAction
                        ).enqueue(applyCouponCallback);
            } else {
                progressDialog.dismiss();
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if(response.body().isSuccess()) {
                    SweetAlertDialog myAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    myAlertDialog.setTitleText(context.getString(R.string.title_activity_cart))
                            .setContentText(response.body().getMessage())
                            .show();
                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    buttonLayoutParams.setMargins(15, 5, 15, 5);
                    myAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(buttonLayoutParams);
                    myAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    myAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                    ((CartActivity) context).updateCartCount(response.body().getCartCount());
                    Intent intent = new Intent(context, CartActivity.class);
                    // Restarting CartActivity reloads the cart so the changed coupon and totals
                    // show.
                    context.startActivity(intent);
                } else {
                    SweetAlertDialog myAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    myAlertDialog.setTitleText(context.getString(R.string.title_activity_cart))
                            .setContentText(response.body().getMessage())
                            .show();
                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    buttonLayoutParams.setMargins(15, 5, 15, 5);
                    myAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(buttonLayoutParams);
                    myAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    myAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }
            }
        }

        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            progressDialog.dismiss();
            MessageHelper.makeMessage((CartActivity) context, context.getResources().getString(R.string.error_request_failed)).show();
        }
    };

    public void openHome(View view) {
        // The home activity class is supplied by the application object, not named here.
        Intent homeActivityIntent = new Intent(context, ((MobikulApplication) view.getContext().getApplicationContext()).getHomeActivity());
        // NEW_TASK with CLEAR_TASK finishes every activity in the current task, so pressing back
        // from home cannot return to the cart.
        homeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(homeActivityIntent);
    }
}
