/*
 * Binds one street line of an address form to a StreetAddressData object and an Integer position.
 * The label shows position plus one. The EditText shows the street value and writes edits back
 * through mStreetInput's text watcher, mStreetListener. Only the first line shows a required-field
 * error, and only while the data is not validated. The data object is observed under local field
 * id 0, so its own change notices reach onFieldChange and onChangeStreetAddress and set dirty
 * bits. executeBindings adds the local-only bits 0x10 to 0x80 to its own copy of the flags to
 * choose which label, text and error writes to make.
 */
package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.customer.address.StreetAddressData;

public class NewAddressStreetBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRoot;
    private final TextView mLabel;
    private final EditText mStreetInput;
    // variables
    private StreetAddressData mStreetAddress;
    /**
     * Built when the field is initialized, before the constructor body runs, so it exists when the
     * first full rebind attaches it.
     */
    private android.databinding.InverseBindingListener mStreetListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of streetAddress.streetValue:
            // writes the edited text back through streetAddress.setStreetValue()
            java.lang.String streetAddressStreetValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mStreetInput);
            // localize variables for thread safety
            // streetAddress
            StreetAddressData streetAddress = mStreetAddress;

            // streetAddress != null
            boolean streetAddressJavaLangObjectNull = false;

            streetAddressJavaLangObjectNull = (streetAddress) != (null);
            // An edit made while no data object is set stays only in the EditText.
            if (streetAddressJavaLangObjectNull) {
                streetAddress.setStreetValue(((java.lang.String) (streetAddressStreetValue)));
            }
        }
    };
    /**
     * Zero-based index of this street line; a null unboxes to 0 in executeBindings, so it counts
     * as the first line.
     */
    private Integer mPosition;
    /**
     * Dirty bits: 0x1 streetAddress, 0x2 position, 0x4 a field-99 change reported by
     * streetAddress, 0x8 full rebind. Bits 0x10 to 0x80 are only set on the local copy inside executeBindings().
     */
    private long mDirtyFlags = -1L;

    public NewAddressStreetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves the single observed-object slot that setStreetAddress registers under
        // local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (TextView) bindings[1];
        this.mLabel.setTag(null);
        this.mStreetInput = (EditText) bindings[2];
        this.mStreetInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static NewAddressStreetBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_new_address_street_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewAddressStreetBinding(bindingComponent, view);
    }

    /**
     * Field 0 marks the whole object dirty with 0x1, so the street text is read again. Field 99
     * sets only 0x4, which refreshes the error but not the text, because 0x4 & 0x9 is 0. Other
     * field ids return false and cause no rebind.
     */
    private boolean onChangeStreetAddress(StreetAddressData Street, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 99: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public void setStreetAddress(StreetAddressData StreetAddress) {
        // Local field id 0 must stay in step with case 0 in onFieldChange(int, Object, int), which hands
        // changes to onChangeStreetAddress.
        updateRegistration(0, StreetAddress);
        this.mStreetAddress = StreetAddress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 0x2 refreshes the label (mask 0xa) and the error (mask 0xf) but never rewrites the typed
     * street text.
     */
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setStreetAddress((StreetAddressData) variable);
                return true;
            case 54:
                setPosition((Integer) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStreetAddress((StreetAddressData) obj, fieldId);
        }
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
        // streetAddress.streetValue
        java.lang.String streetAddressStreetValue = null;
        // R.string.new_address_street_address_X
        java.lang.String labelText = null;
        // position == 0
        boolean positionIsZero = false;
        // the required-field error is shown
        boolean showError = false;
        // streetAddress
        StreetAddressData streetAddress = mStreetAddress;
        // position
        java.lang.Integer position = mPosition;
        // streetAddress != null ? !streetAddress.isStreetValidated() : true
        boolean streetAddressNotValidated;

        // 0xf covers every input bit and the full-rebind bit; with none set, no read happens and
        // errorText ends up null.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0 && streetAddress != null) {
                // read streetAddress.streetValue
                streetAddressStreetValue = streetAddress.getStreetValue();
            }
            // A missing data object counts as not validated.
            streetAddressNotValidated = (streetAddress != null) ? (!streetAddress.isStreetValidated()) : (true);
            if ((dirtyFlags & 0xfL) != 0) {
                if (streetAddressNotValidated) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            streetAddressNotValidated = false;
            streetAddressStreetValue = null;
        }
        // The label number is one more than DynamicUtil.safeUnbox(position). When that gives 0, the label
        // reads 1.
        if ((dirtyFlags & 0xaL) != 0) {
            // read R.string.new_address_street_address_X with position + 1
            labelText = mLabel.getResources().getString(R.string.new_address_street_address_X, android.databinding.DynamicUtil.safeUnbox(position) + 1);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Worked case: position null or 0 with unvalidated data sets 0x20, and the unboxed 0
            // makes positionIsZero true.
            positionIsZero = android.databinding.DynamicUtil.safeUnbox(position) == 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // only the first street line reports a missing value
            if (!streetAddressNotValidated) {
                positionIsZero = false;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // 0x80 marks that the error string has to be built.
                if (positionIsZero) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            showError = positionIsZero;
        }
        // R.string.new_address_street_address_X_is_req
        java.lang.String errorText;
        // With position 0 the message is built with the number 1. Any other position leaves
        // positionIsZero false, so this branch is skipped.
        if ((dirtyFlags & 0x80L) != 0) {
            errorText = mStreetInput.getResources().getString(R.string.new_address_street_address_X_is_req, android.databinding.DynamicUtil.safeUnbox(position) + 1);
        } else {
            errorText = null;
        }
        // errorText survives only when showError is true, so a validated or non-first line passes
        // null and any earlier error is cleared.
        if ((dirtyFlags & 0xfL) != 0) {
            if (!showError) {
                errorText = null;
            }
        } else {
            errorText = null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mLabel, labelText);
        }
        // The EditText is rewritten only when the data object changed or on a full rebind, so a
        // position or field-99 change leaves the typed text as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mStreetInput, streetAddressStreetValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Whenever the validation inputs changed, setEditTextError is called, with null when no error
            // applies.
            BindingAdapterUtils.setEditTextError(this.mStreetInput, errorText);
        }
        // mStreetListener reads mStreetAddress at each edit, so it is attached once and a later
        // setStreetAddress needs no new attach.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mStreetInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mStreetListener);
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
            // 0x8 alone opens every branch, because the masks 0x9, 0xa and 0xf all include it.
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }
}
