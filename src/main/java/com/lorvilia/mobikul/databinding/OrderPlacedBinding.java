package com.lorvilia.mobikul.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.OrderPlacedHandler;

/**
 * Binds a canReorder flag, an order id string and an OrderPlacedHandler to the activity_order_placed
 * views. The bits are 0x1 for canReorder, 0x2 for presenter, 0x4 for order id and 0x8 for a full
 * refresh.
 */
public class OrderPlacedBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener   {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar is the only view registered by id, and it lands in slot 3.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    private long mDirtyFlags = -1;
    private final TextView orderIdText;
    private final Button continueButton;
    private final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;
    private final View.OnClickListener mContinueListener;
    private final View.OnClickListener mOrderIdListener;
    private Boolean mCanReorder;
    private String mOrderId;
    private OrderPlacedHandler mPresenter;

    public OrderPlacedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.orderIdText = (TextView) bindings[1];
        this.orderIdText.setTag(null);
        this.continueButton = (Button) bindings[2];
        this.continueButton.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        // listeners
        mContinueListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 match the cases in _internalCallbackOnClick(int, View): 1 leads to onClickOrderId and 2 to
        // onClickContinue.
        mOrderIdListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets 0x8, so the first pass attaches both listeners and formats the order id text.
        invalidateAll();
    }

    /**
     * Throws a RuntimeException naming the tag found unless the view's tag is exactly
     * "layout/activity_order_placed_0".
     */
    public static OrderPlacedBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_placed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderPlacedBinding(bindingComponent, view);
    }

    /**
     * Overwrites the pending bits with 0x8. That bit is in both masks of executeBindings(), so nothing is
     * skipped.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No view update in executeBindings() uses canReorder; it only reaches onClickOrderId when a click happens.
     */
    public void setCanReorder(Boolean CanReorder) {
        this.mCanReorder = CanReorder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setPresenter(OrderPlacedHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setOrderId(String OrderId) {
        this.mOrderId = OrderId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 19:
                setCanReorder((Boolean) variable);
                return true;
            case 27:
                setPresenter((OrderPlacedHandler) variable);
                return true;
            case 34:
                setOrderId((String) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean canReorder = mCanReorder;
        OrderPlacedHandler presenter = mPresenter;
        String orderId = mOrderId;
        String orderIdTextResourcesGetStringYourOrderIdIsXOrderId = null;


        // 0xc is the order id bit plus the full-refresh bit. The text is formatted even when
        // orderId is null, and canReorder or presenter changes leave it alone.
        if ((dirtyFlags & 0xcL) != 0) {


                    // read orderIdText.getResources().getString(R.string.your_order_id_is_x, orderId)
                    orderIdTextResourcesGetStringYourOrderIdIsXOrderId = orderIdText.getResources().getString(R.string.your_order_id_is_x, orderId);
        }
        // Listeners are attached only on a full refresh, and no setter sets 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            this.orderIdText.setOnClickListener(mOrderIdListener);
            this.continueButton.setOnClickListener(mContinueListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, orderIdTextResourcesGetStringYourOrderIdIsXOrderId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // orderId
        String orderId = mOrderId;
        // canReorder
        Boolean canReorder = mCanReorder;
        // presenter
        OrderPlacedHandler presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Presenter, order id and canReorder are read when the click happens. With no presenter, a
        // click does nothing.
        switch(sourceId) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // canReorder is unboxed here, so a non-null value must be set before the order id
                    // is clicked while a presenter is present.
                    presenter.onClickOrderId(callbackArg_0, orderId, canReorder.booleanValue());
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickContinue(callbackArg_0);
                }
                break;
            }
        }
    }
}
