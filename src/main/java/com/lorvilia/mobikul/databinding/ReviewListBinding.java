/*
 * Maps the review list layout's root and its RecyclerView, and keeps the review list data given to
 * it. executeBindings only clears the dirty flags, so setting the data changes no view; the public
 * RecyclerView is set up directly by whoever owns this binding.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.just4girls.android.R;
import com.lorvilia.mobikul.model.customer.review.ReviewListResponseData;

/**
 * Binds fragment_review_address, the dashboard's review tab: the list of the customer's reviews,
 * which ReviewListFragment fills.
 */
public class ReviewListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    /**
     * The only view mapped by id, held in slot 1 of the bindings array.
     */
    public final RecyclerView reviewListRv;
    private ReviewListResponseData data;
    /**
     * Bit 1 marks new data and bit 2 a full invalidation; executeBindings clears both without
     * testing them.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.review_list_rv, 1);
    }

    public ReviewListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root frame and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reviewListRv = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ReviewListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_review_address carries this tag; any other view
        // throws.
        if ("layout/fragment_review_address_0".equals(view.getTag())) {
            return new ReviewListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Stores the data and schedules a rebind; the pass that follows only resets the flags.
     */
    public void setData(ReviewListResponseData data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 23 is accepted; any other id returns false.
        if (variableId == 23) {
            setData((ReviewListResponseData) variable);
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
