/*
 * Loads one order by its increment id and binds it to the detail layout. onCreate reads the
 * extras, attaches the OrderDetailHandler presenter and sends the first request without API
 * credentials. detailCallback repeats the request once with credentials on response code 3.
 * Otherwise it stores the returned auth key, and then either binds the order and its product list
 * or shows the store's message.
 */
package com.lorvilia.mobikul.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.just4girls.android.R;
import com.lorvilia.mobikul.adapter.OrderProductAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.OrderDetailBinding;
import com.lorvilia.mobikul.handlers.OrderDetailHandler;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.order.OrderDetailResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * An order's details, with its products and totals. Started with the extras incrementId and
 * canReorder: Strings from a push notification, a String and a boolean from the app's lists.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Set in onCreate before the request is sent, because detailCallback binds into it.
     */
    public OrderDetailBinding binding;
    private String incrementId;
    /**
     * Taken from the intent rather than from the store's reply, and copied onto the response
     * before binding.
     */
    private boolean canReorder;

    private final Callback<OrderDetailResponseData> detailCallback = new Callback<OrderDetailResponseData>() {
        @Override
        public void onResponse(Call<OrderDetailResponseData> call, Response<OrderDetailResponseData> response) {
            // A missing body is wrapped in an HttpException so ErrorHandler reports it like a
            // network failure.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestOrderDetail("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                // The key is stored whether or not the store accepted the request.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    // The flag is set before setOrderDetail so the layout sees the caller's value
                    // when it binds.
                    response.body().setCanReorder(canReorder);
                    binding.setOrderDetail(response.body());
                    // Items go to a new adapter each time; the layout manager was already attached
                    // in onCreate.
                    binding.productInfoList.setAdapter(new OrderProductAdapter(OrderDetailActivity.this, response.body().getItems()));
                } else {
                    MessageHelper.showError(OrderDetailActivity.this, response.body().getMessage()).show();
                }
            }
        }

        @Override
        public void onFailure(Call<OrderDetailResponseData> call, Throwable t) {
            ErrorHandler.handleError(t, OrderDetailActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        setHomeButtonEnabled(true);
        // String.valueOf accepts the extra as a String or any other type, so a number 100000012
        // becomes "100000012"; a missing extra becomes "null".
        incrementId = String.valueOf(getIntent().getExtras().get("incrementId"));
        // A boolean true or the String "true" in any case gives true; any other value, including a
        // missing extra (read as "null"), gives false.
        canReorder = Boolean.parseBoolean(String.valueOf(getIntent().getExtras().get("canReorder")));
        binding.setPresenter(new OrderDetailHandler(this));
        binding.productInfoList.setLayoutManager(new LinearLayoutManager(this));
        requestOrderDetail("", "");
    }

    private void requestOrderDetail(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getOrderDetail(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getCustomerId(this),
                AppUtils.getStoreId(this),
                incrementId
        ).enqueue(detailCallback);
    }
}
