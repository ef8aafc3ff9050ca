/*
 * Binds the downloadable-products screen's root RelativeLayout and its RecyclerView but pushes no
 * values into them, because executeBindings() only takes and clears the pending bits. It exposes
 * the two views, accepts no binding variables, and reserves one observable slot whose whole-object
 * change sets bit 0x1.
 */
package com.lorvilia.mobikul.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.just4girls.android.R;
import com.lorvilia.mobikul.model.customer.downloadable.DownloadableProductListData;

public class ActivityMyDownloadableProductsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list is found by id rather than by binding tag, so it lands in slot 1 and its tag is
        // not cleared.
        sViewsWithIds.put(R.id.my_downloadable_rv, 1);
    }

    public final RelativeLayout downloadableContainer;
    public final RecyclerView downloadableRecyclerView;
    private long dirtyFlags = -1;

    public ActivityMyDownloadableProductsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two slots: 0 for the root container and 1 for the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.downloadableContainer = (RelativeLayout) bindings[0];
        // Only the root carried a binding tag, and it is cleared once stored.
        this.downloadableContainer.setTag(null);
        this.downloadableRecyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        // Replaces the initial -1 with the single bit 0x2, so hasPendingBindings() is true until
        // the first pass.
        invalidateAll();
    }
    public static ActivityMyDownloadableProductsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_downloadable_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyDownloadableProductsBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeProductListData((DownloadableProductListData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties changed
    private boolean onChangeProductListData(DownloadableProductListData ProductListData, int fieldId) {
        // Only a whole-object change sets a bit; any other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared under the lock, and no view is written, so a pass
        // only resets the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // The full-refresh bit here is 0x2, one above the single observable slot's 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
