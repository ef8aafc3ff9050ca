/*
 * Shows one product fetched from the store. onCreate works out the product id from the intent
 * extras, shows the loading state and sends the first request without API credentials.
 * productCallback either repeats that request once with credentials or stores the returned auth
 * key and, on success, passes the data to showProduct. showProduct fills the binding, the image
 * slider, the tier price list, a title and spinner for each custom option, and the related
 * products. getSelectedOptions later reads those spinners back, and getProduct returns null until
 * a successful response has arrived.
 */
package com.lorvilia.mobikul.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.adapter.ProductGridAdapter;
import com.lorvilia.mobikul.adapter.ProductImagePagerAdapter;
import com.lorvilia.mobikul.adapter.TierPriceAdapter;
import com.lorvilia.mobikul.connection.ApiInterface;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.ActivityProductBinding;
import com.lorvilia.mobikul.handlers.ProductEventListener;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.ErrorHandler;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.SessionManager;
import com.lorvilia.mobikul.model.catalog.CatalogSingleProductData;
import com.lorvilia.mobikul.model.catalog.ProductData;
import com.lorvilia.mobikul.model.product.ProductCustomOption;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The product page: the product named by "productId" (a banner, a push message, a notification,
 * the cart, the wishlist, a search suggestion) or the one at "selectedProductnumber" in
 * "productPageDataList" (a product list), as the store answers it.
 */
public class NewProductActivity extends BaseActivity {

    /**
     * Created in onCreate before the first request, because both the callback and showProduct
     * write to it.
     */
    private ActivityProductBinding binding;
    /**
     * Holds the last successful response; it stays null while loading and after a refused or
     * failed request.
     */
    private CatalogSingleProductData product;
    /**
     * Set once in onCreate and read by every requestProduct call, so the credentialed retry asks
     * for the same product.
     */
    private int productId;

    /**
     * On a code 3 response to a request sent without the API credentials, the request is sent
     * once more with them.
     */
    private final Callback<CatalogSingleProductData> productCallback = new Callback<CatalogSingleProductData>() {
        @Override
        public void onResponse(Call<CatalogSingleProductData> call, Response<CatalogSingleProductData> response) {
            // A missing body, as Retrofit gives for a non-2xx status, is wrapped in an
            // HttpException so onFailure clears the loading state and reports it.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // response code 3 on a request sent without the API credentials: repeat it once with them
            if (response.body().getResponseCode() == 3 && call.request().header("apiUsername").isEmpty()) {
                requestProduct("API_USERNAME", "API_PASSWORD");
            } else {
                // The auth key is saved before the success check, so even a refused reply updates
                // the key that later requests send.
                SessionManager.getInstance().setAuthKey(response.body().getAuthKey());
                // a refused request (code 3 to the credentials too) shows the store's message
                if (!response.body().isSuccess()) {
                    binding.setLoading(false);
                    MessageHelper.showError(NewProductActivity.this, response.body().getMessage()).show();
                    return;
                }
                showProduct(response.body());
            }
        }

        @Override
        public void onFailure(Call<CatalogSingleProductData> call, Throwable t) {
            // Loading is cleared here as well, so a network error does not leave the page in its
            // loading state.
            binding.setLoading(false);
            ErrorHandler.handleError(t, NewProductActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product);
        ArrayList<ProductData> productList = getIntent().getParcelableArrayListExtra("productPageDataList");
        // From a list with three products and selectedProductnumber 2, the third product's entity
        // id is used; a missing index defaults to 0, the first product. Without a list, the
        // productId extra is used, defaulting to 0.
        productId = productList != null
                ? productList.get(getIntent().getIntExtra("selectedProductnumber", 0)).getEntityId()
                : getIntent().getIntExtra("productId", 0);
        // This title from the caller is shown only until showProduct replaces it with the store's
        // product name.
        setToolbarTitle(getIntent().getStringExtra("productName"));
        setDisplayHomeAsUpEnabled(true);
        binding.setListener(new ProductEventListener());
        binding.setLoading(true);
        requestProduct("", "");
    }

    private void requestProduct(String apiUsername, String apiPassword) {
        // Each call sends the session's current auth key with the given credentials, and every
        // answer arrives at productCallback.
        RetrofitClient.getClient().create(ApiInterface.class).getProductPageData(
                SessionManager.getInstance().getAuthKey(),
                apiUsername,
                apiPassword,
                AppUtils.getStoreId(this),
                AppUtils.getCustomerId(this),
                AppUtils.getQuoteId(this),
                productId
        ).enqueue(productCallback);
    }

    private void showProduct(CatalogSingleProductData data) {
        product = data;
        setToolbarTitle(data.getName());
        setCartCount(data.getCartCount());
        binding.setProduct(data);
        binding.setLoading(false);
        binding.sliderViewPager.setAdapter(new ProductImagePagerAdapter(this, data));
        // The true argument keeps the dot tabs in step if the slider's adapter contents change.
        binding.sliderDotsTabLayout.setupWithViewPager(binding.sliderViewPager, true);
        binding.tierPricesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.tierPricesRecyclerView.setAdapter(new TierPriceAdapter(data.getTierPrices()));
        // Each option appends a title TextView and then a Spinner, in the options' order, to
        // whatever the layout already holds. The spinner's tag carries the option id that
        // getSelectedOptions reads back.
        for (ProductCustomOption option : data.getCustomOptions()) {
            TextView title = new TextView(this);
            title.setText(option.getTitle());
            Spinner values = new Spinner(this);
            values.setTag(option.getId());
            values.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, option.getValues()));
            binding.customOptionsLayout.addView(title);
            binding.customOptionsLayout.addView(values);
        }
        binding.relatedProductsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.relatedProductsView.setAdapter(new ProductGridAdapter(this, data.getRelatedProductListData()));
        // Applies the bound values now rather than on the next frame, so the page is complete as
        // soon as the response is handled.
        binding.executePendingBindings();
    }

    public CatalogSingleProductData getProduct() {
        return product;
    }

    public ActivityProductBinding getBinding() {
        return binding;
    }

    /**
     * The value chosen for each option, by option id.
     */
    public JSONObject getSelectedOptions() {
        // Only Spinner children count; the title TextViews are skipped. For example, spinners
        // tagged 5 and 7 showing "Red" and "M" give {"5":"Red","7":"M"}. Two spinners with the
        // same id keep the later one's value, and an empty layout gives an empty object.
        Map<String, Object> options = new HashMap<>();
        for (int i = 0; i < binding.customOptionsLayout.getChildCount(); i++) {
            View child = binding.customOptionsLayout.getChildAt(i);
            if (child instanceof Spinner) {
                options.put(String.valueOf(child.getTag()), ((Spinner) child).getSelectedItem());
            }
        }
        return new JSONObject(options);
    }
}
