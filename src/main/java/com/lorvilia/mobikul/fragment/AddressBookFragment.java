/*
 * Inflates the address book layout, sends an address book request each time the fragment resumes,
 * and fills the billing, shipping and additional address views from the answer. One callback
 * handles every request. An empty body goes to onFailure and the shared error handler, and a code
 * 3 answer to a request sent without credentials is sent again with them. Any other answer stores
 * the returned auth key and then shows either the store's message or the addresses. The billing
 * and shipping taps need the loaded address ids, so they do nothing until a load has succeeded.
 */
package com.lorvilia.mobikul.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.handlers.AddressActions;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.address.AddressBookData;
import com.lorvilia.mobikul.model.customer.address.BillingShippingAddress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The dashboard's address book: the default billing and shipping addresses, which open for
 * editing, the other addresses, and a button to add one. Loaded again each time it shows, so an
 * address just saved is listed.
 */
public class AddressBookFragment extends Fragment implements View.OnClickListener {

    /**
     * Built in onCreateView from the fragment's context and used for the three taps.
     */
    private AddressActions addressActions;
    /**
     * The last successful answer; while it is null, the billing and shipping taps do nothing.
     */
    private AddressBookData addressBook;

    private final Callback<AddressBookData> addressBookCallback = new Callback<AddressBookData>() {
        @Override
        public void onResponse(Call<AddressBookData> call, Response<AddressBookData> response) {
            if (response.body() == null) {
                // Wrapping the response in HttpException lets the error handler treat an empty
                // body like an HTTP error.
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // The retry sends the auth key still stored in the session, because setAuthKey
                // runs only in the branch below.
                requestAddressBook("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else if (getView() != null) {
                // The key is stored before the success check, so a refused answer still updates
                // the session.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(getActivity(), response.body().getMessage()).show();
                    return;
                }
                addressBook = response.body();
                ((TextView) getView().findViewById(R.id.billing_address)).setText(addressBook.getBillingAddress().getValue());
                ((TextView) getView().findViewById(R.id.shipping_address)).setText(addressBook.getShippingAddress().getValue());
                LinearLayout additionalAddresses = getView().findViewById(R.id.additional_addresses);
                // Clearing first stops each resume's reload from adding a second copy of the list.
                additionalAddresses.removeAllViews();
                for (BillingShippingAddress address : addressBook.getAdditionalAddress()) {
                    TextView addressView = new TextView(getContext());
                    addressView.setText(address.getValue());
                    // setPadding takes pixels, so the 16 is not scaled to screen density.
                    addressView.setPadding(0, 16, 0, 16);
                    additionalAddresses.addView(addressView);
                }
            }
        }

        @Override
        public void onFailure(Call<AddressBookData> call, Throwable t) {
            ErrorHandler.handleError(t, getActivity());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book, container, false);
        addressActions = new AddressActions(getContext());
        view.findViewById(R.id.billing_address).setOnClickListener(this);
        view.findViewById(R.id.shipping_address).setOnClickListener(this);
        view.findViewById(R.id.add_address).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empty credentials make this the request that the callback may repeat with credentials.
        requestAddressBook("", "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_address) {
            // Adding an address needs no loaded data, so it works before the first answer arrives.
            addressActions.onClickAddNewAddress(v);
        } else if (addressBook != null && v.getId() == R.id.billing_address) {
            addressActions.onClickBillingAddress(v, addressBook.getBillingAddress().getId());
        } else if (addressBook != null && v.getId() == R.id.shipping_address) {
            addressActions.onClickShippingAddress(v, addressBook.getShippingAddress().getId());
        }
    }

    private void requestAddressBook(String apiUsername, String apiPassword) {
        // Each call builds the API service from the shared client and queues the request
        // asynchronously; the answer comes back on addressBookCallback.
        RetrofitClient.getClient().create(ApiInterface.class).getAddressBookData(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getCustomerId(getContext())
        ).enqueue(addressBookCallback);
    }
}
