/*
 * Binds the product screen layout to three variables: a CatalogSingleProductData product, a
 * ProductEventListener and a loading flag. Setters and observed product changes OR bits into
 * dirtyFlags and ask for a rebind. executeBindings then takes a snapshot of those bits, clears
 * them, reads the product once, works out texts, colours and visibilities, and writes only the
 * views whose mask matches the snapshot. Click handlers are numbered callbacks, attached once on
 * the first full pass, that route through _internalCallbackOnClick; it reads the current listener
 * and product at the moment of the click. The quantity field also flows back the other way, since
 * edits in qtyInput are copied into product.setQty.
 */
package com.lorvilia.mobikul.databinding;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.model.catalog.CatalogSingleProductData;
import com.lorvilia.mobikul.model.catalog.ProductData;
import com.lorvilia.mobikul.model.catalog.SellerInfo;
import com.lorvilia.mobikul.model.product.AdditionalInformationData;
import com.lorvilia.mobikul.model.product.ProductCustomOption;
import com.lorvilia.mobikul.model.product.ProductRatingData;
import com.lorvilia.mobikul.model.product.ProductReviewData;
import com.lorvilia.mobikul.handlers.ProductEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener.Listener so that every numbered click callback built in the
 * constructor calls back into _internalCallbackOnClick on this same instance.
 */
public class ActivityProductBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that are found by id rather than by binding tag.
     * The static block fills slots 34 to 44.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 35, found through R.id.activity_product. No binding expression writes to it; it is only
     * exposed to callers.
     */
    public final LinearLayout rootLayout;
    public final TextView priceView;
    public final ImageView wishlistButton;
    public final ImageView shareButton;
    /**
     * Slots 40 and 41 come from the id table and are not touched by executeBindings.
     */
    public final LinearLayout downloadableSampleLayout;
    public final TextView downloadableSampleTitleView;
    /**
     * Slot 44, found by id and left for callers to fill.
     */
    public final LinearLayout footerContainer;
    public final ImageView compareButton;
    /**
     * Shown only when hasAnyOptions() is true on the product.
     */
    public final LinearLayout optionsLayout;
    public final LinearLayout priceLayout;
    /**
     * Shown only when the product's custom option list has at least one entry. A null list counts
     * as empty.
     */
    public final LinearLayout customOptionsLayout;
    /**
     * Shown only when getMaxPrice() is non-null. Its text is the formatted max price.
     */
    public final TextView formattedMaxPriceView;
    /**
     * Shares the visibility of formattedMinPriceView, so both hide when getMinPrice() is null.
     * executeBindings gives it no text.
     */
    public final TextView minPriceView;
    public final TextView formattedMinPriceView;
    public final TextView nameView;
    /**
     * Set from product.getRating(). When no product is set it falls back to 0.
     */
    public final RatingBar ratingBar;
    /**
     * The slider views, slots 38 and 36, are found by id and are never written by executeBindings.
     */
    public final TabLayout sliderDotsTabLayout;
    public final ViewPager sliderViewPager;
    public final TextView specialPriceView;
    public final LinearLayout productTabsLayout;
    public final LinearLayout qtyLayout;
    /**
     * Slot 43. executeBindings hides only relatedProductsTitle when there are no related products
     * and leaves this list alone.
     */
    public final RecyclerView relatedProductsView;
    public final NestedScrollView scrollView;
    /**
     * Its visibility follows the number of average rating entries the seller has, and it carries
     * the seller rating click callback, source 7.
     */
    public final RecyclerView ratingsRecyclerView;
    public final ImageView productLinkButton;
    /**
     * Visible only when the tier price list is non-null and has at least one entry.
     */
    public final RecyclerView tierPricesRecyclerView;

    /**
     * Each listener wraps one source id. All of them are created in the constructor and attached
     * only in the full pass (bit 0x10).
     */
    private final View.OnClickListener onShareClick;
    private final View.OnClickListener onProductLinkClick;
    private final View.OnClickListener onReviewsClick;
    private final View.OnClickListener onWriteReviewClick;
    private final View.OnClickListener onDescriptionClick;
    private final View.OnClickListener onAdditionalInfoClick;
    private final View.OnClickListener onGuestReviewClick;
    private final View.OnClickListener onAddToCartClick;
    private final View.OnClickListener onSellerRatingClick;
    private final View.OnClickListener onFollowSellerClick;
    private final View.OnClickListener onCompareClick;
    private final View.OnClickListener onSellerLayoutClick;
    private final View.OnClickListener onWishlistClick;
    /**
     * Feeds only loadingIndicator's visibility, through bit 0x2.
     */
    private boolean loading;
    /**
     * Read only when a click happens and never in the view writes, so a change here needs no view
     * update.
     */
    private ProductEventListener listener;
    /**
     * Watched through registration slot 0. Its property changes come back through onFieldChange.
     */
    private CatalogSingleProductData product;
    /**
     * Inverse side of the qtyInput text binding. The text watcher attached in the full pass calls
     * it on each edit, and it copies the new text into the current product.
     */
    private android.databinding.InverseBindingListener qtyTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String qtyInputTextValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(qtyInput);
            // Reads the field at edit time, so the text goes to whichever product was set last.
            // With no product set, the edit is dropped.
            CatalogSingleProductData product = ActivityProductBinding.this.product;
            boolean productJavaLangObjectNull = (product) != (null);
            if (productJavaLangObjectNull) {
                product.setQty(qtyInputTextValue);
            }
        }
    };
    /**
     * Starts with every bit set. The constructor then calls invalidateAll, which narrows this to
     * 0x10. The low bits mean: 0x1 product replaced or changed as a whole, 0x2 loading changed,
     * 0x4 listener changed, 0x8 product field 57 changed, 0x10 full pass. The higher bits are only
     * set on the local copy inside executeBindings(), to record which branch each condition took.
     */
    private long dirtyFlags = -1;
    /**
     * The private views below are written only by this binding and are not exposed to callers.
     */
    private final FrameLayout containerFrame;
    private final TextView descriptionView;
    private final TextInputEditText qtyInput;
    private final LinearLayout sellerLayout;
    private final TextView sellerNameView;
    private final TextView sellerTitleView;
    private final TextView sellerRatingView;
    private final TextView sellerAverageRatingTitleView;
    private final TextView sellerFollowView;
    private final LinearLayout descriptionLayout;
    private final LinearLayout additionalInfoLayout;
    private final LinearLayout reviewsLayout;
    private final TextView relatedProductsTitle;
    private final LinearLayout writeReviewLayout;
    private final Button addToCartButton;
    private final ProgressBar loadingIndicator;
    private final TextView availabilityView;
    private final TextView guestReviewView;
    private final RelativeLayout priceContainer;


    static {
        sIncludes = null;
        // Only views that have no binding expression are reached by id. All the others are found
        // through tags in the layout.
        sViewsWithIds = new SparseIntArray();
        // Slots 34 to 44 sit above the tagged views, which use slots 0 to 33.
        sViewsWithIds.put(R.id.scroll_view, 34);
        sViewsWithIds.put(R.id.activity_product, 35);
        sViewsWithIds.put(R.id.product_slider_view_pager, 36);
        sViewsWithIds.put(R.id.product_tabs_layout, 37);
        sViewsWithIds.put(R.id.product_slider_dots_tab_layout, 38);
        sViewsWithIds.put(R.id.price_ll, 39);
        sViewsWithIds.put(R.id.downloadable_product_sample_ll, 40);
        sViewsWithIds.put(R.id.downloadable_product_sample_title_tv, 41);
        sViewsWithIds.put(R.id.qty_layout, 42);
        sViewsWithIds.put(R.id.related_products_rv, 43);
        sViewsWithIds.put(R.id.footer_container, 44);
    }

    /**
     * Maps the view tree into slots, keeps the views it needs, builds the click callbacks and
     * schedules the first full pass. The layout behind root must match the 45 slots this code
     * indexes.
     */
    public ActivityProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields. Only the product is observed,
        // as field 0, which matches updateRegistration(0, ...) and the single case in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Returns an array of 45 entries. Each cast below assumes the view in that slot has the
        // type named here, or the constructor throws a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[35]);
        this.priceView = ((TextView) bindings[8]);
        // Clears the binding tag that was used to locate this view, so the view's tag is free for
        // other code. Views found by id have no such tag to clear.
        this.priceView.setTag(null);
        this.wishlistButton = ((ImageView) bindings[1]);
        this.wishlistButton.setTag(null);
        this.shareButton = ((ImageView) bindings[15]);
        this.shareButton.setTag(null);
        this.downloadableSampleLayout = ((LinearLayout) bindings[40]);
        this.downloadableSampleTitleView = ((TextView) bindings[41]);
        this.footerContainer = ((LinearLayout) bindings[44]);
        this.compareButton = ((ImageView) bindings[17]);
        this.compareButton.setTag(null);
        // Slot 0 is the root view itself, which bind() checked before this point.
        this.containerFrame = ((FrameLayout) bindings[0]);
        this.containerFrame.setTag(null);
        this.descriptionView = ((TextView) bindings[13]);
        this.descriptionView.setTag(null);
        this.qtyInput = ((TextInputEditText) bindings[16]);
        this.qtyInput.setTag(null);
        this.sellerLayout = ((LinearLayout) bindings[20]);
        this.sellerLayout.setTag(null);
        this.sellerNameView = ((TextView) bindings[21]);
        this.sellerNameView.setTag(null);
        this.sellerTitleView = ((TextView) bindings[22]);
        this.sellerTitleView.setTag(null);
        this.sellerRatingView = ((TextView) bindings[23]);
        this.sellerRatingView.setTag(null);
        this.sellerAverageRatingTitleView = ((TextView) bindings[24]);
        this.sellerAverageRatingTitleView.setTag(null);
        this.sellerFollowView = ((TextView) bindings[26]);
        this.sellerFollowView.setTag(null);
        this.descriptionLayout = ((LinearLayout) bindings[27]);
        this.descriptionLayout.setTag(null);
        this.additionalInfoLayout = ((LinearLayout) bindings[28]);
        this.additionalInfoLayout.setTag(null);
        this.reviewsLayout = ((LinearLayout) bindings[29]);
        this.reviewsLayout.setTag(null);
        this.relatedProductsTitle = ((TextView) bindings[30]);
        this.relatedProductsTitle.setTag(null);
        this.writeReviewLayout = ((LinearLayout) bindings[31]);
        this.writeReviewLayout.setTag(null);
        this.addToCartButton = ((Button) bindings[32]);
        this.addToCartButton.setTag(null);
        this.loadingIndicator = ((ProgressBar) bindings[33]);
        this.loadingIndicator.setTag(null);
        this.availabilityView = ((TextView) bindings[4]);
        this.availabilityView.setTag(null);
        this.guestReviewView = ((TextView) bindings[6]);
        this.guestReviewView.setTag(null);
        this.priceContainer = ((RelativeLayout) bindings[7]);
        this.priceContainer.setTag(null);
        this.optionsLayout = ((LinearLayout) bindings[19]);
        this.optionsLayout.setTag(null);
        this.priceLayout = ((LinearLayout) bindings[39]);
        this.customOptionsLayout = ((LinearLayout) bindings[18]);
        this.customOptionsLayout.setTag(null);
        this.formattedMaxPriceView = ((TextView) bindings[12]);
        this.formattedMaxPriceView.setTag(null);
        this.minPriceView = ((TextView) bindings[11]);
        this.minPriceView.setTag(null);
        this.formattedMinPriceView = ((TextView) bindings[10]);
        this.formattedMinPriceView.setTag(null);
        this.nameView = ((TextView) bindings[3]);
        this.nameView.setTag(null);
        this.ratingBar = ((RatingBar) bindings[5]);
        this.ratingBar.setTag(null);
        this.sliderDotsTabLayout = ((TabLayout) bindings[38]);
        this.sliderViewPager = ((ViewPager) bindings[36]);
        this.specialPriceView = ((TextView) bindings[9]);
        this.specialPriceView.setTag(null);
        this.productTabsLayout = ((LinearLayout) bindings[37]);
        this.qtyLayout = ((LinearLayout) bindings[42]);
        this.relatedProductsView = ((RecyclerView) bindings[43]);
        this.scrollView = ((NestedScrollView) bindings[34]);
        this.ratingsRecyclerView = ((RecyclerView) bindings[25]);
        this.ratingsRecyclerView.setTag(null);
        this.productLinkButton = ((ImageView) bindings[2]);
        this.productLinkButton.setTag(null);
        this.tierPricesRecyclerView = ((RecyclerView) bindings[14]);
        this.tierPricesRecyclerView.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Each source id passed here must match a case in _internalCallbackOnClick(int, View). An id with no case is
        // ignored silently on click.
        this.onReviewsClick = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.onWriteReviewClick = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.onDescriptionClick = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.onAdditionalInfoClick = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.onGuestReviewClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.onShareClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.onAddToCartClick = new android.databinding.generated.callback.OnClickListener(this, 13);
        this.onSellerRatingClick = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.onProductLinkClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onFollowSellerClick = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.onCompareClick = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.onSellerLayoutClick = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.onWishlistClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must run after the click listeners above exist, because the full pass it schedules
        // attaches them to the views.
        invalidateAll();
    }

    /**
     * Wraps an already inflated view in this binding after checking that it came from the expected
     * layout.
     */
    public static ActivityProductBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws instead of letting mapBindings cast views from an
        // unexpected layout.
        if (!"layout/activity_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered object, so every other slot falls through to
                // false.
                return onChangeProduct((CatalogSingleProductData) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a product notification into dirty bits. For example, a change with fieldId 57 sets
     * only 0x8, so the next pass re-runs just the qty read and the qtyInput write (mask 0x19) and
     * skips the large 0x11 block. A change with fieldId 0 sets 0x1 and redoes every
     * product-derived view. Any other field id returns false and changes nothing.
     */
    private boolean onChangeProduct(CatalogSingleProductData Product, int fieldId) {
        if (fieldId == 0) {
            // Uses the same lock as executeBindings' snapshot, so a bit set here is either seen by
            // the pass in progress or kept for the next one.
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Reviews need only the listener.
            case 11: {
                ProductEventListener listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClickReviews(callbackArg_0);
                }
                break;
            }
            // The writeReviewLayout click. It calls onClickAddToCart with true and passes the
            // product even when it is null.
            case 12: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClickAddToCart(callbackArg_0, product, true);
                }
                break;
            }
            // Needs both the listener and the product, because it dereferences the product for its
            // description. The non-short-circuit & still evaluates both null checks.
            case 9: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                boolean productJavaLangObjectNull = (product) != (null);
                boolean listenerProduct = listenerJavaLangObjectNull & productJavaLangObjectNull;
                if (listenerProduct) {
                    listener.onClickDescription(callbackArg_0, product.getDescription());
                }
                break;
            }
            case 10: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                boolean productJavaLangObjectNull = (product) != (null);
                boolean listenerProduct = listenerJavaLangObjectNull & productJavaLangObjectNull;
                if (listenerProduct) {
                    listener.onClickAdditionalInformation(callbackArg_0, product.getAdditionalInformation());
                }
                break;
            }
            // The guestReviewView click passes the product's getGuestCanReview() value.
            case 3: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                boolean productJavaLangObjectNull = (product) != (null);
                boolean listenerProduct = listenerJavaLangObjectNull & productJavaLangObjectNull;
                if (listenerProduct) {
                    listener.onClickAddReview(callbackArg_0, product.getGuestCanReview());
                }
                break;
            }
            // Share passes the product as it is, which can be null.
            case 4: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClickShare(callbackArg_0, product);
                }
                break;
            }
            // The addToCartButton click is the same call as case 12, but with false as the last
            // argument.
            case 13: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClickAddToCart(callbackArg_0, product, false);
                }
                break;
            }
            // The ratingsRecyclerView click. When the product has no seller it returns without
            // calling the listener.
            case 7: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                boolean productJavaLangObjectNull = (product) != (null);
                boolean listenerProduct = listenerJavaLangObjectNull & productJavaLangObjectNull;
                if (listenerProduct) {
                    com.lorvilia.mobikul.model.catalog.SellerInfo productSellerInfo = product.getSeller();
                    boolean productSellerInfoJavaLangObjectNull = (productSellerInfo) != (null);
                    if (productSellerInfoJavaLangObjectNull) {
                        listener.onClickSeller(callbackArg_0, productSellerInfo.getId());
                    }
                }
                break;
            }
            // The productLinkButton click passes the product URL, id and name.
            case 2: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                boolean productJavaLangObjectNull = (product) != (null);
                boolean listenerProduct = listenerJavaLangObjectNull & productJavaLangObjectNull;
                if (listenerProduct) {
                    listener.onClickProductLink(callbackArg_0, product.getProductUrl(), product.getId(), product.getName());
                }
                break;
            }
            // Follow seller, guarded the same way as case 7. sellerFollowView is hidden when the
            // seller id is 0, but a click on it is still routed here.
            case 8: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                boolean productJavaLangObjectNull = (product) != (null);
                boolean listenerProduct = listenerJavaLangObjectNull & productJavaLangObjectNull;
                if (listenerProduct) {
                    com.lorvilia.mobikul.model.catalog.SellerInfo productSellerInfo = product.getSeller();
                    boolean productSellerInfoJavaLangObjectNull = (productSellerInfo) != (null);
                    if (productSellerInfoJavaLangObjectNull) {
                        listener.onClickFollowSeller(callbackArg_0, productSellerInfo.getId());
                    }
                }
                break;
            }
            // Compare passes the product as it is, which can be null.
            case 5: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClickCompare(callbackArg_0, product);
                }
                break;
            }
            // The whole seller layout click. It makes the same call as case 7, onClickSeller with
            // the seller id.
            case 6: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                boolean productJavaLangObjectNull = (product) != (null);
                boolean listenerProduct = listenerJavaLangObjectNull & productJavaLangObjectNull;
                if (listenerProduct) {
                    com.lorvilia.mobikul.model.catalog.SellerInfo productSellerInfo = product.getSeller();
                    boolean productSellerInfoJavaLangObjectNull = (productSellerInfo) != (null);
                    if (productSellerInfoJavaLangObjectNull) {
                        listener.onClickSeller(callbackArg_0, productSellerInfo.getId());
                    }
                }
                break;
            }
            // The wishlistButton click passes the product id and name.
            case 1: {
                ProductEventListener listener = this.listener;
                CatalogSingleProductData product = this.product;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                boolean productJavaLangObjectNull = (product) != (null);
                boolean listenerProduct = listenerJavaLangObjectNull & productJavaLangObjectNull;
                if (listenerProduct) {
                    listener.onClickWishlist(callbackArg_0, product.getId(), product.getName());
                }
                break;
            }
        }
    }

    /**
     * Bit 0x4 is in none of the masks executeBindings tests, so the rebind this requests writes no
     * view. The new listener takes effect on the next click. Property id 27 matches the listener
     * case in setVariable.
     */
    public void setListener(ProductEventListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * updateRegistration runs before the assignment. It moves the change observer from the old
     * product to the new one, and passing null stops observing. Bit 0x1 then redoes every
     * product-derived view and the qty text.
     */
    public void setProduct(CatalogSingleProductData Product) {
        updateRegistration(0, Product);
        this.product = Product;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, so the next pass updates only loadingIndicator, unless other bits are pending
     * too.
     */
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setProduct((CatalogSingleProductData) variable);
                return true;
            case 27:
                setListener((ProductEventListener) variable);
                return true;
            case 39:
                setLoading((Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock. A change made while this pass writes views
        // sets fresh bits and leads to another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads each field once, so the whole pass works from one consistent set of values even if
        // a setter runs meanwhile.
        boolean loading = this.loading;
        ProductEventListener listener = this.listener;
        CatalogSingleProductData product = this.product;
        // These defaults stand when no product is set: null texts, rating 0, and every list
        // treated as empty.
        String productQty = null;
        String productFormatedMaxPrice = null;
        String productFormatedMinPrice = null;
        String productFormatedSpecialPrice = null;
        String productFormatedPrice = null;
        String productShortDescription = null;
        String productName = null;
        String productAvailability = null;
        List<String> productTierPrices = null;
        float productRating = 0.0F;
        String sellerInfoLabel = null;
        String sellerInfoTitle = null;
        String sellerInfoAverageRatingTitle = null;
        String sellerInfoRating = null;
        boolean sellerInfoLabelEmpty = false;
        boolean sellerInfoNull = false;
        boolean productTierPricesNotNull = false;
        Drawable priceBackground = null;
        int priceTextColor = 0;
        int priceVisibility = 0;
        int specialPriceVisibility = 0;
        int maxPriceVisibility = 0;
        int minPriceVisibility = 0;
        int optionsVisibility = 0;
        int customOptionsVisibility = 0;
        int additionalInformationVisibility = 0;
        int reviewsVisibility = 0;
        int relatedProductsVisibility = 0;
        int sellerLabelVisibility = 0;
        int sellerTitleVisibility = 0;
        int sellerRatingVisibility = 0;
        int sellerAverageRatingTitleVisibility = 0;
        int sellerFollowVisibility = 0;
        int sellerRatingsVisibility = 0;
        int loadingVisibility = 0;

        // Runs when loading changed or on a full pass. The bits set inside only record which
        // branch was taken.
        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // read loading ? View.VISIBLE : View.GONE
            loadingVisibility = loading ? View.VISIBLE : View.GONE;
        }
        // The qty text is read when the product was replaced, its field 57 changed, or on a full
        // pass.
        if ((dirtyFlags & 0x19L) != 0) {
            if (product != null) {
                // read product.qty
                productQty = product.getQty();
            }
            // Everything else from the product is read only for bit 0x1 or a full pass. A qty-only
            // change (0x8) skips it.
            if ((dirtyFlags & 0x11L) != 0) {
                List<ProductCustomOption> productCustomOptions;
                Double productMaxPrice;
                SellerInfo sellerInfo;
                ArrayList<ProductData> productRelatedProductListData;
                boolean productHasPrice;
                boolean productHasAnyOptions;
                Double productMinPrice;
                List<AdditionalInformationData> productAdditionalInformation;
                ArrayList<ProductReviewData> productReviewList;
                boolean productHasSpecialPrice;
                // Reads every product value up front, so the derivations below do not touch the
                // product again.
                if (product != null) {
                    productFormatedMaxPrice = product.getFormatedMaxPrice();
                    sellerInfo = product.getSeller();
                    productFormatedMinPrice = product.getFormatedMinPrice();
                    productMaxPrice = product.getMaxPrice();
                    productHasAnyOptions = product.hasAnyOptions();
                    productTierPrices = product.getTierPrices();
                    productFormatedSpecialPrice = product.getFormatedSpecialPrice();
                    productShortDescription = product.getShortDescription();
                    productName = product.getName();
                    productFormatedPrice = product.getFormatedPrice();
                    productHasPrice = product.hasPrice();
                    productCustomOptions = product.getCustomOptions();
                    productMinPrice = product.getMinPrice();
                    productRating = product.getRating();
                    productAdditionalInformation = product.getAdditionalInformation();
                    productHasSpecialPrice = product.hasSpecialPrice();
                    productReviewList = product.getReviewList();
                    productRelatedProductListData = product.getRelatedProductListData();
                    productAvailability = product.getAvailability();
                } else {
                    productRelatedProductListData = null;
                    productReviewList = null;
                    productHasSpecialPrice = false;
                    productAdditionalInformation = null;
                    productMinPrice = null;
                    productCustomOptions = null;
                    productHasPrice = false;
                    productHasAnyOptions = false;
                    productMaxPrice = null;
                    sellerInfo = null;
                }
                // The branch bits recorded from here on go into the local copy only and never back
                // into the field.
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productHasAnyOptions) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productHasPrice) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productHasSpecialPrice) {
                        dirtyFlags |= 0x40000L | 0x400000L | 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x200000L | 0x20000000L;
                    }
                }
                int sellerInfoId;
                List<ProductRatingData> sellerInfoAverageRating;
                // A missing seller leaves its strings null and its id 0, which later hides the
                // follow view and the seller layout.
                if (sellerInfo != null) {
                    sellerInfoAverageRating = sellerInfo.getAverageRating();
                    sellerInfoLabel = sellerInfo.getLabel();
                    sellerInfoId = sellerInfo.getId();
                    sellerInfoTitle = sellerInfo.getTitle();
                    sellerInfoAverageRatingTitle = sellerInfo.getAverageRatingTitle();
                    sellerInfoRating = sellerInfo.getRating();
                } else {
                    sellerInfoId = 0;
                    sellerInfoAverageRating = null;
                }
                // Kept for after this block, where a missing seller forces the whole seller layout
                // to GONE.
                sellerInfoNull = sellerInfo == null;
                boolean productMaxPriceNull = productMaxPrice == null;
                optionsVisibility = productHasAnyOptions ? View.VISIBLE : View.GONE;
                productTierPricesNotNull = productTierPrices != null;
                priceVisibility = productHasPrice ? View.VISIBLE : View.GONE;
                boolean productMinPriceNull = productMinPrice == null;
                // a special price strikes through the regular price and greys it out
                priceBackground = productHasSpecialPrice ? getDrawableFromResource(this.priceView, R.drawable.bg_strikethrough) : null;
                specialPriceVisibility = productHasSpecialPrice ? View.VISIBLE : View.GONE;
                // For example, with hasSpecialPrice() true, priceView gets the strikethrough
                // background and grey_400 text while specialPriceView turns visible. With false,
                // it gets no background, dark_text_color, and specialPriceView is GONE.
                priceTextColor = productHasSpecialPrice ? getColorFromResource(this.priceView, R.color.grey_400)
                        : getColorFromResource(this.priceView, R.color.dark_text_color);
                if ((dirtyFlags & 0x11L) != 0) {
                    if (sellerInfoNull) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productMaxPriceNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productTierPricesNotNull) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productMinPriceNull) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // A null list counts as size 0, so it is treated the same as an empty one.
                int productCustomOptionsSize = productCustomOptions != null ? productCustomOptions.size() : 0;
                int productAdditionalInformationSize = productAdditionalInformation != null ? productAdditionalInformation.size() : 0;
                int productReviewListSize = productReviewList != null ? productReviewList.size() : 0;
                int productRelatedProductListDataSize = productRelatedProductListData != null ? productRelatedProductListData.size() : 0;
                int sellerInfoAverageRatingSize = sellerInfoAverageRating != null ? sellerInfoAverageRating.size() : 0;
                // A null label leaves sellerInfoLabelEmpty false, so sellerNameView stays VISIBLE
                // with no text.
                if (sellerInfoLabel != null) {
                    sellerInfoLabelEmpty = sellerInfoLabel.isEmpty();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (sellerInfoLabelEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // An id of 0, including the value used when there is no seller, hides the follow
                // view.
                boolean sellerInfoIdZero = sellerInfoId == 0;
                maxPriceVisibility = productMaxPriceNull ? View.GONE : View.VISIBLE;
                minPriceVisibility = productMinPriceNull ? View.GONE : View.VISIBLE;
                boolean productCustomOptionsEmpty = productCustomOptionsSize == 0;
                boolean productAdditionalInformationEmpty = productAdditionalInformationSize == 0;
                boolean productReviewListEmpty = productReviewListSize == 0;
                boolean productRelatedProductListDataEmpty = productRelatedProductListDataSize == 0;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (sellerInfoIdZero) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productCustomOptionsEmpty) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productAdditionalInformationEmpty) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productReviewListEmpty) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (productRelatedProductListDataEmpty) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // As with the label, a null title, average rating title or rating string counts as
                // not empty, so its view stays visible.
                boolean sellerInfoTitleEmpty = sellerInfoTitle != null ? sellerInfoTitle.isEmpty() : false;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (sellerInfoTitleEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                boolean sellerInfoAverageRatingTitleEmpty = sellerInfoAverageRatingTitle != null ? sellerInfoAverageRatingTitle.isEmpty() : false;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (sellerInfoAverageRatingTitleEmpty) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                boolean sellerInfoRatingEmpty = sellerInfoRating != null ? sellerInfoRating.isEmpty() : false;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (sellerInfoRatingEmpty) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // For example, two average rating entries make ratingsRecyclerView VISIBLE, while
                // none or a null list make it GONE.
                boolean sellerInfoAverageRatingNotEmpty = sellerInfoAverageRatingSize > 0;
                sellerLabelVisibility = sellerInfoLabelEmpty ? View.GONE : View.VISIBLE;
                sellerFollowVisibility = sellerInfoIdZero ? View.GONE : View.VISIBLE;
                customOptionsVisibility = productCustomOptionsEmpty ? View.GONE : View.VISIBLE;
                additionalInformationVisibility = productAdditionalInformationEmpty ? View.GONE : View.VISIBLE;
                reviewsVisibility = productReviewListEmpty ? View.GONE : View.VISIBLE;
                relatedProductsVisibility = productRelatedProductListDataEmpty ? View.GONE : View.VISIBLE;
                sellerTitleVisibility = sellerInfoTitleEmpty ? View.GONE : View.VISIBLE;
                sellerAverageRatingTitleVisibility = sellerInfoAverageRatingTitleEmpty ? View.GONE : View.VISIBLE;
                sellerRatingVisibility = sellerInfoRatingEmpty ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (sellerInfoAverageRatingNotEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                sellerRatingsVisibility = sellerInfoAverageRatingNotEmpty ? View.VISIBLE : View.GONE;
            }
        }
        // the seller block is hidden when there is no seller or its label is empty
        int sellerLayoutVisibility = 0;
        // Runs after the block above so it can use both sellerInfoNull and sellerInfoLabelEmpty.
        if ((dirtyFlags & 0x11L) != 0) {
            if (sellerInfoNull) {
                // Forces the hidden case for a missing seller, whose null label would otherwise
                // count as not empty.
                sellerInfoLabelEmpty = true;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (sellerInfoLabelEmpty) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            sellerLayoutVisibility = sellerInfoLabelEmpty ? View.GONE : View.VISIBLE;
        }
        // Defaults to false, so the size check below only counts when the list is non-null.
        boolean productTierPricesNotEmpty = false;
        // The 0x100000000000 bit is set in the local copy only when this pass found a non-null
        // tier price list, so size() is reached only for a list that exists.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            productTierPricesNotEmpty = (productTierPrices != null ? productTierPrices.size() : 0) > 0;
        }
        int tierPricesVisibility = 0;
        if ((dirtyFlags & 0x11L) != 0) {
            // Repeats the null rule on a pass that reached this point without that bit. For
            // example, a null list gives GONE, an empty list gives GONE, and a list of one tier
            // price gives VISIBLE.
            if (!productTierPricesNotNull) {
                productTierPricesNotEmpty = false;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (productTierPricesNotEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            tierPricesVisibility = productTierPricesNotEmpty ? View.VISIBLE : View.GONE;
        }
        // Writes every product-derived view in one go, using the values worked out above. When no
        // product is set they get null texts and the default visibilities.
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.priceView, priceBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, productFormatedPrice);
            this.priceView.setTextColor(priceTextColor);
            this.priceView.setVisibility(priceVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, productShortDescription);
            // Hidden when there is no seller or its label is empty, regardless of the separate
            // visibility given to sellerNameView below.
            this.sellerLayout.setVisibility(sellerLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sellerNameView, sellerInfoLabel);
            this.sellerNameView.setVisibility(sellerLabelVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sellerTitleView, sellerInfoTitle);
            this.sellerTitleView.setVisibility(sellerTitleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sellerRatingView, sellerInfoRating);
            this.sellerRatingView.setVisibility(sellerRatingVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sellerAverageRatingTitleView, sellerInfoAverageRatingTitle);
            this.sellerAverageRatingTitleView.setVisibility(sellerAverageRatingTitleVisibility);
            this.sellerFollowView.setVisibility(sellerFollowVisibility);
            this.additionalInfoLayout.setVisibility(additionalInformationVisibility);
            this.reviewsLayout.setVisibility(reviewsVisibility);
            this.relatedProductsTitle.setVisibility(relatedProductsVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.availabilityView, productAvailability);
            // priceContainer and priceView share one visibility, so both hide when hasPrice() is
            // false.
            this.priceContainer.setVisibility(priceVisibility);
            this.optionsLayout.setVisibility(optionsVisibility);
            this.customOptionsLayout.setVisibility(customOptionsVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.formattedMaxPriceView, productFormatedMaxPrice);
            this.formattedMaxPriceView.setVisibility(maxPriceVisibility);
            // Only the visibility is set here. Its text is not bound in this method.
            this.minPriceView.setVisibility(minPriceVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.formattedMinPriceView, productFormatedMinPrice);
            this.formattedMinPriceView.setVisibility(minPriceVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, productName);
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, productRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.specialPriceView, productFormatedSpecialPrice);
            this.specialPriceView.setVisibility(specialPriceVisibility);
            this.ratingsRecyclerView.setVisibility(sellerRatingsVisibility);
            this.tierPricesRecyclerView.setVisibility(tierPricesVisibility);
        }
        // Runs only on a full pass, so the listeners are attached once after invalidateAll and not
        // again for later product changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.wishlistButton.setOnClickListener(onWishlistClick);
            this.shareButton.setOnClickListener(onShareClick);
            this.compareButton.setOnClickListener(onCompareClick);
            // Connects qtyTextWatcher as the after-change hook. From then on, every edit in
            // qtyInput runs it and updates product.setQty.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.qtyInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, qtyTextWatcher);
            this.sellerLayout.setOnClickListener(onSellerLayoutClick);
            this.sellerFollowView.setOnClickListener(onFollowSellerClick);
            this.descriptionLayout.setOnClickListener(onDescriptionClick);
            this.additionalInfoLayout.setOnClickListener(onAdditionalInfoClick);
            this.reviewsLayout.setOnClickListener(onReviewsClick);
            this.writeReviewLayout.setOnClickListener(onWriteReviewClick);
            this.addToCartButton.setOnClickListener(onAddToCartClick);
            this.guestReviewView.setOnClickListener(onGuestReviewClick);
            this.ratingsRecyclerView.setOnClickListener(onSellerRatingClick);
            this.productLinkButton.setOnClickListener(onProductLinkClick);
        }
        // Writes the qty text for a product swap, a change to its field 57 or a full pass. A null
        // product gives a null qty.
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.qtyInput, productQty);
        }
        // VISIBLE while loading is true, GONE otherwise.
        if ((dirtyFlags & 0x12L) != 0) {
            this.loadingIndicator.setVisibility(loadingVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x10 is part of every mask executeBindings() tests (0x11, 0x12, 0x19 and 0x10), so setting only this bit
     * runs every block once, including the one that attaches click handlers. It replaces any
     * pending bits rather than adding to them.
     */
    public void invalidateAll() {
        // For example, a pending 0x2 from setLoading becomes 0x10, and the loading block still
        // runs because its mask 0x12 includes 0x10.
        synchronized (this) {
                dirtyFlags = 0x10L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }
}
