/*
 * Places the order when the review's button is tapped. A non-cancelable progress dialog is shown,
 * and the store, quote and customer ids are sent to save the order, first with empty API
 * credentials and, on a code 3 reply, once more with them. A successful reply starts the order
 * placed screen with the new increment id and reorder flag, then finishes checkout. A refusal or
 * failure dismisses the dialog and shows a message on the checkout screen.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CheckoutActivity;
import com.lorvilia.mobikul.activity.OrderPlacedActivity;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.checkout.SaveOrderResponse;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Places the reviewed order. The store turns the quote into an order and empties the cart; the
 * order placed screen then replaces checkout. The context must be the CheckoutActivity.
 */
public class OrderReviewHandler {
    private final Context context;
    /**
     * Created by placeOrder and dismissed by the callback, so placeOrder must run before any reply
     * arrives.
     */
    private SweetAlertDialog progressDialog;

    public OrderReviewHandler(Context context) {
        this.context = context;
    }

    /**
     * Shared by the first request and the retry it enqueues itself.
     */
    private final Callback<SaveOrderResponse> saveOrderCallback = new Callback<SaveOrderResponse>() {
        @Override
        public void onResponse(Call<SaveOrderResponse> call, Response<SaveOrderResponse> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // The retry is built inline with the same ids read again from AppUtils; the dialog
                // stays open until its reply arrives.
                RetrofitClient.getClient().create(ApiInterface.class)
                        .saveOrder(SessionManager.getInstance().getAuthKey(), "YOUR_API_USERNAME", "YOUR_API_PASSWORD",
                                AppUtils.getStoreId(context), AppUtils.getQuoteId(context), AppUtils.getCustomerId(context))
                        .enqueue(saveOrderCallback);
            } else {
                progressDialog.dismiss();
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    Intent intent = new Intent(context, OrderPlacedActivity.class);
                    intent.putExtra("incrementId", response.body().getIncrementId());
                    intent.putExtra("canReorder", response.body().isCanReorder());
                    context.startActivity(intent);
                    ((CheckoutActivity) context).finish();
                } else {
                    MessageHelper.makeMessage((CheckoutActivity) context, response.body().getMessage()).show();
                }
            }
        }

        @Override
        public void onFailure(Call<SaveOrderResponse> call, Throwable t) {
            // A failure shows only the generic request-failed text; the throwable's details go to
            // the stack trace alone.
            t.printStackTrace();
            progressDialog.dismiss();
            MessageHelper.makeMessage((CheckoutActivity) context, context.getString(R.string.error_request_failed)).show();
        }
    };

    public void placeOrder(View view) {
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText(context.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitClient.getClient().create(ApiInterface.class)
                .saveOrder(SessionManager.getInstance().getAuthKey(), "", "",
                        AppUtils.getStoreId(context), AppUtils.getQuoteId(context), AppUtils.getCustomerId(context))
                .enqueue(saveOrderCallback);
    }
}
