/*
 * Holds the views of one order line and fills its four text views from a single Item when a rebind
 * runs. setData stores the item and sets bit 1. executeBindings takes and clears the flags under
 * the lock and writes the text only when an item is present.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.model.checkout.OrderReviewRequestData;

/**
 * Binds one line of the order review, item_order_review: name, quantity, price and subtotal.
 */
public class OrderReviewItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private OrderReviewRequestData.Item data;
    /**
     * Dirty bits: 1 is the data, 2 means everything.
     */
    private long mDirtyFlags = -1;

    public OrderReviewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots, the root and four text views; no view is mapped by id alone, so
        // sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with bit 2 set, so the first pass binds whatever item has been set by then.
        invalidateAll();
    }

    public static OrderReviewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_order_review_0".equals(view.getTag())) {
            return new OrderReviewItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Sets bit 1 and schedules a rebind; the text is written in executeBindings, not here.
     */
    public void setData(OrderReviewRequestData.Item data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setData((OrderReviewRequestData.Item) variable);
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
        OrderReviewRequestData.Item item = this.data;
        // Mask 3 covers bit 1 (new item) and bit 2 (everything). A null item skips all four sets,
        // so a reused row keeps the previous item's text.
        if ((dirtyFlags & 3) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getName());
            // The quantity is passed as the format argument of the checkout_qty_X string resource
            // rather than being shown raw.
            TextViewBindingAdapter.setText(this.mboundView2, this.mboundView2.getResources().getString(R.string.checkout_qty_X, item.getQty()));
            TextViewBindingAdapter.setText(this.mboundView3, item.getPrice());
            TextViewBindingAdapter.setText(this.mboundView4, item.getSubTotal());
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
        // True from construction until executeBindings zeroes the flags.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
