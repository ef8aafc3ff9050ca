/*
 * Handles add-to-cart and add-to-wishlist clicks. Configurable products are never added directly:
 * the click opens the product page with the whole list and the chosen index. Other requests show a
 * progress dialog held in loadingDialog, which the callback dismisses before showing the result.
 * On a final reply the callbacks store the new auth key. The add-to-cart callback also stores the
 * quote id and passes the cart count to the activity. The callbacks cast the context to
 * BaseActivity.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.BaseActivity;
import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.firebase.AnalyticsLogger;
import com.lorvilia.mobikul.model.catalog.ProductData;
import com.lorvilia.mobikul.model.customer.wishlist.CatalogProductAddToWishlistResponse;
import com.lorvilia.mobikul.model.product.ProductAddToCartResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Handles add-to-cart and wishlist clicks from a catalog list and the product page. The product of the last click is
 * kept so the callbacks can resend the request or name the product in the result.
 */
public class ProductCartController {
    private Context context;
    private int productId;
    private String productName;
    /**
     * The same list object passed to the constructor, cast to ArrayList; it is handed whole to the
     * product page for configurable products.
     */
    private final ArrayList<ProductData> productList;
    /**
     * 1 for a list row; the product page sets its quantity with setCartRequest.
     */
    private int quantity = 1;
    /**
     * No options for a list row (an empty object); the product page sets the chosen ones with
     * setCartRequest. A resend reuses the same object.
     */
    private JSONObject customOptions = new JSONObject();
    /**
     * Holds the current request's progress dialog; the add-to-cart callback replaces it with the
     * result dialog.
     */
    private SweetAlertDialog loadingDialog;

    /**
     * The list must be an ArrayList or the cast throws ClassCastException.
     */
    public ProductCartController(Context context, List<ProductData> list) {
        this.context = context;
        this.productList = (ArrayList<ProductData>) list;
    }

    /**
     * On click on the add to wishlist button.
     *
     * @param view The view.
     */


    public void addToWishlist(View view, int productId, String productName) {
        // When logged out only a toast is shown; no dialog, analytics event or request follows.
        if (AppUtils.isLoggedIn(context)) {

            loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setTitleText(context.getString(R.string.please_wait));
            loadingDialog.show();
            this.productId = productId;
            this.productName = productName;
            // The analytics event is logged before the request is sent, so it is recorded even if
            // the request later fails.
            AnalyticsLogger.logAddToWishlist(context, this.productId, this.productName);
            // The first attempt sends empty credentials; wishlistCallback resends with credentials
            // on response code 3.
            RetrofitClient.getClient().create(ApiInterface.class)
                    .addToWishlist(
                            SessionManager.getInstance().getAuthKey(),
                            ""
                            , "",
                            AppUtils.getCustomerId(context),
                            this.productId,
                            AppUtils.getStoreId(view.getContext()),
                            ""
                    ).enqueue(wishlistCallback);
        } else {
            Toast.makeText(context, context.getString(R.string.login_first), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The product page's quantity and chosen options ({optionId: value}) for its add to cart.
     */
    public void setCartRequest(int quantity, JSONObject customOptions) {
        // The values stay set for every later addToCart from this controller and for its resends,
        // until this is called again.
        this.quantity = quantity;
        this.customOptions = customOptions;
    }

    /**
     * On click on the add to cart button.
     *
     * @param view The view.
     */
    public void addToCart(View view, int productId, String productName, boolean isConfigurable, int selectedProductNumber) {
        // For a configurable product no request, analytics event or dialog is made, and the
        // productId and productName arguments are ignored; the page receives the list and the
        // index under "selectedProductnumber".
        if (isConfigurable) {
            Intent intent = new Intent(view.getContext(), NewProductActivity.class);
            intent.putParcelableArrayListExtra("productPageDataList", this.productList);
            intent.putExtra("selectedProductnumber", selectedProductNumber);
            view.getContext().startActivity(intent);
        } else {
            this.productName = productName;
            this.productId = productId;
            // Logged before the request, as in addToWishlist.
            AnalyticsLogger.logAddToCart(context, this.productId, this.productName);
            loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setTitleText(context.getString(R.string.please_wait));
            loadingDialog.show();

            // a list row sends no options, the product page its chosen ones
            RetrofitClient.getClient().create(ApiInterface.class)
                    .addToCart(
                            SessionManager.getInstance().getAuthKey(),
                            ""
                            , "",
                            AppUtils.getCustomerId(context),
                            this.productId,
                            quantity,
                            customOptions,
                            AppUtils.getQuoteId(view.getContext()),
                            AppUtils.getStoreId(view.getContext())
                    )
                    .enqueue(addToCartCallback);
        }

    }

    /**
     * Callback for adding a product to the wishlist.
     */
    private final Callback<CatalogProductAddToWishlistResponse> wishlistCallback = new Callback<CatalogProductAddToWishlistResponse>() {
        @Override
        public void onResponse(Call<CatalogProductAddToWishlistResponse> call, Response<CatalogProductAddToWishlistResponse> response) {
            // A missing body is wrapped in an HttpException and passed to onFailure.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // On response code 3 to a request sent without the API credentials the wishlist request
            // is sent once more with them, and the progress dialog stays open meanwhile.
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // The resend reads the productId field, which a later click may already have
                // changed.
                RetrofitClient.getClient().create(ApiInterface.class).addToWishlist(
                        SessionManager.getInstance().getAuthKey(), "API_USERNAME", "API_PASSWORD",
                        AppUtils.getCustomerId(context),
                        productId,
                        AppUtils.getStoreId(context),
                        ""
                ).enqueue(wishlistCallback);
            } else {
                // Only a final reply gets here: the progress dialog closes and the reply's auth
                // key replaces the session's.
                loadingDialog.dismiss();
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());

                // Success and failure differ only in the message: a fixed added-to-wishlist text
                // or the server's message. This path does not update the cart count.
                if (response.body().isSuccess()) {
                    SweetAlertDialog sweetAlertDialog;
                    sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(productName).setContentText(context.getString(R.string.has_been_added_to_your_wishlist))
                            .show();

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                } else {
                    SweetAlertDialog sweetAlertDialog;
                    sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(productName).setContentText(response.body().getMessage())
                            .show();

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    sweetAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }

            }
        }

        @Override
        public void onFailure(Call<CatalogProductAddToWishlistResponse> call, Throwable t) {
            // Closes the progress dialog and passes the error to ErrorHandler, which needs a
            // BaseActivity context.
            loadingDialog.dismiss();
            ErrorHandler.handleError(t, (BaseActivity) context);
        }
    };

    /**
     * Callback for add to cart
     */
    private final Callback<ProductAddToCartResponse> addToCartCallback = new Callback<ProductAddToCartResponse>() {
        @Override
        public void onResponse(Call<ProductAddToCartResponse> call, Response<ProductAddToCartResponse> response) {
            // A missing body is wrapped in an HttpException and passed to onFailure.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // On response code 3 to a request sent without the API credentials the add-to-cart is
            // sent once more with them, with the same product, quantity and options objects.
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // The resend reads the productId, quantity and customOptions fields as they are
                // when the reply arrives.
                RetrofitClient.getClient().create(ApiInterface.class).addToCart(
                        SessionManager.getInstance().getAuthKey()
                        , "API_USERNAME"
                        , "API_PASSWORD",
                        AppUtils.getCustomerId(context)
                        , productId
                        , quantity
                        , customOptions
                        , AppUtils.getQuoteId(context)
                        , AppUtils.getStoreId(context)
                ).enqueue(addToCartCallback);
            } else {
                // Closes the progress dialog and stores the reply's auth key before either result
                // dialog is built.
                loadingDialog.dismiss();
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());

                // loadingDialog is reused for the success dialog; it is not cancelable, so only
                // its confirm button closes it.
                if (response.body().getSuccess()) {
                    loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(context.getString(R.string.added_to_Card))
                            .setContentText(response.body().getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });

                    loadingDialog.setCancelable(false);
                    loadingDialog.show();

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    lp.setMargins(15, 5, 15, 5);
                    loadingDialog.findViewById(R.id.confirm_button).setLayoutParams(lp);
                    loadingDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    loadingDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));

                    // A quote id of 0 leaves the stored one as it was; any other value, e.g. 57,
                    // replaces it for later cart calls.
                    if (response.body().getQuoteId() != 0) {
                        AppUtils.setQuoteId(context, response.body().getQuoteId());
                    }
                    ((BaseActivity) context).updateCartCount(response.body().getCartCount());


                } else {
                    // The failure dialog is titled with the product name, shows the server's
                    // message, and can be cancelled by back or an outside tap.
                    loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(productName)
                            .setContentText(response.body().getMessage())
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });

                    loadingDialog.setCancelable(true);
                    loadingDialog.show();

                }
            }
        }

        @Override
        public void onFailure(Call<ProductAddToCartResponse> call, Throwable t) {
            // No retry is made.
            loadingDialog.dismiss();
            // The stack trace is printed before ErrorHandler receives the error, which requires a
            // BaseActivity context.
            t.printStackTrace();
            ErrorHandler.handleError(t, (BaseActivity) context);
        }
    };









}
