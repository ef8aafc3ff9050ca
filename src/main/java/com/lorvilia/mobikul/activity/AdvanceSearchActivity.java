package com.lorvilia.mobikul.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.ActivityAdvanceSearchBinding;
import com.lorvilia.mobikul.handlers.AdvanceSearchHandler;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.search.AdvanceSearchFormData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The advanced search form, built from the store's fields. Each field's view is tagged
 * "inputType/" plus its index, as AdvanceSearchHandler reads them.
 */
public class AdvanceSearchActivity extends BaseActivity {

    public ActivityAdvanceSearchBinding binding;
    public AdvanceSearchFormData form;

    /**
     * On a code 3 response to a request sent without the API credentials, the request is sent
     * once more with them.
     */
    private final Callback<AdvanceSearchFormData> formCallback = new Callback<AdvanceSearchFormData>() {
        @Override
        public void onResponse(Call<AdvanceSearchFormData> call, Response<AdvanceSearchFormData> response) {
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
                    MessageHelper.showError(AdvanceSearchActivity.this, response.body().getMessage()).show();
                    return;
                }
                showForm(response.body());
            }
        }

        @Override
        public void onFailure(Call<AdvanceSearchFormData> call, Throwable t) {
            ErrorHandler.handleError(t, AdvanceSearchActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advance_search);
        binding.setHandler(new AdvanceSearchHandler(this));
        requestForm("", "");
    }

    private void requestForm(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getAdvanceSearchFormData(
                SessionManager.getInstance().getAuthKey(), apiUsername, apiPassword, AppUtils.getStoreId(this)
        ).enqueue(formCallback);
    }

    private void showForm(AdvanceSearchFormData data) {
        form = data;
        for (int i = 0; i < form.getFieldList().size(); i++) {
            AdvanceSearchFormData.FieldData field = form.getFieldList().get(i);
            TextView label = new TextView(this);
            label.setText(field.getLabel());
            binding.content.addView(label);
            switch (field.getInputType()) {
                case "string":
                    binding.content.addView(input("inputType/" + i, InputType.TYPE_CLASS_TEXT, 0));
                    break;
                case "price":
                    binding.content.addView(range("inputType/" + i, "priceFrom", "priceTo",
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
                    break;
                case "date":
                    binding.content.addView(range("inputType/" + i, "dateFrom", "dateTo",
                            InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE));
                    break;
                case "select":
                    for (int j = 0; j < field.getOptions().size(); j++) {
                        CheckBox option = new CheckBox(this);
                        option.setTag("inputType/" + i + "/check/" + j);
                        option.setText(field.getOptions().get(j).getLabel());
                        binding.content.addView(option);
                    }
                    break;
                case "yesno":
                    CheckBox yesNo = new CheckBox(this);
                    yesNo.setTag("inputType/" + i);
                    binding.content.addView(yesNo);
                    break;
            }
        }
    }

    private EditText input(String tag, int inputType, int hint) {
        EditText editText = new EditText(this);
        editText.setTag(tag);
        editText.setInputType(inputType);
        if (hint != 0) {
            editText.setHint(hint);
        }
        return editText;
    }

    /** A "from" and a "to" input side by side. */
    private LinearLayout range(String tag, String fromTag, String toTag, int inputType) {
        LinearLayout layout = new LinearLayout(this);
        layout.setTag(tag);
        layout.addView(input(fromTag, inputType, R.string.hint_from), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(input(toTag, inputType, R.string.hint_to), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return layout;
    }
}
