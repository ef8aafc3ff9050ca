package com.lorvilia.mobikul.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.just4girls.android.R;
import com.lorvilia.mobikul.adapter.StreetAddressAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.BaseModel;
import com.lorvilia.mobikul.model.customer.address.AddressFormData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The address form, opened by AddressActions with the extras activityTitle and billingAddressId
 * (the saved address to edit; none for a new address). The store gives the address and its number
 * of street lines; a form with a blank required field or first street line is refused, a valid one
 * is saved to the store.
 */
public class NewAddressActivity extends BaseActivity implements View.OnClickListener {

    private int addressId;
    private EditText firstName;
    private EditText lastName;
    private EditText telephone;
    private RecyclerView street;
    private EditText city;
    private EditText region;
    private EditText postcode;
    private EditText country;
    private JSONObject addressData;

    private final Callback<AddressFormData> formCallback = new Callback<AddressFormData>() {
        @Override
        public void onResponse(Call<AddressFormData> call, Response<AddressFormData> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestForm("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(NewAddressActivity.this, response.body().getMessage()).show();
                    return;
                }
                AddressFormData form = response.body();
                firstName.setText(form.getFirstName());
                lastName.setText(form.getLastName());
                telephone.setText(form.getTelephone());
                street.setAdapter(new StreetAddressAdapter(NewAddressActivity.this, form.getStreet(), form.getStreetLineCount()));
                city.setText(form.getCity());
                region.setText(form.getRegion());
                postcode.setText(form.getPostcode());
                country.setText(form.getCountryId());
            }
        }

        @Override
        public void onFailure(Call<AddressFormData> call, Throwable t) {
            ErrorHandler.handleError(t, NewAddressActivity.this);
        }
    };

    private final Callback<BaseModel> saveCallback = new Callback<BaseModel>() {
        @Override
        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                saveAddress("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                if (response.body().isSuccess()) {
                    finish();
                } else {
                    MessageHelper.showError(NewAddressActivity.this, response.body().getMessage()).show();
                }
            }
        }

        @Override
        public void onFailure(Call<BaseModel> call, Throwable t) {
            ErrorHandler.handleError(t, NewAddressActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        setToolbarTitle(getIntent().getStringExtra("activityTitle"));
        setHomeButtonEnabled(true);
        addressId = getIntent().getIntExtra("billingAddressId", 0);
        firstName = findViewById(R.id.first_name);
        lastName = findViewById(R.id.last_name);
        telephone = findViewById(R.id.telephone);
        street = findViewById(R.id.street);
        street.setLayoutManager(new LinearLayoutManager(this));
        city = findViewById(R.id.city);
        region = findViewById(R.id.region);
        postcode = findViewById(R.id.postcode);
        country = findViewById(R.id.country);
        findViewById(R.id.save_address).setOnClickListener(this);
        requestForm("", "");
    }

    /**
     * Saves the form when every field and the first street line hold text; otherwise the first
     * blank one shows its error and takes the focus.
     */
    @Override
    public void onClick(View v) {
        StreetAddressAdapter streetAdapter = (StreetAddressAdapter) street.getAdapter();
        if (streetAdapter == null || !isFilled(firstName) || !isFilled(lastName) || !isFilled(telephone)) {
            return;
        }
        if (!streetAdapter.validateFirstStreet()) {
            street.requestFocus();
            return;
        }
        if (!isFilled(city) || !isFilled(region) || !isFilled(postcode) || !isFilled(country)) {
            return;
        }
        try {
            JSONArray streetLines = new JSONArray();
            for (int i = 0; i < streetAdapter.getItemCount(); i++) {
                streetLines.put(streetAdapter.getStreetValue(i));
            }
            addressData = new JSONObject()
                    .put("firstName", firstName.getText().toString())
                    .put("lastName", lastName.getText().toString())
                    .put("telephone", telephone.getText().toString())
                    .put("street", streetLines)
                    .put("city", city.getText().toString())
                    .put("region", region.getText().toString())
                    .put("postcode", postcode.getText().toString())
                    .put("country_id", country.getText().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        saveAddress("", "");
    }

    private boolean isFilled(EditText field) {
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(field.getHint() + " " + getString(R.string.is_require_text));
            field.requestFocus();
            return false;
        }
        return true;
    }

    private void requestForm(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getAddressFormData(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getCustomerId(this),
                addressId
        ).enqueue(formCallback);
    }

    private void saveAddress(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).saveAddress(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getCustomerId(this),
                addressId,
                addressData
        ).enqueue(saveCallback);
    }
}
