/*
 * Requests the store's create-account form as soon as the view is inflated, then binds the
 * returned data and a handler built by the application object. The callback follows a
 * credential-repeat pattern. The first request carries empty credentials and a code 3 answer
 * repeats it with them. Otherwise the returned auth key is stored and either the form is shown or
 * the store's error is displayed. After showForm, gender radio changes and prefix or suffix
 * spinner picks are written into the same form data object, so those listeners rely on showForm
 * having set formData.
 */
package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.FragmentCreateAccountBinding;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.MobikulApplication;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.signup.CreateAccountFormData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The create-account form, from the sign-in screen's register button. The store tells which
 * fields it shows and requires; the chosen gender and prefix or suffix options go into the form.
 */
public class CreateAccountFragment extends Fragment implements CreateAccountCallback,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private FragmentCreateAccountBinding binding;
    private CreateAccountFormData formData;

    /**
     * On a code 3 response to a request sent without the API credentials it is sent once more with
     * them.
     */
    private final Callback<CreateAccountFormData> formDataCallback = new Callback<CreateAccountFormData>() {
        @Override
        public void onResponse(Call<CreateAccountFormData> call, Response<CreateAccountFormData> response) {
            // Retrofit leaves the body null for a non-2xx status; it is routed to onFailure as an
            // HttpException so ErrorHandler reports it.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestFormData("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else if (isAdded()) {
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(getActivity(), response.body().getMessage()).show();
                    return;
                }
                showForm(response.body());
            }
        }

        @Override
        public void onFailure(Call<CreateAccountFormData> call, Throwable t) {
            ErrorHandler.handleError(t, getActivity());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_account, container, false);
        // The request starts while the view is still being created; the fragment is already
        // attached to its context at this point.
        requestFormData("", "");
        return binding.getRoot();
    }

    @Override
    public FragmentCreateAccountBinding getBinding() {
        return binding;
    }

    /**
     * The apiUsername header of this call is what the callback reads to tell the first request
     * from the repeat.
     */
    private void requestFormData(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getCreateAccountFormData(
                SessionManager.getInstance().getAuthKey(), apiUsername, apiPassword, AppUtils.getStoreId(getContext())
        ).enqueue(formDataCallback);
    }

    private void showForm(CreateAccountFormData formData) {
        this.formData = formData;
        binding.setData(formData);
        // The host activity's application must be MobikulApplication. The handler gets the
        // customer id, this fragment as the CreateAccountCallback whose fields show errors, and
        // the same formData the listeners below update.
        binding.setHandler(((MobikulApplication) getActivity().getApplication()).createAccountFormHandler(
                getContext(), AppUtils.getCustomerId(getContext()), this, formData));
        binding.genderView.setOnCheckedChangeListener(this);
        // A spinner gets an adapter and this listener only when the store sends options for it;
        // otherwise it never calls onItemSelected.
        if (formData.isPrefixHasOptions()) {
            binding.prefixView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, formData.getPrefixOptions()));
            binding.prefixView.setOnItemSelectedListener(this);
        }
        if (formData.isSuffixHasOptions()) {
            binding.suffixView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, formData.getSuffixOptions()));
            binding.suffixView.setOnItemSelectedListener(this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Gender is stored as the checked button's visible text, not as its view id.
        formData.setGender(((RadioButton) group.findViewById(checkedId)).getText().toString());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both spinners: any spinner other than the prefix one is treated as
        // the suffix.
        if (parent == binding.prefixView) {
            formData.setPrefix((String) parent.getItemAtPosition(position));
        } else {
            formData.setSuffix((String) parent.getItemAtPosition(position));
        }
    }

    /**
     * With nothing selected, the last prefix or suffix stays as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
