/*
 * Checks that a payment method is chosen, requests the order review data, and then shows the order
 * review screen in the checkout activity. submitPaymentMethod stores the selected shipping and
 * payment codes in fields, shows a progress dialog that cannot be cancelled, and queues the
 * request. orderReviewCallback reads the same fields when it repeats the request with credentials,
 * and it dismisses that dialog once a final response or a failure arrives. Both paths cast the
 * Context to CheckoutActivity, so the handler must be built with one.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CheckoutActivity;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.fragment.OrderReviewFragment;
import com.lorvilia.mobikul.fragment.PaymentMethodFragment;
import com.lorvilia.mobikul.fragment.ShippingMethodFragment;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.checkout.OrderReviewRequestData;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CheckoutPaymentHandler {
    private Context context;
    private SweetAlertDialog progressDialog;
    /**
     * Starts empty, so a checkout with no shipping fragment sends an empty code and not null. It
     * changes only while a shipping fragment is found, so it keeps the last value read.
     */
    private String shippingMethodCode = "";
    /**
     * Set by submitPaymentMethod before any request is queued; the retry in the callback reads it
     * again.
     */
    private String paymentMethodCode;

    public CheckoutPaymentHandler(Context context) {
        this.context = context;
    }

    /**
     * The first request and its retry both use this callback. The progress dialog stays up until a
     * response that is not retried arrives or the call fails.
     */
    private Callback<OrderReviewRequestData> orderReviewCallback = new Callback<OrderReviewRequestData>() {
        @Override
        public void onFailure(Call<OrderReviewRequestData> call, Throwable t) {
            t.printStackTrace();
            progressDialog.dismiss();
            // Responses without a body come here as well, so HTTP errors and network errors show
            // the same generic message.
            MessageHelper.makeMessage( ((CheckoutActivity) context), context.getString(R.string.error_request_failed)).show();
        }

        @Override
        public void onResponse(Call<OrderReviewRequestData> call, Response<OrderReviewRequestData> response) {
            if (response.body() == null) {
                // A null body is wrapped in HttpException and handled as a failure, which
                // dismisses the dialog.
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if(response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()){
                // The retry has a non-empty apiUsername header, so a second code 3 goes to the
                // else branch. This limits the retry to one. The dialog stays up meanwhile.
                RetrofitClient.getClient().create(ApiInterface.class)
                        .getOrderReviewData(
                                SessionManager.getInstance().getAuthKey(),
                                "API_USERNAME_PLACEHOLDER",
                                "API_KEY_PLACEHOLDER",
                                AppUtils.getCustomerId(context),
                                AppUtils.getQuoteId(context),
                                AppUtils.getStoreId(context),
                                shippingMethodCode, "", "", "", "", "", paymentMethodCode)
                        .enqueue(orderReviewCallback);
            } else {
                progressDialog.dismiss();
                // Every final response replaces the stored auth key, whether or not it succeeds,
                // so later requests use the new one.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    FragmentTransaction fragTransaction = ((CheckoutActivity) context).getSupportFragmentManager().beginTransaction();
                    // Added on top of the payment fragment rather than replacing it, and the
                    // back-stack entry lets Back return to payment selection.
                    fragTransaction.add(R.id.container, OrderReviewFragment.newInstance(response.body()), OrderReviewFragment.class.getSimpleName());
                    fragTransaction.addToBackStack(OrderReviewFragment.class.getSimpleName() + "backstack");
                    fragTransaction.commit();
                } else {
                    MessageHelper.makeMessage(((CheckoutActivity) context), response.body().getMessage()).show();
                }
            }
        }
    };

    public void submitPaymentMethod(View view) {
        // Both fragments are found by their simple class name tags. The payment fragment is
        // required because it is used without a null check. The shipping fragment is optional.
        PaymentMethodFragment paymentMethodFragment = ((PaymentMethodFragment) ((CheckoutActivity) context).getSupportFragmentManager().findFragmentByTag(PaymentMethodFragment.class.getSimpleName()));
        ShippingMethodFragment shippingMethodFragment = ((ShippingMethodFragment) ((CheckoutActivity) context).getSupportFragmentManager().findFragmentByTag(ShippingMethodFragment.class.getSimpleName()));

        if(shippingMethodFragment != null){
            shippingMethodCode = shippingMethodFragment.getShippingMethodInfoData().getSelectedShippingMethodCode();
        }

        paymentMethodCode = paymentMethodFragment.getSelectedPaymentCode();

        // An empty code means no payment method is selected, so only a message is shown and no
        // request is sent.
        if (paymentMethodCode.isEmpty()) {
            MessageHelper.makeMessage(((CheckoutActivity) context), context.getString(R.string.message_no_payment_method_chosen)).show();
        } else {
            progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText(context.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The first attempt sends empty apiUsername and apiKey values. The callback uses that
            // empty header to tell this attempt from its retry.
            RetrofitClient.getClient().create(ApiInterface.class)
                    .getOrderReviewData(
                            SessionManager.getInstance().getAuthKey(),
                            "",
                            "",
                            AppUtils.getCustomerId(context),
                            AppUtils.getQuoteId(context),
                            AppUtils.getStoreId(context),
                            shippingMethodCode,
                            "",
                            "",
                            "",
                            "",
                            "",
                            paymentMethodCode)
                    .enqueue(orderReviewCallback);
        }
    }
}
