/*
 * Sends a reorder request for one order id with the customer and store ids, first without API
 * credentials and, on a code 3 reply, once more with them. A successful reply updates the
 * activity's cart badge with the returned count and opens the cart. Otherwise the store's message
 * or the failure is shown on the activity. The order id is held in a field so the retry can resend
 * it.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.activity.BaseActivity;
import com.lorvilia.mobikul.activity.CartActivity;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.BaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The order screen's reorder button: the store puts the order's items in the customer's cart,
 * which then opens.
 */
public class OrderDetailHandler {
    private final BaseActivity activity;
    /**
     * Set by each onClickReorder and read by every reorder call, including the retry from the
     * callback.
     */
    private int incrementId;

    public OrderDetailHandler(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * A single callback instance handles both attempts; there is no progress dialog, so nothing is
     * dismissed on either path.
     */
    private final Callback<BaseModel> reorderCallback = new Callback<BaseModel>() {
        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                reorder("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                // The auth key is refreshed only on a final reply, whether success or refusal.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    // The badge is updated before the cart opens, so the count is current when the
                    // user returns.
                    activity.updateCartCount(response.body().getCartCount());
                    activity.startActivity(new Intent(activity, CartActivity.class));
                } else {
                    MessageHelper.showError(activity, response.body().getMessage()).show();
                }
            }
        }

        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            ErrorHandler.handleError(t, activity);
        }
    };

    public void onClickReorder(View view, int incrementId) {
        this.incrementId = incrementId;
        reorder("", "");
    }

    private void reorder(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).reorder(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getCustomerId(activity),
                AppUtils.getStoreId(activity),
                incrementId
        ).enqueue(reorderCallback);
    }
}
