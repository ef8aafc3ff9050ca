/*
 * Shows one ordered product from an OrderItem and its nested Qty: name, SKU, subtotal and four
 * quantity lines for ordered, shipped, cancelled and refunded. setItem, or setVariable with id 23,
 * stores the item, sets bit 0x1 under the object's lock and asks for a rebind. executeBindings
 * rebuilds all seven texts together whenever the item changed or a full rebind is pending, since
 * every view depends on the same item.
 */
package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.model.customer.order.OrderItem;
import com.lorvilia.mobikul.model.customer.order.Qty;

public class OrderProductInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRoot;
    private final TextView mName;
    private final TextView mSku;
    private final TextView mSubTotal;
    private final TextView mOrdered;
    private final TextView mShipped;
    private final TextView mCanceled;
    private final TextView mRefunded;
    // item
    private OrderItem mItem;
    /**
     * Dirty bits: 0x1 item, 0x2 full rebind. executeBindings() tests only their union, 0x3.
     */
    private long mDirtyFlags = -1L;

    public OrderProductInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 8 bound views by index, with index 0 as the root and 1 to 7 for the texts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mName = (TextView) bindings[1];
        this.mName.setTag(null);
        this.mSku = (TextView) bindings[2];
        this.mSku.setTag(null);
        this.mSubTotal = (TextView) bindings[3];
        this.mSubTotal.setTag(null);
        this.mOrdered = (TextView) bindings[4];
        this.mOrdered.setTag(null);
        this.mShipped = (TextView) bindings[5];
        this.mShipped.setTag(null);
        this.mCanceled = (TextView) bindings[6];
        this.mCanceled.setTag(null);
        this.mRefunded = (TextView) bindings[7];
        this.mRefunded.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any root whose tag is not this layout key, including a null tag, throws before a binding is
     * built.
     */
    public static OrderProductInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_order_product_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderProductInfoBinding(bindingComponent, view);
    }

    public void setItem(OrderItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setItem((OrderItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the bits in one locked step keeps a concurrent setItem's bit
            // for the next bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.getSubTotal()
        java.lang.String itemGetSubTotal = null;
        // item.getSku()
        java.lang.String itemGetSku = null;
        // item
        OrderItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getName()
        java.lang.String itemGetName = null;
        // qty.getOrdered()
        int qtyGetOrdered = 0;
        // qty.getRefunded()
        int qtyGetRefunded = 0;
        // qty.getShipped()
        int qtyGetShipped = 0;
        // item.getQty()
        Qty qty = null;
        // qty.getCanceled()
        int qtyGetCanceled = 0;
        // R.string.label_order_ordered_Xqty
        java.lang.String orderedText = null;
        // R.string.label_order_shipped_Xqty
        java.lang.String shippedText = null;
        // R.string.label_order_cancelled_Xqty
        java.lang.String canceledText = null;
        // R.string.label_order_refunded_Xqty
        java.lang.String refundedText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // read item != null
            itemJavaLangObjectNull = (item) != (null);
            // A null item leaves name, SKU and subtotal null, so those views are cleared.
            if (itemJavaLangObjectNull) {
                // read item.getSubTotal()
                itemGetSubTotal = item.getSubTotal();
                // read item.getSku()
                itemGetSku = item.getSku();
                // read item.getQty()
                qty = item.getQty();
                // read item.getName()
                itemGetName = item.getName();
            }

            // qty stays null when the item is null or has no Qty, so all four counts fall back to
            // 0 and each line is built with 0 instead of being cleared.
            if (qty != null) {
                // read qty.getCanceled()
                qtyGetCanceled = qty.getCanceled();
                // read qty.getRefunded()
                qtyGetRefunded = qty.getRefunded();
                // read qty.getShipped()
                qtyGetShipped = qty.getShipped();
                // read qty.getOrdered()
                qtyGetOrdered = qty.getOrdered();
            }

            // read R.string.label_order_cancelled_Xqty
            canceledText = mCanceled.getResources().getString(R.string.label_order_cancelled_Xqty, qtyGetCanceled);
            // read R.string.label_order_refunded_Xqty
            refundedText = mRefunded.getResources().getString(R.string.label_order_refunded_Xqty, qtyGetRefunded);
            // read R.string.label_order_shipped_Xqty
            shippedText = mShipped.getResources().getString(R.string.label_order_shipped_Xqty, qtyGetShipped);
            // read R.string.label_order_ordered_Xqty
            orderedText = mOrdered.getResources().getString(R.string.label_order_ordered_Xqty, qtyGetOrdered);
        }
        // Every string is built before any view is written, so all seven texts always come from
        // the same item.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mName, itemGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSku, itemGetSku);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSubTotal, itemGetSubTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mOrdered, orderedText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mShipped, shippedText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mCanceled, canceledText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mRefunded, refundedText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, since the only mask tested, 0x3, includes it.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
}
