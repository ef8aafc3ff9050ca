package android.databinding;

import android.view.View;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ActivityAdvanceSearchBinding;
import com.lorvilia.mobikul.databinding.ActivityCatalogProductBinding;
import com.lorvilia.mobikul.databinding.ActivityHomeBinding;
import com.lorvilia.mobikul.databinding.CmsPageDetailsBinding;
import com.lorvilia.mobikul.databinding.DrawerStartCategoryBinding;
import com.lorvilia.mobikul.databinding.DrawerStartSubcategoryBinding;
import com.lorvilia.mobikul.databinding.DrawerStartStoreBinding;
import com.lorvilia.mobikul.databinding.DrawerStartStoreViewBinding;
import com.lorvilia.mobikul.databinding.BottomSheetCartBinding;
import com.lorvilia.mobikul.databinding.CartBinding;
import com.lorvilia.mobikul.databinding.CartItemBinding;
import com.lorvilia.mobikul.databinding.EmptyStateBinding;
import com.lorvilia.mobikul.databinding.DrawerStartSearchBinding;
import com.lorvilia.mobikul.databinding.CatalogProductGridItemBinding;
import com.lorvilia.mobikul.databinding.CatalogProductListItemBinding;
import com.lorvilia.mobikul.databinding.DrawerEndHeaderBinding;
import com.lorvilia.mobikul.databinding.DrawerEndItemBinding;
import com.lorvilia.mobikul.databinding.FeaturedCategoryItemBinding;
import com.lorvilia.mobikul.databinding.FragmentCreateAccountBinding;
import com.lorvilia.mobikul.databinding.HotDealsItemBinding;
import com.lorvilia.mobikul.databinding.ItemMarketplaceBinding;
import com.lorvilia.mobikul.databinding.ItemSearchTermBinding;
import com.lorvilia.mobikul.databinding.ItemViewPagerHomeBannerBinding;
import com.lorvilia.mobikul.databinding.MaterialSearchViewBinding;
import com.lorvilia.mobikul.databinding.NotificationItemBinding;
import com.lorvilia.mobikul.databinding.OtherNotificationBinding;
import com.lorvilia.mobikul.databinding.NavEndLoggedInHeaderBinding;
import com.lorvilia.mobikul.databinding.NavEndLoggedOutHeaderBinding;
import com.lorvilia.mobikul.databinding.ProductGridItemBinding;
import com.lorvilia.mobikul.databinding.SelectedFilterItemBinding;
import com.lorvilia.mobikul.databinding.ActivityProductBinding;
import com.lorvilia.mobikul.databinding.ItemViewPagerProductBannerBinding;
import com.lorvilia.mobikul.databinding.ItemTierPriceBinding;
import com.lorvilia.mobikul.databinding.FragmentProductBinding;
import com.lorvilia.mobikul.databinding.ActivityFullScreenImageScrollBinding;
import com.lorvilia.mobikul.databinding.ActivityLoginBinding;
import com.lorvilia.mobikul.databinding.ActivityLinkedinLoginBinding;
import com.lorvilia.mobikul.databinding.ActivityCheckoutBinding;
import com.lorvilia.mobikul.databinding.CheckoutBillingShippingBinding;
import com.lorvilia.mobikul.databinding.NewAddressStreetBinding;
import com.lorvilia.mobikul.databinding.ShippingMethodBinding;
import com.lorvilia.mobikul.databinding.CheckoutShippingMethodItemBinding;
import com.lorvilia.mobikul.databinding.PaymentMethodBinding;
import com.lorvilia.mobikul.databinding.OrderReviewBinding;
import com.lorvilia.mobikul.databinding.OrderReviewItemBinding;
import com.lorvilia.mobikul.databinding.OrderPlacedBinding;
import com.lorvilia.mobikul.databinding.ActivityCustomerDashboardBinding;
import com.lorvilia.mobikul.databinding.ReviewListBinding;
import com.lorvilia.mobikul.databinding.OrderItemBinding;
import com.lorvilia.mobikul.databinding.OrderDetailBinding;
import com.lorvilia.mobikul.databinding.OrderProductInfoBinding;
import com.lorvilia.mobikul.databinding.ItemWishlistBinding;
import com.lorvilia.mobikul.databinding.ActivityMyDownloadableProductsBinding;
import com.lorvilia.mobikul.databinding.MyDownloadsItemBinding;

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
            case R.layout.activity_cmspage_details:
                return CmsPageDetailsBinding.bind(view, bindingComponent);
            case R.layout.item_drawer_start_category:
                return DrawerStartCategoryBinding.bind(view, bindingComponent);
            case R.layout.item_drawer_start_subcategory:
                return DrawerStartSubcategoryBinding.bind(view, bindingComponent);
            case R.layout.item_drawer_start_store:
                return DrawerStartStoreBinding.bind(view, bindingComponent);
            case R.layout.item_drawer_start_store_view:
                return DrawerStartStoreViewBinding.bind(view, bindingComponent);
            case R.layout.item_notification_list:
                return NotificationItemBinding.bind(view, bindingComponent);
            case R.layout.activity_other_notification:
                return OtherNotificationBinding.bind(view, bindingComponent);
            case R.layout.activity_cart:
                return CartBinding.bind(view, bindingComponent);
            case R.layout.item_cart:
                return CartItemBinding.bind(view, bindingComponent);
            case R.layout.bottom_sheet_cart_proceed_to_checkout:
                return BottomSheetCartBinding.bind(view, bindingComponent);
            case R.layout.fragment_empty:
                return EmptyStateBinding.bind(view, bindingComponent);
            case R.layout.item_search_term:
                return ItemSearchTermBinding.bind(view, bindingComponent);
            case R.layout.item_drawer_start_search:
                return DrawerStartSearchBinding.bind(view, bindingComponent);
            case R.layout.activity_advance_search:
                return ActivityAdvanceSearchBinding.bind(view, bindingComponent);
            case R.layout.activity_catalog_product:
                return ActivityCatalogProductBinding.bind(view, bindingComponent);
            case R.layout.item_catalog_product_grid:
                return CatalogProductGridItemBinding.bind(view, bindingComponent);
            case R.layout.item_catalog_product_list:
                return CatalogProductListItemBinding.bind(view, bindingComponent);
            case R.layout.item_catalog_selected_filter:
                return SelectedFilterItemBinding.bind(view, bindingComponent);
            case R.layout.custom_nav_end_header_loggedout:
                return NavEndLoggedOutHeaderBinding.bind(view, bindingComponent);
            case R.layout.custom_nav_end_header_loggedin:
                return NavEndLoggedInHeaderBinding.bind(view, bindingComponent);
            case R.layout.item_drawer_end_header:
                return DrawerEndHeaderBinding.bind(view, bindingComponent);
            case R.layout.item_drawer_end:
                return DrawerEndItemBinding.bind(view, bindingComponent);
            case R.layout.activity_product:
                return ActivityProductBinding.bind(view, bindingComponent);
            case R.layout.item_view_pager_product_banner:
                return ItemViewPagerProductBannerBinding.bind(view, bindingComponent);
            case R.layout.item_tier_price:
                return ItemTierPriceBinding.bind(view, bindingComponent);
            case R.layout.fragment_product:
                return FragmentProductBinding.bind(view, bindingComponent);
            case R.layout.activity_full_screen_image_scroll:
                return ActivityFullScreenImageScrollBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_linkedin_login:
                return ActivityLinkedinLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_checkout:
                return ActivityCheckoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_checkout:
                return CheckoutBillingShippingBinding.bind(view, bindingComponent);
            case R.layout.item_new_address_street:
                return NewAddressStreetBinding.bind(view, bindingComponent);
            case R.layout.fragment_shipping_method:
                return ShippingMethodBinding.bind(view, bindingComponent);
            case R.layout.item_checkout_shipping_method:
                return CheckoutShippingMethodItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_payment_method:
                return PaymentMethodBinding.bind(view, bindingComponent);
            case R.layout.fragment_order_review:
                return OrderReviewBinding.bind(view, bindingComponent);
            case R.layout.item_order_review:
                return OrderReviewItemBinding.bind(view, bindingComponent);
            case R.layout.activity_order_placed:
                return OrderPlacedBinding.bind(view, bindingComponent);
            case R.layout.activity_customer_dashboard:
                return ActivityCustomerDashboardBinding.bind(view, bindingComponent);
            case R.layout.fragment_review_address:
                return ReviewListBinding.bind(view, bindingComponent);
            case R.layout.item_order:
                return OrderItemBinding.bind(view, bindingComponent);
            case R.layout.activity_order_detail:
                return OrderDetailBinding.bind(view, bindingComponent);
            case R.layout.item_order_product_info:
                return OrderProductInfoBinding.bind(view, bindingComponent);
            case R.layout.item_wishlist:
                return ItemWishlistBinding.bind(view, bindingComponent);
            case R.layout.activity_my_downloadable_products:
                return ActivityMyDownloadableProductsBinding.bind(view, bindingComponent);
            case R.layout.item_my_downloads:
                return MyDownloadsItemBinding.bind(view, bindingComponent);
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
            case "layout/activity_cmspage_details_0":
                return R.layout.activity_cmspage_details;
            case "layout/item_drawer_start_category_0":
                return R.layout.item_drawer_start_category;
            case "layout/item_drawer_start_subcategory_0":
                return R.layout.item_drawer_start_subcategory;
            case "layout/item_drawer_start_store_0":
                return R.layout.item_drawer_start_store;
            case "layout/item_drawer_start_store_view_0":
                return R.layout.item_drawer_start_store_view;
            case "layout/item_notification_list_0":
                return R.layout.item_notification_list;
            case "layout/activity_other_notification_0":
                return R.layout.activity_other_notification;
            case "layout/activity_cart_0":
                return R.layout.activity_cart;
            case "layout/item_cart_0":
                return R.layout.item_cart;
            case "layout/bottom_sheet_cart_proceed_to_checkout_0":
                return R.layout.bottom_sheet_cart_proceed_to_checkout;
            case "layout/fragment_empty_0":
                return R.layout.fragment_empty;
            case "layout/item_search_term_0":
                return R.layout.item_search_term;
            case "layout/item_drawer_start_search_0":
                return R.layout.item_drawer_start_search;
            case "layout/activity_advance_search_0":
                return R.layout.activity_advance_search;
            case "layout/activity_catalog_product_0":
                return R.layout.activity_catalog_product;
            case "layout/item_catalog_product_grid_0":
                return R.layout.item_catalog_product_grid;
            case "layout/item_catalog_product_list_0":
                return R.layout.item_catalog_product_list;
            case "layout/item_catalog_selected_filter_0":
                return R.layout.item_catalog_selected_filter;
            case "layout/custom_nav_end_header_loggedout_0":
                return R.layout.custom_nav_end_header_loggedout;
            case "layout/custom_nav_end_header_loggedin_0":
                return R.layout.custom_nav_end_header_loggedin;
            case "layout/item_drawer_end_header_0":
                return R.layout.item_drawer_end_header;
            case "layout/item_drawer_end_0":
                return R.layout.item_drawer_end;
            case "layout/activity_product_0":
                return R.layout.activity_product;
            case "layout/item_view_pager_product_banner_0":
                return R.layout.item_view_pager_product_banner;
            case "layout/item_tier_price_0":
                return R.layout.item_tier_price;
            case "layout/fragment_product_0":
                return R.layout.fragment_product;
            case "layout/activity_full_screen_image_scroll_0":
                return R.layout.activity_full_screen_image_scroll;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_linkedin_login_0":
                return R.layout.activity_linkedin_login;
            case "layout/activity_checkout_0":
                return R.layout.activity_checkout;
            case "layout/fragment_checkout_0":
                return R.layout.fragment_checkout;
            case "layout/item_new_address_street_0":
                return R.layout.item_new_address_street;
            case "layout/fragment_shipping_method_0":
                return R.layout.fragment_shipping_method;
            case "layout/item_checkout_shipping_method_0":
                return R.layout.item_checkout_shipping_method;
            case "layout/fragment_payment_method_0":
                return R.layout.fragment_payment_method;
            case "layout/fragment_order_review_0":
                return R.layout.fragment_order_review;
            case "layout/item_order_review_0":
                return R.layout.item_order_review;
            case "layout/activity_order_placed_0":
                return R.layout.activity_order_placed;
            case "layout/activity_customer_dashboard_0":
                return R.layout.activity_customer_dashboard;
            case "layout/fragment_review_address_0":
                return R.layout.fragment_review_address;
            case "layout/item_order_0":
                return R.layout.item_order;
            case "layout/activity_order_detail_0":
                return R.layout.activity_order_detail;
            case "layout/item_order_product_info_0":
                return R.layout.item_order_product_info;
            case "layout/item_wishlist_0":
                return R.layout.item_wishlist;
            case "layout/activity_my_downloadable_products_0":
                return R.layout.activity_my_downloadable_products;
            case "layout/item_my_downloads_0":
                return R.layout.item_my_downloads;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
