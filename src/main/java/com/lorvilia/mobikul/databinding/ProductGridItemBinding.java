/*
 * Fills a product tile from one ProductData and turns a tap on the tile into an open product page
 * call. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * reads the thumbnail, the name and the chosen price, then pushes them to the image and text
 * views; it attaches the tile's click listener only on a full invalidation. The click callback
 * reads both fields at tap time, so the tile opens whichever product is bound then.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.ProductListHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.catalog.ProductData;

/**
 * Binds one product tile of item_product_grid_view: image, name and price. A click opens the
 * product page at the product's position in its list.
 */
public class ProductGridItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    /**
     * The three child views are public, so callers can reach them directly.
     */
    public final ImageView productImage;
    public final TextView productName;
    public final TextView productPrice;
    private final View.OnClickListener clickCallback;
    private ProductData data;
    private ProductListHandler handler;
    /**
     * Dirty bits: 1 is the data, 2 the handler, 4 means everything.
     */
    private long mDirtyFlags = -1;

    public ProductGridItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root tile and its image, name and price views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.productName = (TextView) bindings[2];
        this.productName.setTag(null);
        this.productPrice = (TextView) bindings[3];
        this.productPrice.setTag(null);
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ProductGridItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_product_grid_view_0".equals(view.getTag())) {
            return new ProductGridItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both fields are copied to locals and checked, so a tap before both the data and the
        // handler are set does nothing.
        ProductListHandler productListHandler = this.handler;
        ProductData productData = this.data;
        if (productListHandler != null && productData != null) {
            // The position passed is the one stored in the product data, not the adapter position
            // of this view.
            productListHandler.openProductPage(callbackArg_0, productData.getProductPosition());
        }
    }

    public void setData(ProductData data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 2 changes no view; the callback picks up the new handler on the next tap.
     */
    public void setHandler(ProductListHandler handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setData((ProductData) variable);
                return true;
            case 27:
                setHandler((ProductListHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductData productData = this.data;
        String thumbNail = null;
        String name = null;
        String price = null;
        // The values are computed only when the data or everything is dirty; a null product leaves
        // all three locals null.
        if ((dirtyFlags & 5) != 0 && productData != null) {
            thumbNail = productData.getThumbNail();
            name = productData.getName();
            // A product with a special price shows its formatted special price in place of the
            // normal one; otherwise the formatted normal price shows.
            price = productData.hasSpecialPrice() ? productData.getFormatedSpecialPrice() : productData.getFormatedPrice();
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener goes on the root, so a tap anywhere on the tile counts.
            this.mboundView0.setOnClickListener(this.clickCallback);
        }
        // This block has the same mask but no null check. setData(null) leaves flags 1, and 1 & 5
        // is 1, so the image gets a null url with no placeholder and the name and price are set to
        // null, leaving no stale text on a cleared tile.
        if ((dirtyFlags & 5) != 0) {
            BindingAdapterUtils.setImageWithPlaceholder(this.productImage, thumbNail, (Drawable) null);
            TextViewBindingAdapter.setText(this.productName, name);
            TextViewBindingAdapter.setText(this.productPrice, price);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
