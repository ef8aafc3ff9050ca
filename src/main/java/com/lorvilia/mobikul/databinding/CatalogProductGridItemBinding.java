/*
 * Binds a ProductData and a ProductCartController to the views of one catalog grid item. Each
 * setter stores its variable, sets a dirty bit and requests a rebind. executeBindings later takes
 * and clears those bits under the instance lock, reads the product once, and pushes text,
 * visibility, colour, background and rating into the views. The three click listeners made in the
 * constructor all route through _internalCallbackOnClick, which reads the current listener and
 * product at click time. A null product leaves each product text null, the rating at 0 and every
 * optional price view GONE.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.ProductCartController;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.catalog.ProductData;

/**
 * Implements OnClickListener.Listener so each per-view listener can call back here with its own
 * numeric id.
 */
public class CatalogProductGridItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag: price_ll lands in slot 13 of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.price_ll, 13);
    }
    // views
    public final ImageView wishlistIcon;
    private final RelativeLayout productContainer;
    private final Button actionButton;
    private final RelativeLayout priceRow;
    public final LinearLayout priceLayout;
    public final TextView groupedPriceText;
    public final ImageView thumbnailImage;
    public final TextView maxPriceText;
    public final TextView maxPriceLabel;
    public final TextView minPriceText;
    public final TextView nameText;
    public final TextView finalPriceText;
    public final TextView specialPriceText;
    public final RatingBar ratingBar;
    // variables
    private ProductData product;
    /**
     * Only the click callback makes use of this, so its dirty bit 0x1 on its own drives no view
     * update.
     */
    private ProductCartController listener;
    // click listeners
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener productClickListener;
    private final View.OnClickListener wishlistClickListener;
    /**
     * Pending-change bits, guarded by synchronized(this); the constructor's invalidateAll replaces
     * the starting -1 with 0x4 before any binding runs.
     */
    private long dirtyFlags = -1;

    public CatalogProductGridItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects 14 views from the inflated tree: slots 0 to 12 come from binding tags and slot
        // 13 from the price_ll id; each tagged view then has its tag cleared once captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.wishlistIcon = (ImageView) bindings[2];
        this.wishlistIcon.setTag(null);
        this.productContainer = (RelativeLayout) bindings[0];
        this.productContainer.setTag(null);
        this.actionButton = (Button) bindings[12];
        this.actionButton.setTag(null);
        this.priceRow = (RelativeLayout) bindings[5];
        this.priceRow.setTag(null);
        // No setTag(null) here, because this view was found by id, not by a binding tag.
        this.priceLayout = (LinearLayout) bindings[13];
        this.groupedPriceText = (TextView) bindings[11];
        this.groupedPriceText.setTag(null);
        this.thumbnailImage = (ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.maxPriceText = (TextView) bindings[10];
        this.maxPriceText.setTag(null);
        this.maxPriceLabel = (TextView) bindings[9];
        this.maxPriceLabel.setTag(null);
        this.minPriceText = (TextView) bindings[8];
        this.minPriceText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.finalPriceText = (TextView) bindings[6];
        this.finalPriceText.setTag(null);
        this.specialPriceText = (TextView) bindings[7];
        this.specialPriceText.setTag(null);
        this.ratingBar = (RatingBar) bindings[4];
        this.ratingBar.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        actionClickListener = new OnClickListener(this, 3);
        productClickListener = new OnClickListener(this, 1);
        wishlistClickListener = new OnClickListener(this, 2);
        // Marks everything stale so the first executeBindings also attaches these click listeners,
        // which happens only under bit 0x4.
        invalidateAll();
    }

    /**
     * Accepts only a view whose tag names the grid item layout; any other tag, null included,
     * throws a RuntimeException that quotes the tag found.
     */
    public static CatalogProductGridItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_catalog_product_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CatalogProductGridItemBinding(bindingComponent, view);
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the pending bits under the same lock the setters use, so a setter
        // that runs mid-pass leaves fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // flag mapping
        // 0x1: listener
        // 0x2: product
        // 0x4: invalidate all
        // higher flags select which conditional values are read
        ProductCartController listener = this.listener;
        ProductData product = this.product;
        String productGroupedPrice = null;
        String productThumbNail = null;
        String productFormatedSpecialPrice = null;
        boolean productHasSpecialPrice = false;
        String productFormatedMinPrice = null;
        String productFormatedMaxPrice = null;
        float productRating = 0.0f;
        String productName = null;
        int productHasGroupedPriceVisibility = 0;
        int productHasSpecialPriceVisibility = 0;
        Drawable finalPriceBackground = null;
        int finalPriceTextColor = 0;
        int productHasPriceVisibility = 0;
        int productHasMinPriceVisibility = 0;
        String productButtonText = null;
        String productFormatedPrice = null;
        String productFormatedFinalPrice = null;
        String finalPriceValue = null;

        // 0x6 means the product changed or a full refresh was asked for; a listener-only change
        // (0x1) skips all of this and touches no view.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean productHasGroupedPrice = false;
            boolean productHasPrice = false;
            int productHasOptions = 0;
            boolean productHasMinPrice = false;

            // With a null product every local keeps its default: booleans false so the optional
            // views turn GONE, hasOptions 0 so the button reads add_to_cart, rating 0 and texts
            // null.
            if (product != null) {
                // read product.groupedPrice
                productGroupedPrice = product.getGroupedPrice();
                // read product.thumbNail
                productThumbNail = product.getThumbNail();
                // read product.formatedSpecialPrice
                productFormatedSpecialPrice = product.getFormatedSpecialPrice();
                // read product.hasOptions
                productHasOptions = product.getHasOptions();
                // read product.hasGroupedPrice
                productHasGroupedPrice = product.hasGroupedPrice();
                // read product.hasSpecialPrice
                productHasSpecialPrice = product.hasSpecialPrice();
                // read product.formatedMinPrice
                productFormatedMinPrice = product.getFormatedMinPrice();
                // read product.formatedMaxPrice
                productFormatedMaxPrice = product.getFormatedMaxPrice();
                // read product.rating
                productRating = product.getRating();
                // read product.name
                productName = product.getName();
                // read product.hasPrice
                productHasPrice = product.hasPrice();
                // read product.hasMinPrice
                productHasMinPrice = product.hasMinPrice();
            }
            // These higher bits go only into the local copy to steer which optional reads follow;
            // they never reach the field, so hasPendingBindings is unaffected.
            if ((dirtyFlags & 0x6L) != 0) {
                if (productHasGroupedPrice) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // Special price on sets 0x100, so formatedPrice is read below; off sets 0x80, so
                // formatedFinalPrice is read instead. Only the value that will be shown is
                // fetched.
                if (productHasSpecialPrice) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (productHasPrice) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (productHasMinPrice) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // read product.hasOptions == 1
            boolean productHasOptionsValue1 = productHasOptions == 1;
            // read product.hasGroupedPrice ? View.VISIBLE : View.GONE
            productHasGroupedPriceVisibility = productHasGroupedPrice ? View.VISIBLE : View.GONE;
            // read product.hasSpecialPrice ? View.VISIBLE : View.GONE
            productHasSpecialPriceVisibility = productHasSpecialPrice ? View.VISIBLE : View.GONE;
            // read product.hasSpecialPrice ? @drawable/bg_strikethrough : null
            finalPriceBackground = productHasSpecialPrice
                    ? getDrawableFromResource(finalPriceText, R.drawable.bg_strikethrough) : null;
            // read product.hasSpecialPrice ? @color/grey_400 : @color/text_color_primary
            finalPriceTextColor = productHasSpecialPrice
                    ? getColorFromResource(finalPriceText, R.color.grey_400)
                    : getColorFromResource(finalPriceText, R.color.text_color_primary);
            // read product.hasPrice ? View.VISIBLE : View.GONE
            productHasPriceVisibility = productHasPrice ? View.VISIBLE : View.GONE;
            // read product.hasMinPrice ? View.VISIBLE : View.GONE
            productHasMinPriceVisibility = productHasMinPrice ? View.VISIBLE : View.GONE;
            // hasOptions must equal exactly 1 for the view_product label; 0, 2 or any other value
            // gives add_to_cart.
            if ((dirtyFlags & 0x6L) != 0) {
                if (productHasOptionsValue1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read product.hasOptions == 1 ? @string/view_product : @string/add_to_cart
            productButtonText = productHasOptionsValue1
                    ? actionButton.getResources().getString(R.string.view_product)
                    : actionButton.getResources().getString(R.string.add_to_cart);
        }
        // Reached only when the special-price branch set 0x100, so a product without a special
        // price never has formatedPrice read.
        if ((dirtyFlags & 0x100L) != 0 && product != null) {
            // read product.formatedPrice
            productFormatedPrice = product.getFormatedPrice();
        }
        // 0x80 comes only from the branch with no special price.
        if ((dirtyFlags & 0x80L) != 0 && product != null) {
            // read product.formatedFinalPrice
            productFormatedFinalPrice = product.getFormatedFinalPrice();
        }
        // Worked case: with hasSpecialPrice true, finalPriceText shows formatedPrice in grey_400
        // over bg_strikethrough while specialPriceText shows formatedSpecialPrice. With it false,
        // finalPriceText shows formatedFinalPrice in text_color_primary and specialPriceText is
        // GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read product.hasSpecialPrice ? product.formatedPrice : product.formatedFinalPrice
            finalPriceValue = productHasSpecialPrice ? productFormatedPrice : productFormatedFinalPrice;
        }

        // Click listeners are attached only on a full refresh, which the constructor triggers
        // once; later setter calls never reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.wishlistIcon.setOnClickListener(wishlistClickListener);
            this.productContainer.setOnClickListener(productClickListener);
            this.actionButton.setOnClickListener(actionClickListener);
        }
        // Every view write happens here, after all values have been worked out from the single
        // snapshot of the flags and product.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, productButtonText);
            // hasPrice governs both the price row and finalPriceText; hasMinPrice governs the min
            // text, the max text and its label as one group.
            this.priceRow.setVisibility(productHasPriceVisibility);
            TextViewBindingAdapter.setText(this.groupedPriceText, productGroupedPrice);
            this.groupedPriceText.setVisibility(productHasGroupedPriceVisibility);
            // Hands the thumbnail string and a null placeholder to the app's image helper.
            BindingAdapterUtils.setImageWithPlaceholder(this.thumbnailImage, productThumbNail,
                    (Drawable) null);
            TextViewBindingAdapter.setText(this.maxPriceText, productFormatedMaxPrice);
            this.maxPriceText.setVisibility(productHasMinPriceVisibility);
            this.maxPriceLabel.setVisibility(productHasMinPriceVisibility);
            TextViewBindingAdapter.setText(this.minPriceText, productFormatedMinPrice);
            this.minPriceText.setVisibility(productHasMinPriceVisibility);
            TextViewBindingAdapter.setText(this.nameText, productName);
            ViewBindingAdapter.setBackground(this.finalPriceText, finalPriceBackground);
            TextViewBindingAdapter.setText(this.finalPriceText, finalPriceValue);
            this.finalPriceText.setTextColor(finalPriceTextColor);
            this.finalPriceText.setVisibility(productHasPriceVisibility);
            TextViewBindingAdapter.setText(this.specialPriceText, productFormatedSpecialPrice);
            this.specialPriceText.setVisibility(productHasSpecialPriceVisibility);
            RatingBarBindingAdapter.setRating(this.ratingBar, productRating);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // Dispatches on the id each OnClickListener was built with. The listener and product are
        // read at click time, so a click before both are set does nothing.
        switch(id) {
            case 1: {
                ProductCartController listener = this.listener;
                ProductData product = this.product;
                // The item tap always passes true as the fourth argument, whatever hasOptions
                // holds.
                if (listener != null && product != null) {
                    // the whole item always opens the product
                    listener.addToCart(view, product.getEntityId(), product.getName(), true,
                            product.getProductPosition());
                }
                break;
            }
            case 2: {
                ProductCartController listener = this.listener;
                ProductData product = this.product;
                // The wishlist tap sends only the view, entity id and name.
                if (listener != null && product != null) {
                    listener.addToWishlist(view, product.getEntityId(), product.getName());
                }
                break;
            }
            case 3: {
                ProductCartController listener = this.listener;
                ProductData product = this.product;
                // The button passes hasOptions == 1, the same test that picked the view_product
                // label, so for an unchanged product the flag matches the text the user saw.
                if (listener != null && product != null) {
                    listener.addToCart(view, product.getEntityId(), product.getName(),
                            product.getHasOptions() == 1, product.getProductPosition());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Marks only bit 0x1; because clicks read this field directly, the rebind it requests updates
     * no view.
     */
    public void setListener(ProductCartController listener) {
        this.listener = listener;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // 27 here and 21 in setProduct are the ids that setVariable maps back to these setters.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Marks 0x2 so the next pass rereads every product field. Edits made inside the same
     * ProductData object are not picked up until this or invalidateAll runs again.
     */
    public void setProduct(ProductData product) {
        this.product = product;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic entry by variable id: 21 is the product and 27 the listener. A value of the
        // wrong type throws ClassCastException, and any other id returns false without changing
        // anything.
        switch (variableId) {
            case 21:
                setProduct((ProductData) variable);
                return true;
            case 27:
                setListener((ProductCartController) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings, which clears them all at its start.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: earlier bits can be dropped because 0x4 already forces
                // every view update and listener attachment.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
