/*
 * Loads the checkout address form from the store once the activity exists, shows a progress bar
 * meanwhile, then fills the form's binding with the returned data. The first request goes without
 * API credentials. The shared callback repeats it with them on a code 3 answer; otherwise it
 * stores the returned auth key in SessionManager and either builds the form or shows the store's
 * message. The loaded data stays in a field so that date-of-birth picks, which arrive later
 * through onDobSelected, can be written into it; those picks need showForm to have run first.
 */
package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.adapter.StreetAddressAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.CheckoutBillingShippingBinding;
import com.lorvilia.mobikul.handlers.CheckoutFormHandler;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.checkout.BillingShippingInfoData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The address step of checkout: the billing and shipping form the store sends, with the
 * customer's saved addresses, the countries and their states. It is the date picker's listener:
 * type 1 is the billing date of birth, 2 the shipping one.
 */
public class CheckoutFragment extends Fragment implements DobPickerFragment.DobSelectionListener {

    private CheckoutBillingShippingBinding binding;
    private BillingShippingInfoData billingShippingInfoData;

    /**
     * Serves the first request and its repeat alike. Every outcome that ends loading without a
     * form hides the progress bar and shows a message, so the screen does not stay on the spinner.
     */
    private final Callback<BillingShippingInfoData> billingShippingInfoCallback = new Callback<BillingShippingInfoData>() {
        @Override
        public void onResponse(Call<BillingShippingInfoData> call, Response<BillingShippingInfoData> response) {
            // Retrofit leaves the body null for a non-2xx status; wrapping the response as an
            // HttpException sends it through onFailure's message path.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // The repeat carries a non-empty apiUsername header, so a second code 3 falls to
                // the else branch instead of starting another repeat.
                loadBillingShippingInfo("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                // The key is saved before success is checked, so even a refused response refreshes
                // the session key the next request sends.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    showForm(response.body());
                } else {
                    binding.loadingProgress.setVisibility(View.GONE);
                    MessageHelper.makeMessage(getActivity(), response.body().getMessage()).show();
                }
            }
        }

        @Override
        public void onFailure(Call<BillingShippingInfoData> call, Throwable t) {
            t.printStackTrace();
            binding.loadingProgress.setVisibility(View.GONE);
            MessageHelper.makeMessage(getActivity(), getString(R.string.error_request_failed)).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; the request waits for onActivityCreated, when the activity is
        // attached for AppUtils and for messages.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the form until the callback either shows it through showForm or hides the bar on
        // failure.
        setLoadingState(true);
        loadBillingShippingInfo("", "");
    }

    /**
     * Empty strings mean no credentials, and the callback reads the apiUsername header to tell the
     * first request from its repeat. Store, customer and quote ids are read again from AppUtils on
     * each call.
     */
    private void loadBillingShippingInfo(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class)
                .getBillingShippingInfo(SessionManager.getInstance().getAuthKey(), apiUsername, apiPassword,
                        AppUtils.getStoreId(getContext()), AppUtils.getCustomerId(getContext()), AppUtils.getQuoteId(getContext()))
                .enqueue(billingShippingInfoCallback);
    }

    /**
     * The new-address choice goes last in the address list; the first entry and the first country
     * are chosen, and the street lines start empty.
     */
    private void showForm(BillingShippingInfoData data) {
        billingShippingInfoData = data;
        data.setContext(getActivity());
        data.initAddressList();
        data.initCountryNameList();
        data.setSelectedBillingAddressPosition(0);
        data.setSelectedShippingAddressPosition(0);
        // Both flags come from country 0's state list, because country 0 is the one preselected
        // for each form.
        data.setHasBillingStateData(!data.getStateNameList(0).isEmpty());
        data.setHasShippingStateData(!data.getStateNameList(0).isEmpty());
        binding.billingStreet.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each street list gets its own adapter over its own new empty list, sized by the store's
        // street line count, so billing and shipping lines stay separate.
        binding.billingStreet.setAdapter(new StreetAddressAdapter(getContext(), new ArrayList<String>(), data.getStreetLineCount()));
        binding.shippingStreet.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.shippingStreet.setAdapter(new StreetAddressAdapter(getContext(), new ArrayList<String>(), data.getStreetLineCount()));
        // Data and handler are bound before setLoadingState(false) makes the form visible. The
        // handler receives this fragment in two of its parameters.
        binding.setData(data);
        binding.setHandler(new CheckoutFormHandler(getActivity(), this, this));
        setLoadingState(false);
    }

    public CheckoutBillingShippingBinding getBinding() {
        return binding;
    }

    /**
     * Bar and form are always opposite: true shows only the bar, false only the form.
     */
    public void setLoadingState(boolean loading) {
        binding.loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.checkoutForm.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * The date is written in the store's date format.
     */
    @Override
    public void onDobSelected(int year, int month, int date, int dobType) {
        // GregorianCalendar takes the month zero-based, so (1990, 0, 15) is 15 January 1990, which
        // a dd/MM/yyyy format writes as 15/01/1990. Locale.US keeps the digits ASCII whatever the
        // device locale.
        String dob = new SimpleDateFormat(billingShippingInfoData.getDateFormat(), Locale.US).format(new GregorianCalendar(year, month, date).getTime());
        // Any type other than 1 is written to the shipping date.
        if (dobType == 1) {
            billingShippingInfoData.setBillingDobValue(dob);
        } else {
            billingShippingInfoData.setShippingDobValue(dob);
        }
    }
}
