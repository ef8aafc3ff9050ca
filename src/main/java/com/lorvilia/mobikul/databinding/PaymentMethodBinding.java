/*
 * Sets the visibility of the no payment methods note from one boolean and wires the continue
 * button to the checkout payment handler. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings takes and clears the flags under the lock, applies the note's
 * visibility and attaches the click listener only on a full invalidation. The radio group is only
 * exposed as a field; nothing here fills it.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.CheckoutPaymentHandler;

/**
 * Binds fragment_payment_method: the radio group the payment methods go in, a note when there are
 * none, and the bottom bar's continue, which asks for the order review.
 */
public class PaymentMethodBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 1 is the note and slot 2 the continue button; slots 3 to 5 are the id-only views from
     * sViewsWithIds.
     */
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final Button mboundView2;
    public final NestedScrollView scrollView;
    public final RadioGroup paymentMethodRg;
    public final LinearLayout bottomBar;
    private final View.OnClickListener continueCallback;
    /**
     * Starts false, so the note shows until a caller sets this to true.
     */
    private boolean hasPaymentMethods;
    private CheckoutPaymentHandler handler;
    /**
     * Dirty bits: 1 is hasPaymentMethods, 2 the handler, 4 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.payment_method_rg, 4);
        sViewsWithIds.put(R.id.bottom_bar, 5);
    }

    public PaymentMethodBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, the note, the button and the three id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView = (NestedScrollView) bindings[3];
        this.paymentMethodRg = (RadioGroup) bindings[4];
        this.bottomBar = (LinearLayout) bindings[5];
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach.
        this.continueCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static PaymentMethodBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_payment_method_0".equals(view.getTag())) {
            return new PaymentMethodBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (this.handler != null) {
            this.handler.submitPaymentMethod(callbackArg_0);
        }
    }

    /**
     * Bit 1 is the only bit apart from the full one that changes a view here.
     */
    public void setHasPaymentMethods(boolean hasPaymentMethods) {
        this.hasPaymentMethods = hasPaymentMethods;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 115 is the variable id that setVariable maps to this setter.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    public void setHandler(CheckoutPaymentHandler handler) {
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
            case 115:
                setHasPaymentMethods((Boolean) variable);
                return true;
            case 27:
                setHandler((CheckoutPaymentHandler) variable);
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
        if ((dirtyFlags & 4) != 0) {
            this.mboundView2.setOnClickListener(this.continueCallback);
        }
        // Mask 5 means the flag changed or everything is dirty. Right after construction the flags
        // are 4, 4 & 5 is 4, and with the flag still false the note becomes VISIBLE;
        // setHasPaymentMethods(true) then leaves flags 1 and makes it GONE.
        if ((dirtyFlags & 5) != 0) {
            this.mboundView1.setVisibility(this.hasPaymentMethods ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full bit both attaches the listener and reapplies the note's visibility.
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
