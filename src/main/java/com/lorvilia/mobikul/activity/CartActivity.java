/*
 * Shows the cart. loadCart sends a cart-details request built from the stored auth key, store id,
 * screen width, customer id and quote id. cartCallback then fills the binding, the cart count and
 * the item list from the reply, or swaps in an empty-state fragment when the cart has no items.
 * The request is sent from onCreate and again from each onResume and onNewIntent, so the cart is
 * refreshed whenever the screen returns. isVirtual, taken from the last successful reply, goes to
 * checkout from onActivityResult, and scrolling slides the bottom bar out of view and back.
 */
package com.lorvilia.mobikul.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.adapter.CartItemsAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.CartBinding;
import com.lorvilia.mobikul.fragment.EmptyStateFragment;
import com.lorvilia.mobikul.handlers.CartActions;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.cart.CartDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * CartActivity class for showing cart details.
 */
public class CartActivity extends BaseActivity {

    private CartBinding binding;
    /**
     * Stays false until a successful cart reply sets it, and is passed to CheckoutActivity under
     * the extra "isVirtual".
     */
    public Boolean isVirtual = false;

    /**
     * On a code 3 response to a request sent without credentials, this callback sends it once more
     * with them. Store, screen width, customer and quote are read again when the retry is sent.
     */
    private final Callback<CartDetailsResponse> cartCallback = new Callback<CartDetailsResponse>() {

        @Override
        public void onResponse(Call<CartDetailsResponse> call, Response<CartDetailsResponse> response) {
            // Retrofit gives a null body for a non-2xx status, so such a reply is wrapped in an
            // HttpException and sent down the same failure path as a network error.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                // Only the requests from loadCart carry an empty "apiUsername" header. The retry
                // sends a non-empty one, so a second code 3 reaches the else branch instead of
                // retrying forever.
                RetrofitClient
                        .getClient()
                        .create(ApiInterface.class)
                        .getCartDetails(
                                SessionManager.getInstance().getAuthKey(),
                                "YOUR_API_USERNAME",
                                "YOUR_API_PASSWORD",
                                AppUtils.getStoreId(CartActivity.this),
                                MessageHelper.getScreenWidth(),
                                AppUtils.getCustomerId(CartActivity.this),
                                AppUtils.getQuoteId(CartActivity.this)
                        )
                        .enqueue(cartCallback);
            } else {
                // Every response that is not repeated replaces the stored auth key, so later
                // requests send the key from this response.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    MessageHelper.showError(CartActivity.this, response.body().getMessage()).show();
                    return;
                }
                // The cart count is updated before the model is bound, and only for replies that
                // report success.
                setCartCount(response.body().getCartCount());
                binding.setModel(response.body());
                binding.setHandlers(new CartActions(CartActivity.this));
                binding.executePendingBindings();
                isVirtual = response.body().getIsVirtual();
                // An empty cart hides the main container and replaces the whole content view with
                // the empty-bag fragment, tagged with its class name. Returning here leaves the
                // item list without a new adapter.
                if (response.body().getItems().size() == 0) {
                    binding.mainContainer.setVisibility(View.GONE);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(android.R.id.content, EmptyStateFragment.newInstance(R.drawable.ic_vector_empty_cart, getString(R.string.empty_bag), getString(R.string.add_item_to_your_bag_now)), EmptyStateFragment.class.getSimpleName());
                    fragmentTransaction.commit();
                    return;
                }
                // A new layout manager and adapter are made on every successful load, so each
                // refresh rebinds the full item list.
                binding.cartItemsRecyclerView.setLayoutManager(new LinearLayoutManager(CartActivity.this));
                binding.cartItemsRecyclerView.setAdapter(new CartItemsAdapter(CartActivity.this, response.body().getItems()));
            }
        }

        @Override
        public void onFailure(Call<CartDetailsResponse> call, Throwable t) {
            // Failures print the stack trace and show a generic message instead of the store's
            // text.
            t.printStackTrace();
            MessageHelper.showError(CartActivity.this, getString(R.string.error_request_failed)).show();
        }
    };

    private void loadCart() {
        // This undoes the GONE set by an earlier empty reply before the new reply arrives.
        binding.mainContainer.setVisibility(View.VISIBLE);
        RetrofitClient
                .getClient()
                .create(ApiInterface.class)
                .getCartDetails(
                        SessionManager.getInstance().getAuthKey(),
                        "",
                        "",
                        AppUtils.getStoreId(CartActivity.this),
                        MessageHelper.getScreenWidth(),
                        AppUtils.getCustomerId(CartActivity.this),
                        AppUtils.getQuoteId(CartActivity.this)
                )
                .enqueue(cartCallback);
    }

    /**
     * Function to get binding.
     *
     * @return binding
     */
    public CartBinding getBinding() {
        // Gives code outside the activity access to the views and model bound here.
        return binding;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checkout opens only when request 0 or 1 reports success.
        if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            // The flag sent is whatever the most recent successful cart reply reported.
            Intent intent = new Intent(this, CheckoutActivity.class);
            intent.putExtra("isVirtual", isVirtual);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart);
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.title_activity_cart));
        loadCart();
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Slide the bottom bar away while scrolling down, bring it back near the end or when scrolling up
                if (scrollY - oldScrollY >= 0 && scrollY <= binding.scrollView.getChildAt(0).getHeight() - binding.scrollView.getHeight() - 100) {
                    // Example: with content 2000 px tall in a 1200 px view, the limit is 2000 -
                    // 1200 - 100 = 700. The bar moves 200 px down while scrolling down with
                    // scrollY up to 700, and returns past 700 or on any upward scroll.
                    binding.bottomBar.animate().translationY(200);
                } else {
                    binding.bottomBar.animate().translationY(0);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added, so the options menu is empty.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent makes later getIntent calls return it before the cart is
        // reloaded.
        setIntent(intent);
        loadCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows the current cart after returning from another activity.
        loadCart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
