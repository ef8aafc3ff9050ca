package com.lorvilia.mobikul.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvilia.mobikul.adapter.SearchTermAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.search.SearchTermResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The store's popular search terms, from the start drawer's search menu.
 */
public class SearchTermActivity extends BaseActivity {

    public RecyclerView termRecycler;

    /**
     * On a code 3 response to a request sent without the API credentials, the request is sent
     * once more with them.
     */
    private final Callback<SearchTermResponseData> termCallback = new Callback<SearchTermResponseData>() {
        @Override
        public void onResponse(Call<SearchTermResponseData> call, Response<SearchTermResponseData> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestTerms("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(SearchTermActivity.this, response.body().getMessage()).show();
                    return;
                }
                termRecycler.setAdapter(new SearchTermAdapter(SearchTermActivity.this, response.body().getTermList()));
            }
        }

        @Override
        public void onFailure(Call<SearchTermResponseData> call, Throwable t) {
            ErrorHandler.handleError(t, SearchTermActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        termRecycler = new RecyclerView(this);
        termRecycler.setLayoutManager(new LinearLayoutManager(this));
        setContentView(termRecycler);
        requestTerms("", "");
    }

    private void requestTerms(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getSearchTermList(
                SessionManager.getInstance().getAuthKey(), apiUsername, apiPassword, AppUtils.getStoreId(this)
        ).enqueue(termCallback);
    }
}
