package com.lorvilia.mobikul.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.just4girls.android.R;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.OtherNotificationBinding;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.notification.OtherNotificationResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A notification's title and HTML content from the store; the intent names it by the extra
 * "notificationId".
 */
public class OtherNotificationActivity extends BaseActivity {

    public OtherNotificationBinding binding;

    /**
     * On a code 3 response to a request sent without the API credentials, the request is sent
     * once more with them.
     */
    private final Callback<OtherNotificationResponseData> notificationCallback = new Callback<OtherNotificationResponseData>() {
        @Override
        public void onResponse(Call<OtherNotificationResponseData> call, Response<OtherNotificationResponseData> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestNotification("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(OtherNotificationActivity.this, response.body().getMessage()).show();
                    return;
                }
                binding.setNotification(response.body());
            }
        }

        @Override
        public void onFailure(Call<OtherNotificationResponseData> call, Throwable t) {
            ErrorHandler.handleError(t, OtherNotificationActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_notification);
        setHomeButtonEnabled(true);
        requestNotification("", "");
    }

    private void requestNotification(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getOtherNotificationData(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                getIntent().getStringExtra("notificationId")
        ).enqueue(notificationCallback);
    }
}
