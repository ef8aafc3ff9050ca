/*
 * Runs the sign-in screen's actions. Once the host's field checks pass, the login button shows a
 * progress dialog and sends the username and password to the store, resending once with API
 * credentials on a code 3 reply. A successful reply saves the customer, stores the credentials in
 * "fingerPrintPreference" when the box is ticked, and calls onSignedIn; a refusal or failure is
 * shown as a message. The fingerprint text runs a fingerprint scan and, on success, reuses the
 * same login path with the stored password.
 */
package com.lorvilia.mobikul.handlers;

import android.app.Activity;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.fragment.LoginCallback;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.signin.SignInResponseData;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Presenter of the sign-in screen; it answers its host through the LoginCallback. A sign-in
 * with the fingerprint box ticked keeps the credentials in "fingerPrintPreference", and the next
 * sign-in takes them after the reader accepts a finger.
 */
public class LoginPresenter {
    public static final String FINGER_PRINT_PREFERENCE = "fingerPrintPreference";
    private final Context context;
    private final LoginCallback callback;
    /**
     * Starts false and flips on each checkbox click, so it matches the checkbox only if every
     * click is reported here.
     */
    private boolean keepForFingerPrint;
    private SweetAlertDialog progressDialog;

    public LoginPresenter(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The logo acts as the back button; the context must be an Activity.
     */
    public void onClickLogoImage(View view) {
        ((Activity) context).onBackPressed();
    }

    public void onClickFingerPrintCheckBox() {
        keepForFingerPrint = !keepForFingerPrint;
    }

    public void onClickLoginButton(boolean usernameValidated, boolean passwordValidated, String username, String password) {
        // Both checks must pass; otherwise no request is sent and the host is told through
        // onInvalidInput.
        if (usernameValidated && passwordValidated) {
            progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText(context.getString(R.string.please_wait));
            progressDialog.show();
            logIn(username, password, "", "");
        } else {
            callback.onInvalidInput();
        }
    }

    public void onClickFingerPrintLoginText(final String username) {
        // The scan takes no crypto object and no flags; only success and error are handled, so a
        // rejected finger shows nothing.
        FingerprintManagerCompat.from(context).authenticate(null, 0, new CancellationSignal(),
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        // Both validation flags are passed as true, so the fingerprint path skips
                        // the field checks; the password comes from "fingerPrintPreference" and is
                        // an empty string when none was saved.
                        onClickLoginButton(true, true, username,
                                AppUtils.getSharedPreferences(context, FINGER_PRINT_PREFERENCE).getString("password", ""));
                    }

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        MessageHelper.makeMessage((Activity) context, errString.toString()).show();
                    }
                }, null);
    }

    public void onClickRegisterButton() {
        callback.onCreateAccount();
    }

    /**
     * On a code 3 response to a request sent without the API credentials it is sent once more with
     * them.
     */
    private void logIn(final String username, final String password, String apiUsername, String apiPassword) {
        // username and password are final so the callback can resend them on retry.
        RetrofitClient.getClient().create(ApiInterface.class).logIn(
                SessionManager.getInstance().getAuthKey(), apiUsername, apiPassword,
                AppUtils.getStoreId(context), AppUtils.getQuoteId(context), username, password
        ).enqueue(new Callback<SignInResponseData>() {
            @Override
            public void onResponse(Call<SignInResponseData> call, Response<SignInResponseData> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // response code 3 on a request sent without the API credentials: repeat it once with them
                if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                    logIn(username, password, "YOUR_API_USERNAME", "YOUR_API_PASSWORD");
                    return;
                }
                // The dialog is dismissed only here and in onFailure, so it stays up while a retry
                // runs.
                progressDialog.dismiss();
                // The reply's auth key replaces the session's key even when sign-in is refused.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    AppUtils.setCustomer(context, response.body());
                    // Credentials are saved only after a successful sign-in with the box ticked,
                    // and they replace any earlier pair.
                    if (keepForFingerPrint) {
                        AppUtils.getSharedPreferenceEditor(context, FINGER_PRINT_PREFERENCE)
                                .putString("username", username).putString("password", password).apply();
                    }
                    callback.onSignedIn();
                } else {
                    MessageHelper.showError((Activity) context, response.body().getMessage()).show();
                }
            }

            @Override
            public void onFailure(Call<SignInResponseData> call, Throwable t) {
                progressDialog.dismiss();
                ErrorHandler.handleError(t, (Activity) context);
            }
        });
    }
}
