/*
 * Connects the create-account form's views to a form data object and a click handler in both
 * directions. The constructor finds sixteen views, makes two click callbacks and marks everything
 * dirty. setData and setHandler each record a dirty bit and ask for a rebind, and executeBindings
 * then copies data into the fields and sets their visibility. Ten text watchers send each edit
 * back into whatever data object is current when it fires, and the two clicks go to whatever
 * handler is current, so a handler change needs no view work. Dirty bits are read and written
 * under the binding's own lock.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.CreateAccountPresenter;
import com.lorvilia.mobikul.model.customer.signup.CreateAccountFormData;

/**
 * Binds fragment_create_account, the fields of the create-account form: the typed text goes into
 * the form data, which shows the fields the store makes visible; the date of birth and the
 * button call the handler.
 */
public class FragmentCreateAccountBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views found by resource id, not by binding tag, to their slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView mboundView0;
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final EditText emailField;
    public final EditText passwordField;
    public final EditText confirmPasswordField;
    public final EditText prefixField;
    public final Spinner prefixView;
    public final EditText suffixField;
    public final Spinner suffixView;
    public final EditText dobField;
    public final EditText taxVatField;
    public final RadioGroup genderView;
    public final EditText mobileField;
    public final EditText shopUrlField;
    private final Button createAccountButton;
    /**
     * Both click listeners are built once in the constructor and attached only on a full pass;
     * they call back into _internalCallbackOnClick with source ids 1 and 2.
     */
    private final View.OnClickListener dobClickListener;
    private final View.OnClickListener createAccountClickListener;
    /**
     * Read by executeBindings and by every text watcher; it may be null, and then edits are not
     * stored anywhere but the view.
     */
    private CreateAccountFormData data;
    private CreateAccountPresenter handler;
    /**
     * Dirty bits: 0x1 is data, 0x2 is handler, 0x4 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the shop URL field is located by id, at slot 14; the other fifteen views carry
        // binding tags.
        sViewsWithIds.put(R.id.shop_url_field, 14);
    }

    /**
     * Each watcher copies its field's current text, as a String, into the matching setter of data;
     * with no data set the edit stays only in the view. Example: typing "abc" in the first name
     * field calls data.setFirstName("abc").
     */
    private final InverseBindingListener firstNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setFirstName(TextViewBindingAdapter.getTextString(firstNameField));
            }
        }
    };
    private final InverseBindingListener lastNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setLastName(TextViewBindingAdapter.getTextString(lastNameField));
            }
        }
    };
    private final InverseBindingListener emailAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setEmailAddr(TextViewBindingAdapter.getTextString(emailField));
            }
        }
    };
    private final InverseBindingListener passwordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setPassword(TextViewBindingAdapter.getTextString(passwordField));
            }
        }
    };
    private final InverseBindingListener confirmPasswordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setConfirmPassword(TextViewBindingAdapter.getTextString(confirmPasswordField));
            }
        }
    };
    private final InverseBindingListener prefixAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setPrefix(TextViewBindingAdapter.getTextString(prefixField));
            }
        }
    };
    private final InverseBindingListener suffixAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setSuffix(TextViewBindingAdapter.getTextString(suffixField));
            }
        }
    };
    /**
     * The date of birth field has both a watcher and a click listener: the click goes to the
     * handler, while the watcher stores whatever text ends up in the field.
     */
    private final InverseBindingListener dobAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setDob(TextViewBindingAdapter.getTextString(dobField));
            }
        }
    };
    private final InverseBindingListener taxVatAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setTaxVat(TextViewBindingAdapter.getTextString(taxVatField));
            }
        }
    };
    private final InverseBindingListener mobileAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (data != null) {
                data.setMobile(TextViewBindingAdapter.getTextString(mobileField));
            }
        }
    };

    public FragmentCreateAccountBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always answers
        // false.
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 16 slots: the root at 0, the tagged views at their
        // tag numbers 1 to 13 and 15, and the shop URL field at 14 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears each binding tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.firstNameField = (EditText) bindings[1];
        this.firstNameField.setTag(null);
        this.lastNameField = (EditText) bindings[2];
        this.lastNameField.setTag(null);
        this.emailField = (EditText) bindings[3];
        this.emailField.setTag(null);
        this.passwordField = (EditText) bindings[4];
        this.passwordField.setTag(null);
        this.confirmPasswordField = (EditText) bindings[5];
        this.confirmPasswordField.setTag(null);
        this.prefixField = (EditText) bindings[6];
        this.prefixField.setTag(null);
        this.prefixView = (Spinner) bindings[7];
        this.prefixView.setTag(null);
        this.suffixField = (EditText) bindings[8];
        this.suffixField.setTag(null);
        this.suffixView = (Spinner) bindings[9];
        this.suffixView.setTag(null);
        this.dobField = (EditText) bindings[10];
        this.dobField.setTag(null);
        this.taxVatField = (EditText) bindings[11];
        this.taxVatField.setTag(null);
        this.genderView = (RadioGroup) bindings[12];
        this.genderView.setTag(null);
        this.mobileField = (EditText) bindings[13];
        this.mobileField.setTag(null);
        // Found by id, so it carries no binding tag to clear.
        this.shopUrlField = (EditText) bindings[14];
        this.createAccountButton = (Button) bindings[15];
        this.createAccountButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Source ids 1 and 2 are how _internalCallbackOnClick tells the two clicks apart.
        this.dobClickListener = new OnClickListener(this, 1);
        this.createAccountClickListener = new OnClickListener(this, 2);
        // Comes last so that the full-pass bit makes the first executeBindings attach the watchers
        // and click listeners.
        invalidateAll();
    }

    public static FragmentCreateAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag names the layout it was inflated from; any other tag, null included,
        // means the view is not this layout, and the method throws.
        if ("layout/fragment_create_account_0".equals(view.getTag())) {
            return new FragmentCreateAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The handler is read at click time, so one set after binding still receives clicks; with
        // none set the click is ignored.
        CreateAccountPresenter presenter = this.handler;
        if (presenter == null) {
            return;
        }
        // Only ids 1 and 2 are ever created, so any id other than 1 belongs to the create-account
        // button.
        if (sourceId == 1) {
            presenter.onClickDob(callbackArg_0);
        } else {
            presenter.onClickCreateAccount(callbackArg_0);
        }
    }

    public void setData(CreateAccountFormData data) {
        this.data = data;
        // The lock keeps this bit from racing with executeBindings reading and clearing the flags.
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 23 is the variable id that setVariable routes to setData; notifying it lets observers of
        // this binding see the change before the rebind runs.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setHandler(CreateAccountPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Marks bit 0x2, but executeBindings has no step for it, because the click path reads the
        // handler directly.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller knows the variable is not in this layout; a value
        // of the wrong type for 23 or 27 fails in the cast.
        switch (variableId) {
            case 23 :
                setData((CreateAccountFormData) variable);
                return true;
            case 27 :
                setHandler((CreateAccountPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits in one locked step means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CreateAccountFormData data = this.data;
        // a field is shown when the store makes it visible; prefix and suffix as a list when it
        // gives options
        if ((dirtyFlags & 0x5L) != 0 && data != null) {
            TextViewBindingAdapter.setText(this.firstNameField, data.getFirstName());
            TextViewBindingAdapter.setText(this.lastNameField, data.getLastName());
            TextViewBindingAdapter.setText(this.emailField, data.getEmailAddr());
            TextViewBindingAdapter.setText(this.passwordField, data.getPassword());
            TextViewBindingAdapter.setText(this.confirmPasswordField, data.getConfirmPassword());
            TextViewBindingAdapter.setText(this.prefixField, data.getPrefix());
            TextViewBindingAdapter.setText(this.suffixField, data.getSuffix());
            TextViewBindingAdapter.setText(this.dobField, data.getDob());
            TextViewBindingAdapter.setText(this.taxVatField, data.getTaxVat());
            TextViewBindingAdapter.setText(this.mobileField, data.getMobile());
            // Prefix: visible with options shows the spinner and hides the text field, visible
            // without options does the reverse, and not visible hides both. Example:
            // isIsPrefixVisible true and isPrefixHasOptions true give prefixField GONE and
            // prefixView VISIBLE. The suffix lines follow the same rule.
            this.prefixField.setVisibility(data.isIsPrefixVisible() && !data.isPrefixHasOptions() ? View.VISIBLE : View.GONE);
            this.prefixView.setVisibility(data.isIsPrefixVisible() && data.isPrefixHasOptions() ? View.VISIBLE : View.GONE);
            this.suffixField.setVisibility(data.isIsSuffixVisible() && !data.isSuffixHasOptions() ? View.VISIBLE : View.GONE);
            this.suffixView.setVisibility(data.isIsSuffixVisible() && data.isSuffixHasOptions() ? View.VISIBLE : View.GONE);
            this.dobField.setVisibility(data.isIsDOBVisible() ? View.VISIBLE : View.GONE);
            this.taxVatField.setVisibility(data.isIsTaxVisible() ? View.VISIBLE : View.GONE);
            // Only visibility is set for the gender group; no selection from it or from the two
            // spinners is passed to data in this class.
            this.genderView.setVisibility(data.isIsGenderVisible() ? View.VISIBLE : View.GONE);
            this.mobileField.setVisibility(data.isIsMobileVisible() ? View.VISIBLE : View.GONE);
        }
        // Watchers and click listeners are attached only on a full pass, after construction or
        // invalidateAll. setData alone (bit 0x1) leaves them as they are, which works because each
        // watcher reads the data field when it fires.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstNameField, null, null, null, firstNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastNameField, null, null, null, lastNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, emailAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, passwordAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordField, null, null, null, confirmPasswordAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.prefixField, null, null, null, prefixAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.suffixField, null, null, null, suffixAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.dobField, null, null, null, dobAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.taxVatField, null, null, null, taxVatAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobileField, null, null, null, mobileAttrChanged);
            this.dobField.setOnClickListener(this.dobClickListener);
            this.createAccountButton.setOnClickListener(this.createAccountClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which both branches of executeBindings test for,
            // so the next pass redoes everything.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and after any setter until the next
            // pass.
            return this.mDirtyFlags != 0;
        }
    }
}
