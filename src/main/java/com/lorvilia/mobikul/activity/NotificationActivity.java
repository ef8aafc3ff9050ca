package com.lorvilia.mobikul.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvilia.mobikul.adapter.NotificationListAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.notification.NotificationListResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The store's notifications, those read on this device marked; the end drawer's menu opens it.
 */
public class NotificationActivity extends BaseActivity {

    public RecyclerView recyclerView;

    /**
     * On a code 3 response to a request sent without the API credentials, the request is sent
     * once more with them.
     */
    private final Callback<NotificationListResponseData> listCallback = new Callback<NotificationListResponseData>() {
        @Override
        public void onResponse(Call<NotificationListResponseData> call, Response<NotificationListResponseData> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestNotifications("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(NotificationActivity.this, response.body().getMessage()).show();
                    return;
                }
                recyclerView.setAdapter(new NotificationListAdapter(NotificationActivity.this, response.body().getNotificationList()));
            }
        }

        @Override
        public void onFailure(Call<NotificationListResponseData> call, Throwable t) {
            ErrorHandler.handleError(t, NotificationActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        setHomeButtonEnabled(true);
        requestNotifications("", "");
    }

    private void requestNotifications(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getNotificationList(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getStoreId(this)
        ).enqueue(listCallback);
    }
}
