/*
 * Shows one shipping method as a row: the method's label becomes the radio button's text and its
 * price fills the text view beside it. setMethodDetail stores the data, sets bit 0x1 and requests
 * a rebind. executeBindings then clears the bits under the lock and writes both texts when bit 0x1
 * or the full-refresh bit 0x2 is pending. A null methodDetail sets both texts to null, and the
 * radio's checked state is never changed by this class.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvilia.mobikul.model.checkout.ShippingMethodDetailData;

public class CheckoutShippingMethodItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView priceText;
    public final RadioButton shippingRadio;
    // variables
    private ShippingMethodDetailData methodDetail;
    private long dirtyFlags = -1;

    public CheckoutShippingMethodItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, all matched by binding tag: 0 is the root layout, 1 the radio, 2 the price
        // text. Each tag is cleared after capture.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.shippingRadio = (RadioButton) bindings[1];
        this.shippingRadio.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 so the first pass writes both texts even before any setMethodDetail
        // call.
        invalidateAll();
    }

    public static CheckoutShippingMethodItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with the shipping method item layout is accepted; any other tag, null
        // included, throws with that tag in the message.
        if (!"layout/item_checkout_shipping_method_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckoutShippingMethodItemBinding(bindingComponent, view);
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the same lock as setMethodDetail, so a concurrent set leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // flag mapping
        // 0x1: methodDetail
        // 0x2: invalidate all
        ShippingMethodDetailData methodDetail = this.methodDetail;
        String methodDetailPrice = null;
        String methodDetailLabel = null;

        // 0x3 covers both the variable bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {

                if (methodDetail != null) {
                    // read methodDetail.price
                    methodDetailPrice = methodDetail.getPrice();
                    // read methodDetail.label
                    methodDetailLabel = methodDetail.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, methodDetailPrice);
            TextViewBindingAdapter.setText(this.shippingRadio, methodDetailLabel);
        }
    }

    /**
     * Reassigning marks 0x1; changes made inside the same ShippingMethodDetailData object appear
     * only after this or invalidateAll runs again.
     */
    public void setMethodDetail(ShippingMethodDetailData methodDetail) {
        this.methodDetail = methodDetail;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 23 is the only id handled; a wrong type throws ClassCastException, and any other id
            // returns false.
            case 23:
                setMethodDetail((ShippingMethodDetailData) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits, since 0x2 already forces both text writes.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
