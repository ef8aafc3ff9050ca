package com.lorvilia.mobikul.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.just4girls.android.R;
import com.lorvilia.mobikul.adapter.DownloadsAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.ActivityMyDownloadableProductsBinding;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.downloadable.DownloadableProductListData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The customer's downloadable products; the end drawer's menu opens it.
 */
public class MyDownloadableProductsActivity extends BaseActivity {

    public ActivityMyDownloadableProductsBinding binding;

    /**
     * On a code 3 response to a request sent without the API credentials, the request is sent
     * once more with them.
     */
    private final Callback<DownloadableProductListData> downloadsCallback = new Callback<DownloadableProductListData>() {
        @Override
        public void onResponse(Call<DownloadableProductListData> call, Response<DownloadableProductListData> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestDownloads("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(MyDownloadableProductsActivity.this, response.body().getMessage()).show();
                    return;
                }
                binding.downloadableRecyclerView.setAdapter(new DownloadsAdapter(MyDownloadableProductsActivity.this, response.body().getDownloadsList()));
            }
        }

        @Override
        public void onFailure(Call<DownloadableProductListData> call, Throwable t) {
            ErrorHandler.handleError(t, MyDownloadableProductsActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_downloadable_products);
        binding.downloadableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.my_downloads));
        requestDownloads("", "");
    }

    private void requestDownloads(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getDownloadableProductList(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getStoreId(this),
                AppUtils.getCustomerId(this)
        ).enqueue(downloadsCallback);
    }
}
