package com.lorvilia.mobikul.activity;

import android.annotation.TargetApi;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.just4girls.android.R;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.CmsPageDetailsBinding;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.CMSPageDataResponse;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Activity to show the cms page
 * <p>
 * This activity shows the page which is selected by user to show in a webview
 * Webview is not clickable
 */
public class CMSPageDetailsActivity extends BaseActivity {

    private CmsPageDetailsBinding binding;
    private int pageId = 0;

    /**
     * This callback is responsible to load page data.
     */
    private Callback<CMSPageDataResponse> pageCallback = new Callback<CMSPageDataResponse>() {

        // A response code of 3 on a request sent without the API credentials makes this callback
        // send it once more with them and hand the result back to itself. A code 3 to that second
        // request closes the progress dialog and shows the store's message.
        @Override
        public void onResponse(Call<CMSPageDataResponse> call, Response<CMSPageDataResponse> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                RetrofitClient.getClient().create(ApiInterface.class).getCMSPageData(
                        SessionManager.getInstance().getAuthKey(),
                        "YOUR_API_USERNAME",
                        "YOUR_API_PASSWORD",
                        CMSPageDetailsActivity.this.pageId
                )
                        .enqueue(pageCallback);

            } else if (!response.body().isSuccess()) {
                // a refused request (code 3 to the credentials too) or an unknown page shows the
                // store's message
                progressDialog.dismiss();
                MessageHelper.showError(CMSPageDetailsActivity.this, response.body().getMessage()).show();
            } else {
                // The toolbar title was set to empty in loadCmsPage, so it stays blank until the
                // page data arrives.
                setToolbarTitle(response.body().getTitle());
                binding.setModel(response.body());
                binding.webView.getSettings().setDefaultFontSize(16);
                binding.webView.setFocusableInTouchMode(false);
                binding.webView.setFocusable(false);
                binding.webView.setClickable(false);
                binding.webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onLoadResource(WebView view, String url) {
                        Log.d("DEBUG", "onLoadResource: " + url);
                        super.onLoadResource(view, url);
                    }

                    // Both overloads return true, so tapped links never load inside this WebView.
                    // API 24 and later call the request overload; older versions call the String
                    // overload.
                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return true;
                    }

                });
                // The dialog is dismissed only after the page has been set up.
                progressDialog.dismiss();
            }
        }

        @Override
        public void onFailure(Call<CMSPageDataResponse> call, Throwable t) {
            progressDialog.dismiss();
            ErrorHandler.handleError(t, CMSPageDetailsActivity.this);
        }

    };

    /**
     * The first request sends empty credentials. The dialog cannot be cancelled, so the user waits
     * until the page loads or an error is handled.
     */
    private void loadCmsPage() {
        setHomeButtonEnabled(true);
        setToolbarVisible(true);
        setToolbarTitle("");
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper()
                .setBarColor(R.color.colorAccent);
        progressDialog.setTitleText(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The intent must carry extras with an int "identifier". If that key is missing, the value
        // reads as 0.
        pageId = getIntent().getExtras().getInt("identifier");
        RetrofitClient
                .getClient()
                .create(ApiInterface.class)
                .getCMSPageData(
                        SessionManager.getInstance().getAuthKey(),
                        "",
                        "",
                        pageId
                )
                .enqueue(pageCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the request starts, because the callback writes into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cmspage_details);
        loadCmsPage();
    }

}
