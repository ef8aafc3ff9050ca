/*
 * Ties the shipping method screen's continue button to the handler and carries the shipping method
 * data to it on a tap. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings writes no data to the views; on a full invalidation it only attaches the
 * button's listener. The method rows go into the public container field, which this binding leaves
 * to its caller.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.ShippingMethodHandler;
import com.lorvilia.mobikul.model.checkout.ShippingMethodInfoData;

/**
 * Binds fragment_shipping_method: the container the shipping method rows go in, and continue,
 * which hands the chosen method on.
 */
public class ShippingMethodBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Slot 1 is the continue button and slot 2 the container mapped by id.
     */
    private final Button mboundView1;
    public final LinearLayout shippingMethodContainer;
    private final View.OnClickListener continueCallback;
    private ShippingMethodInfoData data;
    private ShippingMethodHandler handler;
    /**
     * Dirty bits: 1 is the data, 2 the handler, 4 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shipping_method_container, 2);
    }

    public ShippingMethodBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the button and the container.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.shippingMethodContainer = (LinearLayout) bindings[2];
        setRootTag(root);
        this.continueCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ShippingMethodBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_shipping_method_0".equals(view.getTag())) {
            return new ShippingMethodBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both the handler and the data are read at tap time. The data is passed as it stands,
        // null included, and with no handler the tap does nothing.
        if (this.handler != null) {
            this.handler.selectShippingMethod(callbackArg_0, this.data);
        }
    }

    /**
     * Bit 1 matches no mask in executeBindings, so the data matters only for the next tap.
     */
    public void setData(ShippingMethodInfoData data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setHandler(ShippingMethodHandler handler) {
        // Bit 2 likewise updates no view; the callback uses the new handler on the next tap.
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
                setData((ShippingMethodInfoData) variable);
                return true;
            case 27:
                setHandler((ShippingMethodHandler) variable);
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
        // Only the full bit 4, set by invalidateAll, attaches the listener; after that the
        // listener stays in place.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView1.setOnClickListener(this.continueCallback);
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
