/*
 * Builds one data-bound page per gallery image of the product, binding the whole product, a click
 * handler and that page's image. The root view is both added to the container and returned as the
 * page key. That is why isViewFromObject compares by identity and destroyItem casts the key back
 * to a View.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ItemViewPagerProductBannerBinding;
import com.lorvilia.mobikul.handlers.ProductImageHandler;
import com.lorvilia.mobikul.model.catalog.CatalogSingleProductData;

/**
 * One page per image of the product's gallery; a tap opens the gallery full screen at that image.
 */
public class ProductImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final CatalogSingleProductData product;

    public ProductImagePagerAdapter(Context context, CatalogSingleProductData product) {
        this.context = context;
        this.product = product;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Not attached on inflation. A PagerAdapter must add its page to the container itself,
        // which happens below after binding and tagging.
        ItemViewPagerProductBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_view_pager_product_banner, container, false);
        binding.setProduct(product);
        binding.setListener(new ProductImageHandler());
        // The position indexes the gallery directly, so getCount and this index must come from the
        // same list.
        binding.setImageGallery(product.getImageGallery().get(position));
        binding.executePendingBindings();
        // ProductImageHandler reads the image's index from its tag, which the binding cleared
        binding.getRoot().setTag(position);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return product.getImageGallery().size();
    }
}
