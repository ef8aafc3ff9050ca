/*
 * Drives the create-account form. The date-of-birth picker writes its choice into the form's
 * field. Once the form data passes its own validation, the create button shows a progress dialog
 * and sends every form field to the store. One callback handles the reply: it may resend the
 * request with API credentials, stores the new auth key, and on success saves the customer and
 * finishes the host activity with RESULT_OK. Otherwise it shows the store's message or the error.
 */
package com.lorvilia.mobikul.handlers;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.fragment.CreateAccountCallback;
import com.lorvilia.mobikul.fragment.DobPickerFragment;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.signin.SignInResponseData;
import com.lorvilia.mobikul.model.customer.signup.CreateAccountFormData;

import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Presenter of the create-account form: the date of birth picker, and a valid form creates the
 * customer in the store, who is then signed in and the sign-in screen returns RESULT_OK.
 */
public class CreateAccountPresenter implements DobPickerFragment.DobSelectionListener {
    private final Context context;
    private final CreateAccountCallback callback;
    private final CreateAccountFormData formData;
    private SweetAlertDialog progressDialog;

    public CreateAccountPresenter(Context context, int customerId, CreateAccountCallback callback, CreateAccountFormData formData) {
        this.context = context;
        this.callback = callback;
        this.formData = formData;
    }

    public void onClickDob(View view) {
        // Opens the picker on the form's current date of birth; the host must be a
        // FragmentActivity, because its support fragment manager shows the dialog.
        DobPickerFragment.newInstance(this, formData.getDob(), 0).show(
                ((FragmentActivity) callback.getActivity()).getSupportFragmentManager(), DobPickerFragment.class.getSimpleName());
    }

    /**
     * For example, 14 March 1990 arrives as (1990, 2, 14) and becomes "1990-03-14"; Locale.US
     * keeps the digits ASCII whatever the device language.
     */
    @Override
    public void onDobSelected(int year, int month, int date, int dobType) {
        // the month counts from 0; the field's text goes into the form
        callback.getBinding().dobField.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, date));
    }

    public void onClickCreateAccount(View view) {
        // When validation fails, nothing is sent and no dialog is shown.
        if (formData.isFormValidated(callback)) {
            // The dialog is kept in a field because the response callback dismisses it, not this
            // method.
            progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText(context.getString(R.string.please_wait));
            progressDialog.show();
            // The first attempt goes out with empty API credentials, and the reply decides whether
            // a second attempt is needed.
            createAccount("", "");
        }
    }

    /**
     * On a code 3 response to a request sent without the API credentials it is sent once more with
     * them.
     */
    private void createAccount(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).createAccount(
                SessionManager.getInstance().getAuthKey(), apiUsername, apiPassword,
                AppUtils.getStoreId(context), AppUtils.getQuoteId(context), formData.getPrefix(),
                formData.getFirstName(), formData.getLastName(), formData.getSuffix(), formData.getDob(),
                formData.getTaxVat(), formData.getGender(), formData.getEmailAddr(), formData.getPassword(),
                formData.getMobile()
        ).enqueue(new Callback<SignInResponseData>() {
            @Override
            public void onResponse(Call<SignInResponseData> call, Response<SignInResponseData> response) {
                // A null body, as with a non-2xx status, is turned into an HttpException and
                // routed through onFailure, so the dialog is dismissed and the error reported in
                // one place.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // response code 3 on a request sent without the API credentials: repeat it once with them
                if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                    // The dialog stays open across the retry, and every form field is read again
                    // for the new request.
                    createAccount("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
                    return;
                }
                progressDialog.dismiss();
                // The auth key from the reply replaces the session's key whether or not the
                // account was created.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    AppUtils.setCustomer(context, response.body());
                    // finish() then hands this result back to the activity that started the host.
                    callback.getActivity().setResult(Activity.RESULT_OK);
                    callback.getActivity().finish();
                } else {
                    MessageHelper.showError(callback.getActivity(), response.body().getMessage()).show();
                }
            }

            @Override
            public void onFailure(Call<SignInResponseData> call, Throwable t) {
                progressDialog.dismiss();
                ErrorHandler.handleError(t, callback.getActivity());
            }
        });
    }
}
