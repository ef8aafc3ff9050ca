package android.databinding;

import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ActivityHomeBinding;
import com.lorvilia.mobikul.databinding.DrawerEndHeaderBinding;
import com.lorvilia.mobikul.databinding.DrawerEndItemBinding;
import com.lorvilia.mobikul.databinding.FeaturedCategoryItemBinding;
import com.lorvilia.mobikul.databinding.FragmentCreateAccountBinding;
import com.lorvilia.mobikul.databinding.HotDealsItemBinding;
import com.lorvilia.mobikul.databinding.ItemMarketplaceBinding;
import com.lorvilia.mobikul.databinding.ItemViewPagerHomeBannerBinding;
import com.lorvilia.mobikul.databinding.MaterialSearchViewBinding;
import com.lorvilia.mobikul.databinding.NavEndLoggedInHeaderBinding;
import com.lorvilia.mobikul.databinding.NavEndLoggedOutHeaderBinding;
import com.lorvilia.mobikul.databinding.ProductGridItemBinding;

/**
 * Hand-written stand-in for the class the data binding compiler generates. DataBindingUtil
 * (library 1.3.1) does {@code new DataBinderMapper()} and calls the methods below; ViewDataBinding
 * reads TARGET_MIN_SDK (>= 14 keeps the binding on the root view with setTag(R.id.dataBinding)).
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_home:
                return ActivityHomeBinding.bind(view, bindingComponent);
            case R.layout.item_marketplace:
                return ItemMarketplaceBinding.bind(view, bindingComponent);
            case R.layout.material_search_view:
                return MaterialSearchViewBinding.bind(view, bindingComponent);
            case R.layout.item_view_pager_home_banner:
                return ItemViewPagerHomeBannerBinding.bind(view, bindingComponent);
            case R.layout.item_featured_category:
                return FeaturedCategoryItemBinding.bind(view, bindingComponent);
            case R.layout.item_product_grid_view:
                return ProductGridItemBinding.bind(view, bindingComponent);
            case R.layout.item_hot_deals:
                return HotDealsItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_create_account:
                return FragmentCreateAccountBinding.bind(view, bindingComponent);
            case R.layout.custom_nav_end_header_loggedout:
                return NavEndLoggedOutHeaderBinding.bind(view, bindingComponent);
            case R.layout.custom_nav_end_header_loggedin:
                return NavEndLoggedInHeaderBinding.bind(view, bindingComponent);
            case R.layout.item_drawer_end_header:
                return DrawerEndHeaderBinding.bind(view, bindingComponent);
            case R.layout.item_drawer_end:
                return DrawerEndItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // only layouts with <merge> roots bind several views, and the app has none
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_home_0":
                return R.layout.activity_home;
            case "layout/item_marketplace_0":
                return R.layout.item_marketplace;
            case "layout/material_search_view_0":
                return R.layout.material_search_view;
            case "layout/item_view_pager_home_banner_0":
                return R.layout.item_view_pager_home_banner;
            case "layout/item_featured_category_0":
                return R.layout.item_featured_category;
            case "layout/item_product_grid_view_0":
                return R.layout.item_product_grid_view;
            case "layout/item_hot_deals_0":
                return R.layout.item_hot_deals;
            case "layout/fragment_create_account_0":
                return R.layout.fragment_create_account;
            case "layout/custom_nav_end_header_loggedout_0":
                return R.layout.custom_nav_end_header_loggedout;
            case "layout/custom_nav_end_header_loggedin_0":
                return R.layout.custom_nav_end_header_loggedin;
            case "layout/item_drawer_end_header_0":
                return R.layout.item_drawer_end_header;
            case "layout/item_drawer_end_0":
                return R.layout.item_drawer_end;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
