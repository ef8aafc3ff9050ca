/*
 * When Firebase reports a new instance ID token, waits ten seconds and then uploads the token to
 * the store's API and subscribes the device to every topic in FcmTopics. The upload sends the
 * session id, the token and the customer id through a Retrofit ApiInterface, with empty credential
 * arguments at first. The shared refreshTokenCallback then either repeats the upload once with
 * credentials or stores the returned auth key in SessionManager. Topic subscription runs right
 * after the upload is enqueued and does not wait for the server's reply.
 */
package com.lorvilia.mobikul.firebase;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.constants.FcmTopics;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.firebase.RefreshToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FCMInstanceIDListenerService extends FirebaseInstanceIdService {
    /**
     * Called when the InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {

        // The delayed task is posted to the main looper, so both steps run on the UI thread 10000
        // ms after the refresh. The Handler is not kept, so nothing cancels a pending task, and
        // each refresh schedules its own upload.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                sendRegistrationToServer();
                subscribeToTopics();
            }
        }, 10000);

    }


    private void sendRegistrationToServer() {
        // The token is read from FirebaseInstanceId when the delayed task runs, not captured at
        // the moment the refresh fired.
        Log.d("DEBUG", "sendRegistrationToServer: Token send : " +FirebaseInstanceId.getInstance().getToken());
        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // The two empty strings fill the slots that the retry in refreshTokenCallback fills with
        // credentials.
        apiInterface.uploadTokenData(
                SessionManager.getInstance().getSessionId(),
                "",
                "",
                FirebaseInstanceId.getInstance().getToken(),
                AppUtils.getCustomerId(FCMInstanceIDListenerService.this)
        ).enqueue(refreshTokenCallback);
    }

    private void subscribeToTopics(){
        FirebaseMessaging pubSub = FirebaseMessaging.getInstance();
        // Each topic gets one subscribeToTopic call and its result is not checked. An empty
        // FcmTopics.topics subscribes to nothing.
        for(String topic : FcmTopics.topics){
            pubSub.subscribeToTopic(topic);
        }
    }

    /**
     * Both uploads share this callback. Response code 3 to the upload sent without the API
     * credentials repeats it once with them. Code 2 stores the returned auth key, and every other
     * code is ignored.
     */
    private Callback<RefreshToken> refreshTokenCallback = new Callback<RefreshToken>() {
        @Override
        public void onResponse(Call<RefreshToken> call, Response<RefreshToken> response) {
            // A reply with no body, such as one with an HTTP error status, goes to onFailure.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // The empty apiUsername header marks the first attempt, so only that attempt triggers
            // the credentialed retry. A code 3 on a request whose header is set is ignored, which
            // keeps the retry from repeating.
            if(response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()){
                ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                apiInterface.uploadTokenData(
                        SessionManager.getInstance().getSessionId(),
                        "api_user",
                        "YOUR_API_PASSWORD",
                        FirebaseInstanceId.getInstance().getToken(),
                        AppUtils.getCustomerId(FCMInstanceIDListenerService.this)
                ).enqueue(refreshTokenCallback);
            }
            else if(response.body().getResponseCode() == 2){
                // Code 2 is the only reply that changes stored state.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
            }
        }

        @Override
        public void onFailure(Call<RefreshToken> call, Throwable t) {
            // Network failures and HTTP errors are only logged, and no further attempt is scheduled.
            t.printStackTrace();
        }
    };
}
