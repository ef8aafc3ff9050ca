/*
 * Submits the billing and shipping checkout form and opens the next checkout step. It also opens
 * date-of-birth pickers for the billing and shipping forms. submitCheckoutForm validates the form,
 * copies its method name and JSON data into fields, shows a non-cancellable progress dialog and
 * requests shipping method info. The callback repeats that request once with API credentials on
 * response code 3. Otherwise it dismisses the dialog, stores the new auth key and adds either a
 * payment-method fragment for virtual orders or a shipping-method fragment. The context must be a
 * CheckoutActivity.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CheckoutActivity;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.fragment.CheckoutFragment;
import com.lorvilia.mobikul.fragment.DobPickerFragment;
import com.lorvilia.mobikul.fragment.PaymentMethodFragment;
import com.lorvilia.mobikul.fragment.ShippingMethodFragment;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.checkout.BillingShippingInfoData;
import com.lorvilia.mobikul.model.checkout.ShippingMethodInfoData;

import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CheckoutFormHandler {

    private Context context;
    /**
     * Receives setLoadingState calls forwarded by this handler.
     */
    private final CheckoutFragment checkoutListener;
    private final DobPickerFragment.DobSelectionListener dobListener;
    private SweetAlertDialog progressDialog;
    /**
     * Filled by submitCheckoutForm from the validated form, so a repeat in the callback resends
     * identical data. isVirtual decides which fragment comes next.
     */
    private String checkoutMethodName = "";
    private boolean isVirtual = false;
    private JSONObject billingData, shippingData;

    public CheckoutFormHandler(final Context context, final CheckoutFragment checkoutListener, DobPickerFragment.DobSelectionListener dobListener) {
        this.context = context;
        this.checkoutListener = checkoutListener;
        this.dobListener = dobListener;
    }

    public void submitCheckoutForm(View view, BillingShippingInfoData billingShippingInfoData) {
        // Error display is switched on before validation, so a failing form can mark its fields
        // when isFormValidated returns false.
        billingShippingInfoData.setDisplayError(true);
        if (billingShippingInfoData.isFormValidated()) {
            isVirtual = billingShippingInfoData.isIsVirtual();
            checkoutMethodName = billingShippingInfoData.getCheckoutMethodName(context);
            billingData = billingShippingInfoData.getBillingJsonData();
            shippingData = billingShippingInfoData.getShippingJsonData();
            // The progress dialog cannot be cancelled. It is dismissed only on a final response or
            // on failure, so it stays up through a retry.
            progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText(context.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            RetrofitClient.getClient().create(ApiInterface.class).getShippingMethodInfoData(SessionManager.getInstance().getAuthKey()
                    , ""
                    , ""
                    , AppUtils.getStoreId(context)
                    , AppUtils.getQuoteId(context)
                    , AppUtils.getCustomerId(context)
                    , checkoutMethodName
                    , billingData
                    , shippingData
            )
                    .enqueue(shippingMethodCallback);
        } else {
            // On an invalid form the keyboard is hidden first, so the required-fields message is
            // not covered, and no request is sent.
            MessageHelper.hideKeyboard((CheckoutActivity) context);
            MessageHelper.makeMessage((CheckoutActivity) context, context.getString(R.string.msg_fill_req_field)).show();
        }
    }

    public void pickBillingDob(View view, String dob) {
        // Both pick methods open the same dialog under the same tag. Only the third argument
        // differs.
        DobPickerFragment.newInstance(dobListener, dob, 1).show(((CheckoutActivity) context).getSupportFragmentManager(), DobPickerFragment.class.getSimpleName());
    }

    public void pickShippingDob(View view, String dob) {
        DobPickerFragment.newInstance(dobListener, dob, 2).show(((CheckoutActivity) context).getSupportFragmentManager(), DobPickerFragment.class.getSimpleName());
    }

    public void setLoadingState(boolean visibility) {
        checkoutListener.setLoadingState(visibility);
    }

    private Callback<ShippingMethodInfoData> shippingMethodCallback = new Callback<ShippingMethodInfoData>() {
        @Override
        public void onResponse(Call<ShippingMethodInfoData> call, Response<ShippingMethodInfoData> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if(response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // The repeat reuses the stored fields and the same callback.
                RetrofitClient.getClient().create(ApiInterface.class).getShippingMethodInfoData(SessionManager.getInstance().getAuthKey()
                        , "YOUR_API_USER"
                        , "YOUR_API_KEY"
                        , AppUtils.getStoreId(context)
                        , AppUtils.getQuoteId(context)
                        , AppUtils.getCustomerId(context)
                        , checkoutMethodName
                        , billingData
                        , shippingData
                )
                        .enqueue(shippingMethodCallback);
            } else {
                progressDialog.dismiss();
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if(response.body().isSuccess()) {
                    // A virtual order skips shipping: the payment fragment gets only the reply's
                    // payment methods, while otherwise the whole reply goes to the shipping
                    // fragment.
                    if(isVirtual) {
                        FragmentTransaction fragmentTransaction = ((CheckoutActivity) context).getSupportFragmentManager().beginTransaction();
                        // The fragment is added, not replaced, so the form stays underneath. The
                        // back-stack entry is named after the class with "backstack" appended, so
                        // back returns to the form.
                        fragmentTransaction.add(R.id.container, PaymentMethodFragment.newInstance(response.body().getPaymentMethods()), PaymentMethodFragment.class.getSimpleName());
                        fragmentTransaction.addToBackStack(PaymentMethodFragment.class.getSimpleName() + "backstack");
                        fragmentTransaction.commit();
                    } else {
                        FragmentTransaction fragmentTransaction = ((CheckoutActivity) context).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.container, ShippingMethodFragment.newInstance(response.body()), ShippingMethodFragment.class.getSimpleName());
                        fragmentTransaction.addToBackStack(ShippingMethodFragment.class.getSimpleName() + "backstack");
                        fragmentTransaction.commit();
                    }
                } else {
                    // A refused request shows the server's message under a generic title, and the
                    // user stays on the form.
                    SweetAlertDialog myAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    myAlertDialog.setTitleText(context.getString(R.string.something_went_wrong)).setContentText(response.body().getMessage()).show();
                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.contextual_icon_dimens));
                    buttonLayoutParams.setMargins(15, 5, 15, 5);
                    myAlertDialog.findViewById(R.id.confirm_button).setLayoutParams(buttonLayoutParams);
                    myAlertDialog.findViewById(R.id.confirm_button).setPadding(30, 20, 30, 20);
                    myAlertDialog.findViewById(R.id.confirm_button).setBackground(context.getResources().getDrawable(R.drawable.btn_custom_style_small_radius));
                }
            }
        }

        @Override
        public void onFailure(Call<ShippingMethodInfoData> call, Throwable t) {
            // Also reached for a null body, via the HttpException built in onResponse.
            t.printStackTrace();
            progressDialog.dismiss();
            MessageHelper.makeMessage((CheckoutActivity) context, context.getString(R.string.error_request_failed)).show();
        }
    };
}
