/*
 * Binds a ProductData and a ProductCartController to the views of one catalog list item, accepting
 * only views tagged with the list item layout. Setters store a variable, set a dirty bit and
 * request a rebind. executeBindings then snapshots and clears the bits under the lock, reads the
 * product once, and writes texts, visibilities, the final-price colour and background, and the
 * rating. Clicks on the item, the wishlist icon and the action button all arrive at
 * _internalCallbackOnClick, which uses whatever listener and product are current at that moment.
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
 * Implements OnClickListener.Listener so the three view listeners can report back with their ids.
 */
public class CatalogProductListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views found by resource id instead of a binding tag; price_ll goes to slot 13.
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
     * Read only by the click callback; a change to it alone needs no view update.
     */
    private ProductCartController listener;
    // click listeners
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener productClickListener;
    private final View.OnClickListener wishlistClickListener;
    /**
     * Dirty bits, read and written under synchronized(this); invalidateAll in the constructor
     * overwrites the initial -1 with 0x4.
     */
    private long dirtyFlags = -1;

    public CatalogProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 14-slot array from the view tree: slots 0 to 12 come from binding tags and slot
        // 13 from the price_ll id. Every tagged view has its tag reset to null after capture.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.wishlistIcon = (ImageView) bindings[2];
        this.wishlistIcon.setTag(null);
        this.productContainer = (RelativeLayout) bindings[0];
        this.productContainer.setTag(null);
        this.actionButton = (Button) bindings[12];
        this.actionButton.setTag(null);
        this.priceRow = (RelativeLayout) bindings[5];
        this.priceRow.setTag(null);
        // Left with its tag, since it was matched by id rather than by a binding tag.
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
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // listeners
        actionClickListener = new OnClickListener(this, 3);
        productClickListener = new OnClickListener(this, 1);
        wishlistClickListener = new OnClickListener(this, 2);
        // Ensures the first executeBindings sees bit 0x4, the only bit that attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Rejects any view whose tag is not the list item layout tag, null included, with a
     * RuntimeException that names the tag found.
     */
    public static CatalogProductListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_catalog_product_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CatalogProductListItemBinding(bindingComponent, view);
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits under the setters' lock keeps a concurrent setter's bit for
        // the following pass.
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

        // Product (0x2) or full refresh (0x4); a change to the listener alone skips every read and
        // view write.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean productHasGroupedPrice = false;
            boolean productHasPrice = false;
            int productHasOptions = 0;
            boolean productHasMinPrice = false;

            // A null product leaves the defaults in place: optional views GONE, rating 0, texts
            // null and the button on add_to_cart, because hasOptions stays 0.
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
            // The higher bits set from here on live only in the local copy and choose which
            // optional reads run.
            if ((dirtyFlags & 0x6L) != 0) {
                if (productHasGroupedPrice) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // hasSpecialPrice true adds 0x100, enabling the formatedPrice read; false adds
                // 0x80, enabling the formatedFinalPrice read instead.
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
            // Only hasOptions == 1 selects view_product; every other value falls through to
            // add_to_cart.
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
        // Requires 0x100 from the special-price branch, so formatedPrice is read only for products
        // with a special price.
        if ((dirtyFlags & 0x100L) != 0 && product != null) {
            // read product.formatedPrice
            productFormatedPrice = product.getFormatedPrice();
        }
        // 0x80 is set only when there is no special price.
        if ((dirtyFlags & 0x80L) != 0 && product != null) {
            // read product.formatedFinalPrice
            productFormatedFinalPrice = product.getFormatedFinalPrice();
        }
        // Example: with a special price, finalPriceText holds formatedPrice, grey_400 and the
        // bg_strikethrough background, and specialPriceText shows formatedSpecialPrice. Without
        // one, finalPriceText holds formatedFinalPrice in text_color_primary and specialPriceText
        // is GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read product.hasSpecialPrice ? product.formatedPrice : product.formatedFinalPrice
            finalPriceValue = productHasSpecialPrice ? productFormatedPrice : productFormatedFinalPrice;
        }

        // Listener attachment happens only under the full-refresh bit, in practice once after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.wishlistIcon.setOnClickListener(wishlistClickListener);
            this.productContainer.setOnClickListener(productClickListener);
            this.actionButton.setOnClickListener(actionClickListener);
        }
        // Applies all the computed values to the views in one pass.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, productButtonText);
            // priceRow and finalPriceText share the hasPrice visibility; the min text, max text
            // and max label share the hasMinPrice visibility.
            this.priceRow.setVisibility(productHasPriceVisibility);
            TextViewBindingAdapter.setText(this.groupedPriceText, productGroupedPrice);
            this.groupedPriceText.setVisibility(productHasGroupedPriceVisibility);
            // Passes the thumbnail string with a null placeholder to the app's image helper.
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
        // Routes by the id given to each OnClickListener; nothing happens while the listener or
        // product is still null.
        switch(id) {
            case 1: {
                ProductCartController listener = this.listener;
                ProductData product = this.product;
                // A tap on the whole item passes true as the fourth argument, regardless of
                // hasOptions.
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
                // The wishlist icon passes only the view, entity id and name.
                if (listener != null && product != null) {
                    listener.addToWishlist(view, product.getEntityId(), product.getName());
                }
                break;
            }
            case 3: {
                ProductCartController listener = this.listener;
                ProductData product = this.product;
                // The action button passes hasOptions == 1, the same condition that chose its
                // label at bind time.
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
     * Sets bit 0x1 only; the requested rebind writes no view, because clicks fetch this field
     * themselves.
     */
    public void setListener(ProductCartController listener) {
        this.listener = listener;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Variable ids 27 and 21 match the cases in setVariable.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Setting bit 0x2 makes the next pass reread all product fields. Mutations inside the same
     * ProductData object stay unseen until this or invalidateAll is called again.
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
        // Maps variable id 21 to the product and 27 to the listener. A mistyped value throws
        // ClassCastException, and an unknown id returns false with no change.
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
        // Reports true while any bit is still set; executeBindings zeroes them on entry.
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
                // Overwrites rather than ORs, since 0x4 alone already forces every view write and
                // listener attachment.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always declines to rebind.
        return false;
    }
}
