package com.lorvilia.mobikul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.just4girls.android.R;
import com.lorvilia.mobikul.adapter.WishlistAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.fragment.EmptyStateFragment;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.customer.wishlist.WishlistResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The customer's wishlist; the end drawer's menu opens it, and each row's action that the store
 * accepted starts it again (single top), which reloads it.
 */
public class WishlistActivty extends BaseActivity {

    public RecyclerView recyclerView;

    /**
     * On a code 3 response to a request sent without the API credentials, the request is sent
     * once more with them. An empty wishlist shows the empty state in place of the list.
     */
    private final Callback<WishlistResponseData> wishlistCallback = new Callback<WishlistResponseData>() {
        @Override
        public void onResponse(Call<WishlistResponseData> call, Response<WishlistResponseData> response) {
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestWishlist("YOUR_API_USERNAME", "YOUR_API_PASSWORD");
            } else {
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(WishlistActivty.this, response.body().getMessage()).show();
                    return;
                }
                setCartCount(response.body().getCartCount());
                recyclerView.setAdapter(new WishlistAdapter(WishlistActivty.this, response.body().getWishlist()));
                if (response.body().getWishlist().isEmpty()) {
                    getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                            EmptyStateFragment.newInstance(android.R.drawable.star_big_off, getString(R.string.empty_wishlist),
                                    getString(R.string.add_item_to_your_wishlist_now)), EmptyStateFragment.class.getSimpleName()).commit();
                }
            }
        }

        @Override
        public void onFailure(Call<WishlistResponseData> call, Throwable t) {
            ErrorHandler.handleError(t, WishlistActivty.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.my_wishlist));
        requestWishlist("", "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestWishlist("", "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        menu.removeItem(R.id.action_search);
        menu.removeItem(R.id.action_account);
        return true;
    }

    private void requestWishlist(String apiUsername, String apiPassword) {
        RetrofitClient.getClient().create(ApiInterface.class).getWishlist(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getStoreId(this),
                AppUtils.getCustomerId(this)
        ).enqueue(wishlistCallback);
    }
}
