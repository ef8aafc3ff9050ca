/*
 * Keeps the home screen's section visibility, banner page, category grid span and section click
 * handling in step with four bound values. It also exposes typed references to the drawer,
 * navigation, search and list views. Each setter stores its value, marks a bit and requests a
 * rebind. executeBindings() later reads every field once, derives section sizes from homeData and
 * hides empty sections. It applies the span and page, attaches the click listeners on a full
 * rebind, and finally runs the nested marketplace binding. Clicks come back through
 * _internalCallbackOnClick, which forwards them to whatever handler is set at that moment.
 */
package com.lorvilia.mobikul.databinding;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.customviews.MaterialSearchView;
import com.lorvilia.mobikul.handlers.HomeActionHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.catalog.BannerImage;
import com.lorvilia.mobikul.model.catalog.CMSPageData;
import com.lorvilia.mobikul.model.catalog.FeaturedCategory;
import com.lorvilia.mobikul.model.catalog.HomePageResponseData;
import com.lorvilia.mobikul.model.catalog.ProductData;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds activity_home to four variables (spanCount, currentItem, handler, homeData) and one
 * included item_marketplace layout. Each setter ORs a bit into mDirtyFlags, and executeBindings() takes and
 * clears the bits and updates only the views whose mask matches.
 */
public class ActivityHomeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Sized to the same 38 binding slots as mapBindings below. The static block registers the one
     * include inside it.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(38);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each of these five listeners carries the callback id it was built with, and a click routes
     * that id into _internalCallbackOnClick.
     */
    private final View.OnClickListener hotDealsClickListener;
    private final View.OnClickListener newProductsClickListener;
    private final View.OnClickListener featuredClickListener;
    private final View.OnClickListener bestSellingClickListener;
    private final View.OnClickListener cmsClickListener;
    public final DrawerLayout drawerLayout;
    private final LinearLayout hotDealsLayout;
    private final LinearLayout bottomCategoriesLayout;
    private final TextView storesTitle;
    private final View storesDivider;
    private final TextView cmsTitle;
    private final View cmsDivider;
    private final LinearLayout featuredProductsLayout;
    private final LinearLayout bestSellingLayout;
    private final LinearLayout newProductsLayout;
    public final TabLayout bannerDotsTabLayout;
    public final ViewPager bannerViewPager;
    public final RecyclerView bestSellingProductsRecycler;
    public final RecyclerView bottomCategoriesRecycler;
    public final RecyclerView featuredProductsRecycler;
    public final RecyclerView hotDealsRecycler;
    public final LinearLayout loginLayout;
    public final LinearLayout marketplaceContainer;
    /**
     * This is the child binding for the included item_marketplace layout, held in slot 20. It is
     * invalidated together with this binding and is executed at the end of each of its passes.
     */
    public final ItemMarketplaceBinding marketplaceBinding;
    private final RelativeLayout bannerLayout;
    private final Button hotDealsButton;
    private final Button featuredCategoryButton;
    private final Button bestSellingButton;
    private final Button newProductsButton;
    public final RecyclerView midCategoriesRecycler;
    public final RecyclerView endNavRecycler;
    public final RecyclerView startCategoryRecycler;
    public final RecyclerView startCmsRecycler;
    public final RecyclerView startSearchRecycler;
    public final RecyclerView startStoreRecycler;
    public final NestedScrollView startNavScrollView;
    public final NavigationView endNavView;
    public final NavigationView startNavView;
    public final RecyclerView newProductsRecycler;
    public final MaterialSearchView searchView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final RecyclerView topCategoriesRecycler;
    /**
     * These four variables are null until their setters run. executeBindings() turns a null
     * spanCount or currentItem into 0 through safeUnbox, and treats a null homeData as all
     * sections empty.
     */
    private Integer spanCount;
    private Integer currentItem;
    private HomeActionHandler handler;
    private HomePageResponseData homeData;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings() is true before the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        // The include sits inside slot 15 (marketplaceContainer). Its binding goes into slot 20
        // and uses the item_marketplace layout resource.
        sIncludes.setIncludes(15, new String[] { "item_marketplace" }, new int[] { 20 }, new int[] { R.layout.item_marketplace });
        // Slots 21 to 37 are found only through these ids. Each slot from 1 to 19 that is not
        // listed here is a view the constructor clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.swipeRefresh, 22);
        sViewsWithIds.put(R.id.banner_dots_tab_layout, 23);
        sViewsWithIds.put(R.id.featured_products_rv, 24);
        sViewsWithIds.put(R.id.best_selling_products_rv, 25);
        sViewsWithIds.put(R.id.new_products_rv, 26);
        sViewsWithIds.put(R.id.hot_deals_rv, 27);
        sViewsWithIds.put(R.id.search_view, 28);
        sViewsWithIds.put(R.id.nav_view_start, 29);
        sViewsWithIds.put(R.id.nav_start_scroll_view, 30);
        sViewsWithIds.put(R.id.nav_drawer_start_category_recycler_view, 31);
        sViewsWithIds.put(R.id.nav_drawer_start_search_recycler_view, 32);
        sViewsWithIds.put(R.id.nav_drawer_start_store_recycler_view, 33);
        sViewsWithIds.put(R.id.nav_drawer_start_cms_recycler_view, 34);
        sViewsWithIds.put(R.id.nav_view_end, 35);
        sViewsWithIds.put(R.id.login_layout, 36);
        sViewsWithIds.put(R.id.nav_drawer_end_recycler_view, 37);
    }

    public ActivityHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Keep this count in step with the localFieldId cases in onFieldChange(int, Object, int). Only id 0,
        // the marketplace include, is handled there.
        super(bindingComponent, root, 1);
        // The 38 slots break down as root 0, tagged views 1 to 19, the marketplace include at 20,
        // and id-mapped views 21 to 37.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.bannerDotsTabLayout = (TabLayout) bindings[23];
        this.bannerViewPager = (ViewPager) bindings[2];
        this.bannerViewPager.setTag(null);
        this.bestSellingProductsRecycler = (RecyclerView) bindings[25];
        this.bottomCategoriesRecycler = (RecyclerView) bindings[14];
        this.bottomCategoriesRecycler.setTag(null);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.featuredProductsRecycler = (RecyclerView) bindings[24];
        this.hotDealsRecycler = (RecyclerView) bindings[27];
        this.loginLayout = (LinearLayout) bindings[36];
        this.marketplaceContainer = (LinearLayout) bindings[15];
        this.marketplaceContainer.setTag(null);
        this.marketplaceBinding = (ItemMarketplaceBinding) bindings[20];
        // Registers the included binding as contained by this one. Its pass is then driven by
        // executeBindingsOn() at the end of executeBindings().
        setContainedBinding(this.marketplaceBinding);
        this.bannerLayout = (RelativeLayout) bindings[1];
        this.bannerLayout.setTag(null);
        this.hotDealsLayout = (LinearLayout) bindings[11];
        this.hotDealsLayout.setTag(null);
        this.hotDealsButton = (Button) bindings[12];
        this.hotDealsButton.setTag(null);
        this.bottomCategoriesLayout = (LinearLayout) bindings[13];
        this.bottomCategoriesLayout.setTag(null);
        this.storesTitle = (TextView) bindings[16];
        this.storesTitle.setTag(null);
        this.storesDivider = (View) bindings[17];
        this.storesDivider.setTag(null);
        this.cmsTitle = (TextView) bindings[18];
        this.cmsTitle.setTag(null);
        this.cmsDivider = (View) bindings[19];
        this.cmsDivider.setTag(null);
        this.featuredProductsLayout = (LinearLayout) bindings[4];
        this.featuredProductsLayout.setTag(null);
        this.featuredCategoryButton = (Button) bindings[5];
        this.featuredCategoryButton.setTag(null);
        this.bestSellingLayout = (LinearLayout) bindings[6];
        this.bestSellingLayout.setTag(null);
        this.bestSellingButton = (Button) bindings[7];
        this.bestSellingButton.setTag(null);
        this.newProductsLayout = (LinearLayout) bindings[8];
        this.newProductsLayout.setTag(null);
        this.newProductsButton = (Button) bindings[9];
        this.newProductsButton.setTag(null);
        this.midCategoriesRecycler = (RecyclerView) bindings[10];
        this.midCategoriesRecycler.setTag(null);
        this.endNavRecycler = (RecyclerView) bindings[37];
        this.startCategoryRecycler = (RecyclerView) bindings[31];
        this.startCmsRecycler = (RecyclerView) bindings[34];
        this.startSearchRecycler = (RecyclerView) bindings[32];
        this.startStoreRecycler = (RecyclerView) bindings[33];
        this.startNavScrollView = (NestedScrollView) bindings[30];
        this.endNavView = (NavigationView) bindings[35];
        this.startNavView = (NavigationView) bindings[29];
        this.newProductsRecycler = (RecyclerView) bindings[26];
        this.searchView = (MaterialSearchView) bindings[28];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[22];
        this.toolbar = (Toolbar) bindings[21];
        this.topCategoriesRecycler = (RecyclerView) bindings[3];
        this.topCategoriesRecycler.setTag(null);
        // Ties this binding to the root view once every slot has been cast and its tag cleared.
        setRootTag(root);
        // Callback ids must match the cases in _internalCallbackOnClick(int, View): 1 featured, 2 best selling, 3 new
        // products, 4 hot deals, 5 CMS title.
        this.hotDealsClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.newProductsClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.cmsClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.featuredClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.bestSellingClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the initial -1 with 0x20, which every mask in executeBindings() includes, so the first pass
        // fills every view and attaches the click listeners.
        invalidateAll();
    }
    
    /**
     * The own flags are read under the lock, and the child binding is asked after the lock is
     * released. Pending work in either one reports true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (marketplaceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 already satisfies every mask in executeBindings(); dropping
            // other pending bits loses nothing.
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the marketplace
        // views.
        marketplaceBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the marketplace include, is observed. Any other id returns false,
        // and no rebind is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeMarketplace((ItemMarketplaceBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 marks bit 0x1 and returns true, which reports the change as handled. Every other
     * fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeMarketplace(ItemMarketplaceBinding marketplace, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * The handler field is read when the click arrives, not when it is bound, and a null handler
     * turns every click into a no-op. Ids 1 to 4 call viewAll with a section identifier string
     * read from the clicked button's resources. Id 5 calls toggleSearchBar instead.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 4 :
                {
                    final HomeActionHandler handler = this.handler;
                    boolean handlerJavaLangObjectNull = false;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        // For example, a tap on the hot deals button passes that view and the
                        // hot-deals identifier string to viewAll.
                        handler.viewAll(callbackArg_0, hotDealsButton.getResources().getString(R.string.category_hot_deals_identifier));
                    }
                    break;
                }
            case 3 :
                {
                    final HomeActionHandler handler = this.handler;
                    boolean handlerJavaLangObjectNull = false;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.viewAll(callbackArg_0, newProductsButton.getResources().getString(R.string.category_new_product_identifier));
                    }
                    break;
                }
            case 5 :
                {
                    final HomeActionHandler handler = this.handler;
                    boolean handlerJavaLangObjectNull = false;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.toggleSearchBar(callbackArg_0);
                    }
                }
                break;
            case 1 :
                {
                    final HomeActionHandler handler = this.handler;
                    boolean handlerJavaLangObjectNull = false;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.viewAll(callbackArg_0, featuredCategoryButton.getResources().getString(R.string.category_featured_identifier));
                    }
                    break;
                }
            case 2 :
                {
                    final HomeActionHandler handler = this.handler;
                    boolean handlerJavaLangObjectNull = false;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.viewAll(callbackArg_0, bestSellingButton.getResources().getString(R.string.category_best_selling_identifier));
                    }
                    break;
                }
        }
    }

    /**
     * The flags are copied and zeroed in one locked step. A setter that runs during this pass sets
     * its bit again, which queues another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one consistent set of
        // values even if a setter changes a field meanwhile.
        Integer spanCount = this.spanCount;
        Integer currentItem = this.currentItem;
        int currentItemValue = 0;
        int storesVisibility = 0;
        HomeActionHandler handler = this.handler;
        int midCategoriesVisibility = 0;
        int bestSellingVisibility = 0;
        int spanCountValue = 0;
        HomePageResponseData homeData = this.homeData;
        int cmsVisibility = 0;
        int midCategoriesSize = 0;
        int bannerVisibility = 0;
        int bottomCategoriesRecyclerVisibility = 0;
        int featuredVisibility = 0;
        int topCategoriesVisibility = 0;
        int hotDealsVisibility = 0;
        int newProductsVisibility = 0;
        int bottomCategoriesLayoutVisibility = 0;
        // bit 0x2: spanCount, 0x4: currentItem, 0x10: homeData, 0x20: full rebind
        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox maps a null spanCount to 0.
            spanCountValue = android.databinding.DynamicUtil.safeUnbox(spanCount);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            currentItemValue = android.databinding.DynamicUtil.safeUnbox(currentItem);
        }
        // Runs when homeData changed (0x10) or on a full rebind (0x20). In any other pass, the
        // visibility locals stay at their 0 defaults.
        if ((dirtyFlags & 0x30L) != 0) {
            List<FeaturedCategory> topFeaturedCategories;
            ArrayList<ProductData> hotDeals;
            boolean canDisplayStores;
            ArrayList<ProductData> newProducts;
            ArrayList<ProductData> featuredProductDatas;
            List<FeaturedCategory> bottomFeaturedCategories;
            List<CMSPageData> cmsData;
            List<BannerImage> bannerImages;
            ArrayList<ProductData> bestSellingProductsData;
            List<FeaturedCategory> midFeaturedCategories;
            // With a null homeData, every list stays null and canDisplayStores is false. Every
            // size below is then 0, and every section, the stores title and the stores divider end
            // up View.GONE.
            if (homeData != null) {
                bestSellingProductsData = homeData.getBestSellingProductsData();
                bottomFeaturedCategories = homeData.getBottomFeaturedCategories();
                cmsData = homeData.getCmsData();
                featuredProductDatas = homeData.getFeaturedProductDatas();
                newProducts = homeData.getNewProducts();
                topFeaturedCategories = homeData.getTopFeaturedCategories();
                hotDeals = homeData.getHotDeals();
                canDisplayStores = homeData.canDisplayStores();
                bannerImages = homeData.getBannerImages();
                midFeaturedCategories = homeData.getMidFeaturedCategories();
            } else {
                midFeaturedCategories = null;
                bannerImages = null;
                canDisplayStores = false;
                hotDeals = null;
                topFeaturedCategories = null;
                newProducts = null;
                featuredProductDatas = null;
                cmsData = null;
                bottomFeaturedCategories = null;
                bestSellingProductsData = null;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (canDisplayStores) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // An empty best-selling list and a null one both give size 0. bestSellingEmpty is then
            // true, and the layout gets View.GONE.
            int bestSellingSize = bestSellingProductsData != null ? bestSellingProductsData.size() : 0;
            int bottomCategoriesSize;
            if (bottomFeaturedCategories != null) {
                bottomCategoriesSize = bottomFeaturedCategories.size();
            } else {
                bottomCategoriesSize = 0;
            }
            int cmsSize = cmsData != null ? cmsData.size() : 0;
            int featuredSize = featuredProductDatas != null ? featuredProductDatas.size() : 0;
            int newProductsSize = newProducts != null ? newProducts.size() : 0;
            int topCategoriesSize = topFeaturedCategories != null ? topFeaturedCategories.size() : 0;
            int hotDealsSize = hotDeals != null ? hotDeals.size() : 0;
            // The same storesVisibility value is applied to both the stores title and the stores
            // divider.
            if (canDisplayStores) {
                storesVisibility = View.VISIBLE;
            } else {
                storesVisibility = View.GONE;
            }
            int bannerImagesSize = bannerImages != null ? bannerImages.size() : 0;
            // midCategoriesSize is declared outside this block with a default of 0, so a null list
            // leaves it at 0 and the mid grid hidden.
            if (midFeaturedCategories != null) {
                midCategoriesSize = midFeaturedCategories.size();
            }
            boolean bestSellingEmpty = bestSellingSize == 0;
            // Both bottom-category flags come from one size, so they always agree. With 2 bottom
            // categories, both the recycler and its layout are View.VISIBLE; with none, both are
            // View.GONE.
            boolean hasBottomCategories = bottomCategoriesSize > 0;
            boolean bottomCategoriesEmpty = bottomCategoriesSize == 0;
            boolean cmsEmpty = cmsSize == 0;
            boolean featuredEmpty = featuredSize == 0;
            boolean newProductsEmpty = newProductsSize == 0;
            boolean hasTopCategories = topCategoriesSize > 0;
            boolean hotDealsEmpty = hotDealsSize == 0;
            boolean hasBannerImages = bannerImagesSize > 0;
            boolean hasMidCategories = midCategoriesSize > 0;
            if ((dirtyFlags & 0x30L) != 0) {
                if (bestSellingEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (hasBottomCategories) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (bottomCategoriesEmpty) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (cmsEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (featuredEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (newProductsEmpty) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (hasTopCategories) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (hotDealsEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (hasBannerImages) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (hasMidCategories) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // A section with no items is View.GONE, so it takes no space.
            // With 3 hot deals and no new products, hotDealsLayout is shown and newProductsLayout
            // is removed.
            newProductsVisibility = newProductsEmpty ? View.GONE : View.VISIBLE;
            hotDealsVisibility = hotDealsEmpty ? View.GONE : View.VISIBLE;
            // For example, with 4 top categories, hasTopCategories is true and
            // topCategoriesRecycler stays VISIBLE.
            topCategoriesVisibility = hasTopCategories ? View.VISIBLE : View.GONE;
            featuredVisibility = featuredEmpty ? View.GONE : View.VISIBLE;
            bottomCategoriesRecyclerVisibility = hasBottomCategories ? View.VISIBLE : View.GONE;
            bannerVisibility = hasBannerImages ? View.VISIBLE : View.GONE;
            // cmsVisibility drives both the CMS title and its divider, so they are shown or hidden
            // together.
            cmsVisibility = cmsEmpty ? View.GONE : View.VISIBLE;
            bestSellingVisibility = bestSellingEmpty ? View.GONE : View.VISIBLE;
            midCategoriesVisibility = hasMidCategories ? View.VISIBLE : View.GONE;
            bottomCategoriesLayoutVisibility = bottomCategoriesEmpty ? View.GONE : View.VISIBLE;
        }
        // The banner page is pushed on a currentItem change or a full rebind. A null currentItem
        // moves the pager to page 0.
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapterUtils.setCurrentItem(bannerViewPager, currentItemValue);
        }
        // This uses the same mask as the block that computed the values. View.VISIBLE is 0, so
        // applying the default locals in other passes would wrongly show every empty section.
        if ((dirtyFlags & 0x30L) != 0) {
            bottomCategoriesRecycler.setVisibility(bottomCategoriesRecyclerVisibility);
            bannerLayout.setVisibility(bannerVisibility);
            hotDealsLayout.setVisibility(hotDealsVisibility);
            bottomCategoriesLayout.setVisibility(bottomCategoriesLayoutVisibility);
            storesTitle.setVisibility(storesVisibility);
            storesDivider.setVisibility(storesVisibility);
            cmsTitle.setVisibility(cmsVisibility);
            cmsDivider.setVisibility(cmsVisibility);
            featuredProductsLayout.setVisibility(featuredVisibility);
            bestSellingLayout.setVisibility(bestSellingVisibility);
            newProductsLayout.setVisibility(newProductsVisibility);
            midCategoriesRecycler.setVisibility(midCategoriesVisibility);
            topCategoriesRecycler.setVisibility(topCategoriesVisibility);
        }
        // The listeners are final and never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            hotDealsButton.setOnClickListener(hotDealsClickListener);
            cmsTitle.setOnClickListener(cmsClickListener);
            featuredCategoryButton.setOnClickListener(featuredClickListener);
            bestSellingButton.setOnClickListener(bestSellingClickListener);
            newProductsButton.setOnClickListener(newProductsClickListener);
        }
        // One span value is applied to both the mid and the top category grids. A null spanCount
        // gives 0.
        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapterUtils.setSpanCount(midCategoriesRecycler, spanCountValue);
            BindingAdapterUtils.setSpanCount(topCategoriesRecycler, spanCountValue);
        }
        // Runs the marketplace child binding at the end of every pass, after this binding's own
        // views are updated.
        executeBindingsOn(this.marketplaceBinding);
    }

    /**
     * Setting homeData triggers the whole visibility block on the next pass.
     */
    public void setHomeData(HomePageResponseData homeData) {
        // The field is written before the bit is set, so an executeBindings() that sees the bit also reads the
        // new value.
        this.homeData = homeData;
        synchronized(this) {
            mDirtyFlags |= 0x10;
        }
        // 23 is the same id that setVariable() routes to this setter. Listeners observing this
        // binding get notified with it.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setHandler(HomeActionHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // executeBindings() never tests 0x8. The click callbacks read this field when a click arrives, so
            // the new handler takes effect on the next click.
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * A new span reaches both category grids on the next pass through the 0x22 mask.
     */
    public void setSpanCount(Integer spanCount) {
        this.spanCount = spanCount;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * A new page index reaches the banner pager on the next pass through the 0x24 mask.
     */
    public void setCurrentItem(Integer currentItem) {
        this.currentItem = currentItem;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * An unknown id returns false and leaves the binding unchanged. A known id given a value of
     * the wrong type fails on the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23 :
                setHomeData((HomePageResponseData) variable);
                return true;
            case 27 :
                setHandler((HomeActionHandler) variable);
                return true;
            case 58 :
                setSpanCount((Integer) variable);
                return true;
            case 107 :
                setCurrentItem((Integer) variable);
                return true;
        }
        return false;
    }

    /**
     * A view inflated from any other layout, or a view with no tag, fails this check and gets a
     * RuntimeException.
     */
    public static ActivityHomeBinding bind(View view, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(component, view);
    }
}
