/*
 * Binds one row of the order list to an OrderList model and an OrderItemHandler. The row shows the
 * placed-on date, ship-to, total, status with its background, and the order id. Each setter stores
 * its value, sets a dirty bit under the object's lock and asks for a rebind. executeBindings takes
 * and clears the bits, rebuilds the texts when the order or full-rebind bit is set, and attaches
 * the row's click listener only on a full rebind. A tap on the row reads the handler and order at
 * that moment and passes the order id and reorder flag on.
 */
package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handler.OrderItemHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.customer.order.OrderList;

public class OrderItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRoot;
    private final TextView mPlacedOn;
    private final TextView mShipTo;
    private final TextView mTotal;
    private final TextView mStatus;
    /**
     * Public, unlike the other views, so code holding the binding can reach the order-id text
     * view.
     */
    public final TextView mOrderId;
    private OrderItemHandler mHandler;
    /**
     * Listener with source id 1 that sends taps on the whole row to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mClickListener;
    private OrderList mOrder;
    /**
     * Dirty bits: 0x1 handler, 0x2 order, 0x8 full rebind. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public OrderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 6 bound views by index, with index 0 as the root; a wrong index throws
        // ClassCastException at the casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mPlacedOn = (TextView) bindings[2];
        this.mPlacedOn.setTag(null);
        this.mShipTo = (TextView) bindings[3];
        this.mShipTo.setTag(null);
        this.mTotal = (TextView) bindings[4];
        this.mTotal.setTag(null);
        this.mStatus = (TextView) bindings[5];
        this.mStatus.setTag(null);
        this.mOrderId = (TextView) bindings[1];
        this.mOrderId.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Any other tag, including null, throws instead of binding the wrong layout.
     */
    public static OrderItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderItemBinding(bindingComponent, view);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        OrderItemHandler handler = mHandler;
        // order != null
        boolean orderJavaLangObjectNull = false;
        // order
        OrderList order = mOrder;
        // handler != null && order != null
        boolean handlerJavaLangObjectNullOrderJavaLangObjectNull = false;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        orderJavaLangObjectNull = (order) != (null);
        handlerJavaLangObjectNullOrderJavaLangObjectNull = (handlerJavaLangObjectNull) && (orderJavaLangObjectNull);
        // A tap made before both the handler and the order are set is dropped silently.
        if (handlerJavaLangObjectNullOrderJavaLangObjectNull) {
            handler.onClickViewOrder(callbackArg_0, order.getOrderId(), order.getCanReorder());
        }
    }

    public void setHandler(OrderItemHandler Handler) {
        this.mHandler = Handler;
        // Bit 0x1 is never tested in executeBindings(); only the click path reads the handler.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is part of mask 0xa, so every text is rebuilt while the listener is left as it is.
     */
    public void setOrder(OrderList Order) {
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setOrder((OrderList) variable);
                return true;
            case 27:
                setHandler((OrderItemHandler) variable);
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
        // Reading and clearing the bits under one lock keeps a concurrent setter's bit for the
        // next bind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // order.getOrderId()
        java.lang.String orderGetOrderId = null;
        // order.getStatus()
        java.lang.String orderGetStatus = null;
        // order
        OrderList order = mOrder;
        // order.getShipTo()
        java.lang.String orderGetShipTo = null;
        // order.getOrderTotal()
        java.lang.String orderGetOrderTotal = null;
        // order != null
        boolean orderJavaLangObjectNull = false;
        // order.getDate()
        java.lang.String orderGetDate = null;
        // R.string.placed_on_Xdate
        java.lang.String placedOnText = null;
        // R.string.heading_order_id_X
        java.lang.String orderIdText = null;
        // R.string.total_amount_is_Xamount
        java.lang.String totalText = null;

        // 0xa is the order bit or the full-rebind bit. With a null order every getter result stays
        // null: ship-to and status are set to null directly, and the three formatted strings get
        // null arguments.
        if ((dirtyFlags & 0xaL) != 0) {

            // read order != null
            orderJavaLangObjectNull = (order) != (null);

            if (orderJavaLangObjectNull) {
                // read order.getShipTo()
                orderGetShipTo = order.getShipTo();
                // read order.getDate()
                orderGetDate = order.getDate();
                // read order.getOrderId()
                orderGetOrderId = order.getOrderId();
                // read order.getOrderTotal()
                orderGetOrderTotal = order.getOrderTotal();
                // read order.getStatus()
                orderGetStatus = order.getStatus();
            }

            // read R.string.placed_on_Xdate
            placedOnText = mPlacedOn.getResources().getString(R.string.placed_on_Xdate, orderGetDate);
            // read R.string.heading_order_id_X
            orderIdText = mOrderId.getResources().getString(R.string.heading_order_id_X, orderGetOrderId);
            // read R.string.total_amount_is_Xamount
            totalText = mTotal.getResources().getString(R.string.total_amount_is_Xamount, orderGetOrderTotal);
        }
        // The row listener never changes after construction, so a full rebind is the only time it
        // is attached.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRoot.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPlacedOn, placedOnText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mShipTo, orderGetShipTo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTotal, totalText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mStatus, orderGetStatus);
            // setOrderStatusBackground receives the same status value after the text is set.
            BindingAdapterUtils.setOrderStatusBackground(this.mStatus, orderGetStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mOrderId, orderIdText);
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
            // 0x8 is in both masks executeBindings() tests (0xa and 0x8), so it alone forces a full bind.
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }
}
