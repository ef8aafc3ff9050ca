/*
 * Binds the checkout header: three step labels for address, shipping and payment under a linear
 * root. Taps reach _internalCallbackOnClick through source ids 1 to 3 and are passed, with the
 * current data, to the matching navigator method. The data object is observed as local field 0, so
 * a change it reports to its step marks bit 8 and causes a rebind; the setters mark bits 1, 2 and
 * 4. executeBindings then enables each label only once the step has passed it and hides shipping
 * for a virtual cart.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.CheckoutStepNavigator;
import com.lorvilia.mobikul.model.checkout.CheckoutActivityData;

/**
 * Binds activity_checkout: the step header over the steps' container. A step of the header goes
 * back to it once a later step is shown; the shipping step is gone for a virtual cart.
 */
public class ActivityCheckoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView addressStep;
    private final TextView shippingStep;
    private final TextView paymentStep;
    private final View.OnClickListener addressStepCallback;
    private final View.OnClickListener shippingStepCallback;
    private final View.OnClickListener paymentStepCallback;
    private CheckoutActivityData data;
    private boolean isVirtual;
    private CheckoutStepNavigator handler;
    /**
     * Dirty bits: 1 is the data, 2 isVirtual, 4 the handler, 8 the data's step, 16 means
     * everything.
     */
    private long mDirtyFlags = -1;

    public ActivityCheckoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; the data, at index 0, is the only one.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressStep = (TextView) bindings[1];
        this.addressStep.setTag(null);
        this.shippingStep = (TextView) bindings[2];
        this.shippingStep.setTag(null);
        this.paymentStep = (TextView) bindings[3];
        this.paymentStep.setTag(null);
        setRootTag(root);
        this.addressStepCallback = new OnClickListener(this, 1);
        this.shippingStepCallback = new OnClickListener(this, 2);
        this.paymentStepCallback = new OnClickListener(this, 3);
        invalidateAll();
    }

    public static ActivityCheckoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_checkout_0".equals(view.getTag())) {
            return new ActivityCheckoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CheckoutStepNavigator navigator = this.handler;
        // A tap before a navigator is set does nothing; data may be null and is passed on as it
        // is.
        if (navigator == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                navigator.goToAddressStep(callbackArg_0, this.data);
                break;
            case 2:
                navigator.goToShippingStep(callbackArg_0, this.data);
                break;
            case 3:
                navigator.goToPaymentStep(callbackArg_0, this.data);
                break;
        }
    }

    public void setData(CheckoutActivityData data) {
        // Registering at index 0 moves the change listener to the new data object, and its events
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setIsVirtual(boolean isVirtual) {
        this.isVirtual = isVirtual;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    public void setHandler(CheckoutStepNavigator handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setData((CheckoutActivityData) variable);
                return true;
            case 114:
                // Unboxing a null Boolean here throws NullPointerException.
                setIsVirtual((Boolean) variable);
                return true;
            case 27:
                setHandler((CheckoutStepNavigator) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the whole object changed; it or 116 marks bit 8, and returning true
        // asks for a rebind.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 116)) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With no data the step is 0, so every label is disabled.
        int step = this.data != null ? this.data.getStep() : 0;
        boolean virtual = this.isVirtual;
        if ((dirtyFlags & 16) != 0) {
            this.addressStep.setOnClickListener(this.addressStepCallback);
            this.shippingStep.setOnClickListener(this.shippingStepCallback);
            this.paymentStep.setOnClickListener(this.paymentStepCallback);
        }
        // 27 is 16 + 8 + 2 + 1: a full pass, a step change, isVirtual or new data; a new handler,
        // bit 4, alone skips this block.
        if ((dirtyFlags & 27) != 0) {
            this.addressStep.setEnabled(step > 1);
            this.shippingStep.setEnabled(step > 2);
            this.shippingStep.setVisibility(virtual ? View.GONE : View.VISIBLE);
            // At step 3 payment is disabled for a normal cart, since 3 > 3 is false, but enabled
            // for a virtual one, since 3 > 2; address and shipping are enabled either way, though
            // shipping is gone when virtual.
            this.paymentStep.setEnabled(step > (virtual ? 2 : 3));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 16 still reaches both blocks, as 27 includes 16.
            this.mDirtyFlags = 16;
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
