/*
 * Wires the two buttons of the checkout sheet to a CheckoutProceedListener and hides the guest
 * button for a virtual cart. Each setter stores its value, marks a dirty bit and requests a
 * rebind. executeBindings then attaches the click listeners on a full rebind, and sets the guest
 * button's visibility whenever isVirtual or everything is dirty. Clicks come back through
 * _internalCallbackOnClick with the id each OnClickListener was built with.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvilia.mobikul.handlers.CheckoutProceedListener;

/**
 * Binds bottom_sheet_cart_proceed_to_checkout: sign in, or check out as a guest. A virtual cart
 * (nothing to ship) has no guest checkout.
 */
public class BottomSheetCartBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    public final Button signInButton;
    public final Button guestCheckoutButton;
    private final View.OnClickListener signInCallback;
    private final View.OnClickListener guestCheckoutCallback;
    private boolean isVirtual;
    private CheckoutProceedListener handler;
    /**
     * Dirty bits: 1 is isVirtual, 2 the handler, 4 means everything.
     */
    private long mDirtyFlags = -1;

    public BottomSheetCartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signInButton = (Button) bindings[1];
        this.signInButton.setTag(null);
        this.guestCheckoutButton = (Button) bindings[2];
        this.guestCheckoutButton.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are what _internalCallbackOnClick receives, and they tell the sign-in
        // click from the guest one.
        this.signInCallback = new OnClickListener(this, 1);
        this.guestCheckoutCallback = new OnClickListener(this, 2);
        invalidateAll();
    }

    public static BottomSheetCartBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/bottom_sheet_cart_proceed_to_checkout_0".equals(view.getTag())) {
            return new BottomSheetCartBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The handler is read at click time, so it can be set or replaced after the listeners are
        // attached. While no handler is set, a click does nothing.
        CheckoutProceedListener listener = this.handler;
        if (listener == null) {
            return;
        }
        // Any id other than 1 goes to guest checkout; the constructor creates only the ids 1 and
        // 2.
        if (sourceId == 1) {
            listener.onClickSignIn(callbackArg_0);
        } else {
            listener.onClickCheckoutAsGuest(callbackArg_0);
        }
    }

    public void setIsVirtual(boolean isVirtual) {
        this.isVirtual = isVirtual;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 114 is the id setVariable routes to setIsVirtual, so both paths mark the same bit and
        // send the same notification.
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    public void setHandler(CheckoutProceedListener handler) {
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
            case 114:
                // The value is unboxed, so passing null for this id throws a NullPointerException.
                // An unknown id returns false and stores nothing.
                setIsVirtual((Boolean) variable);
                return true;
            case 27:
                setHandler((CheckoutProceedListener) variable);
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
        // Only invalidateAll sets bit 4, so the listeners are attached once per full rebind rather
        // than on every setter.
        if ((dirtyFlags & 4) != 0) {
            this.signInButton.setOnClickListener(this.signInCallback);
            this.guestCheckoutButton.setOnClickListener(this.guestCheckoutCallback);
        }
        // 5 is 4|1: a new isVirtual or a full rebind. Setting only the handler (bit 2) changes
        // nothing on screen, because the handler is read only on a click.
        if ((dirtyFlags & 5) != 0) {
            this.guestCheckoutButton.setVisibility(this.isVirtual ? View.GONE : View.VISIBLE);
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
