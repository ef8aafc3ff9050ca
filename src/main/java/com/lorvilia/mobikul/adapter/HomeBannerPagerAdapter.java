/*
 * Feeds the home screen's banner ViewPager from a list of banner images. Each page is inflated and
 * bound when the pager asks for it, added to the container and removed again in destroyItem. The
 * root view itself serves as the page key, which keeps instantiateItem, isViewFromObject and
 * destroyItem consistent.
 */
package com.lorvilia.mobikul.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ItemViewPagerHomeBannerBinding;
import com.lorvilia.mobikul.handlers.HomeBannerClickHandler;
import com.lorvilia.mobikul.model.catalog.BannerImage;

import java.util.List;

public class HomeBannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private List<BannerImage> bannerImages;

    public HomeBannerPagerAdapter(Context context, List<BannerImage> bannerImages) {
        this.context = context;
        this.bannerImages = bannerImages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without being attached, so it can be bound before the explicit
        // addView below.
        ItemViewPagerHomeBannerBinding binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.item_view_pager_home_banner, container, false));
        binding.setBanner(bannerImages.get(position));
        binding.setListener(new HomeBannerClickHandler());
        binding.executePendingBindings();
        container.addView(binding.getRoot());
        // Returning the root view makes it the page key, so destroyItem can cast it back to View
        // and isViewFromObject can compare by identity.
        return binding.getRoot();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is true only for the very view instance that instantiateItem returned.
        return view == object;
    }

    @Override
    public int getCount() {
        // The page count is the list size. An empty list gives a pager with no pages.
        return bannerImages.size();
    }
}
