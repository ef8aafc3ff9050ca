package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.just4girls.android.R;

/**
 * Binds fragment_create_account, the fields of the create-account form.
 */
public class FragmentCreateAccountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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
    /**
     * Dirty bits: 1 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_name_field, 1);
        sViewsWithIds.put(R.id.last_name_field, 2);
        sViewsWithIds.put(R.id.email_field, 3);
        sViewsWithIds.put(R.id.password_field, 4);
        sViewsWithIds.put(R.id.confirm_password_field, 5);
        sViewsWithIds.put(R.id.prefix_field, 6);
        sViewsWithIds.put(R.id.prefix_view, 7);
        sViewsWithIds.put(R.id.suffix_field, 8);
        sViewsWithIds.put(R.id.suffix_view, 9);
        sViewsWithIds.put(R.id.dob_field, 10);
        sViewsWithIds.put(R.id.tax_vat_field, 11);
        sViewsWithIds.put(R.id.gender_view, 12);
        sViewsWithIds.put(R.id.mobile_field, 13);
        sViewsWithIds.put(R.id.shop_url_field, 14);
    }

    public FragmentCreateAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.firstNameField = (EditText) bindings[1];
        this.lastNameField = (EditText) bindings[2];
        this.emailField = (EditText) bindings[3];
        this.passwordField = (EditText) bindings[4];
        this.confirmPasswordField = (EditText) bindings[5];
        this.prefixField = (EditText) bindings[6];
        this.prefixView = (Spinner) bindings[7];
        this.suffixField = (EditText) bindings[8];
        this.suffixView = (Spinner) bindings[9];
        this.dobField = (EditText) bindings[10];
        this.taxVatField = (EditText) bindings[11];
        this.genderView = (RadioGroup) bindings[12];
        this.mobileField = (EditText) bindings[13];
        this.shopUrlField = (EditText) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentCreateAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_create_account_0".equals(view.getTag())) {
            return new FragmentCreateAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
