/*
 * Gives the caller the marketplace section's root layout and nothing more; no data or clicks are
 * bound. The dirty flag only tracks whether the first, empty pass has run.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binds item_marketplace, the marketplace section included in activity_home. It has no variables.
 */
public class ItemMarketplaceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout marketplaceLayout;
    /**
     * Dirty bits: 1 means everything.
     */
    private long mDirtyFlags = -1;

    public ItemMarketplaceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A one-slot array: the root at index 0, found by its binding tag, which is cleared on the
        // next line.
        this.marketplaceLayout = (LinearLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.marketplaceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Throws unless the view's tag names item_marketplace, so a view from another layout is never
     * bound.
     */
    public static ItemMarketplaceBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_marketplace_0".equals(view.getTag())) {
            return new ItemMarketplaceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag is all hasPendingBindings needs.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
