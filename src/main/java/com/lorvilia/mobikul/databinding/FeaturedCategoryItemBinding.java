/*
 * Keeps a featured category, a click handler and two layout inputs for one tile: a compact flag
 * and a pixel width. Setters mark separate dirty bits and request a rebind. When the data changes,
 * executeBindings loads the image from the category's url and writes its name; when the width or
 * compact flag changes, it resizes the tile and its image. Clicks on the tile's root go through
 * the wrapper to _internalCallbackOnClick, which passes the category id and name to the handler
 * current at click time.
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

import com.lorvilia.mobikul.handlers.FeaturedCategoryClickHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.catalog.FeaturedCategory;

/**
 * Binds one category tile of item_featured_category. The tile is itemWidth pixels wide; a compact
 * tile has a square image of that width, a normal one an image half as high as it is wide.
 */
public class FeaturedCategoryItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout, slot 0. It receives clicks and is the view whose width is set.
     */
    private final LinearLayout mboundView0;
    public final ImageView categoryImage;
    public final TextView categoryName;
    private final View.OnClickListener clickCallback;
    private FeaturedCategory data;
    private boolean compactLayout;
    /**
     * In pixels. While it is 0 or negative, executeBindings leaves both the tile width and the
     * image height unchanged.
     */
    private int itemWidth;
    private FeaturedCategoryClickHandler handler;
    /**
     * Dirty bits: 1 is the data, 2 compactLayout, 4 itemWidth, 8 the handler, 16 means everything.
     */
    private long mDirtyFlags = -1;

    public FeaturedCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, image 1, name 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.categoryImage = (ImageView) bindings[1];
        this.categoryImage.setTag(null);
        this.categoryName = (TextView) bindings[2];
        this.categoryName.setTag(null);
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static FeaturedCategoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_featured_category_0".equals(view.getTag())) {
            return new FeaturedCategoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FeaturedCategoryClickHandler clickHandler = this.handler;
        FeaturedCategory category = this.data;
        if (clickHandler != null && category != null) {
            // Needs both the handler and the category; the id and name are read from the category
            // at click time.
            clickHandler.onClick(callbackArg_0, category.getCategoryId(), category.getCategoryName());
        }
    }

    public void setData(FeaturedCategory data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Variable id 20, the id setVariable routes to this setter.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setHandler(FeaturedCategoryClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setData((FeaturedCategory) variable);
                return true;
            case 20:
                setCompactLayout((Boolean) variable);
                return true;
            case 37:
                // Unboxes: a null Integer for id 37, or a null Boolean for id 20, throws
                // NullPointerException.
                setItemWidth((Integer) variable);
                return true;
            case 27:
                setHandler((FeaturedCategoryClickHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The bits are read and cleared in one locked step, so a setter running during binding
            // keeps its bit for the next pass.
            this.mDirtyFlags = 0;
        }
        FeaturedCategory category = this.data;
        String url = null;
        String name = null;
        // Mask 17 is the data bit (1) or the full bit (16). A null category leaves both url and
        // name null.
        if ((dirtyFlags & 17) != 0 && category != null) {
            url = category.getUrl();
            name = category.getCategoryName();
        }
        if ((dirtyFlags & 16) != 0) {
            // Only a full pass attaches the listener.
            this.mboundView0.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 17) != 0) {
            // The image is loaded with no placeholder drawable, and the name is written right
            // after.
            BindingAdapterUtils.setImageWithPlaceholder(this.categoryImage, url, (Drawable) null);
            TextViewBindingAdapter.setText(this.categoryName, name);
        }
        // Mask 22 is compactLayout (2), itemWidth (4) or the full bit (16), and the step runs only
        // for a positive width. For example, itemWidth 300 gives a 300-wide tile with a 300-high
        // image when compact and a 150-high one otherwise; 301 rounds the half down to 150.
        if ((dirtyFlags & 22) != 0 && itemWidth > 0) {
            // Changes the width inside the root's current layout params; no new params object is
            // assigned.
            this.mboundView0.getLayoutParams().width = itemWidth;
            BindingAdapterUtils.setViewHeight(this.categoryImage, compactLayout ? itemWidth : itemWidth / 2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 covers the data, size and listener branches, so the other bits are dropped.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit, including handler bit 8, is set.
            return this.mDirtyFlags != 0;
        }
    }
}
