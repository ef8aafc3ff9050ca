/*
 * Ties the checkout form's views to an observable BillingShippingInfoData in both directions.
 * setData registers the data as observed field 0, so the property changes it announces reach
 * onFieldChange, which turns each property id into a dirty bit. executeBindings then redraws only
 * the groups those bits select. Edits flow back through TextChange, itemSelected and
 * checkedChange, each picking its setter by comparing the view with the fields. Clicks on the two
 * date fields and on continue reach CheckoutFormHandler by ids 1 to 3.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AbsSpinnerBindingAdapter;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.CheckoutFormHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.checkout.BillingShippingInfoData;

/**
 * Binds fragment_checkout, the billing and shipping form of checkout, to BillingShippingInfoData:
 * the saved address to use or the new address form, whose fields write back into the data (text,
 * spinners and checkboxes), and the field errors the data's flags call for once displayError is
 * set. Continue submits the form through CheckoutFormHandler; a date of birth field opens its
 * date picker.
 */
public class CheckoutBillingShippingBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The progress bar, the form container and the two street lists are found by id only and take
     * the slots 39 to 42. No binding expression here touches them.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Spinner billingAddressSpinner;
    /**
     * Container whose visibility follows isShowNewAddressBillingForm.
     */
    private final LinearLayout mboundView2;
    public final EditText billingPrefix;
    public final Spinner billingPrefixSpinner;
    public final EditText billingFirstName;
    public final EditText billingLastName;
    public final EditText billingSuffix;
    public final Spinner billingSuffixSpinner;
    public final EditText billingEmail;
    public final EditText billingTelephone;
    public final EditText billingDob;
    public final EditText billingCity;
    public final Spinner billingCountrySpinner;
    public final Spinner billingStateSpinner;
    public final EditText billingState;
    public final EditText billingPostCode;
    public final EditText billingTax;
    /**
     * The four checkboxes, as checkedChange shows: 18 saves the billing address, 19 ships to a
     * different address, 22 uses the billing address, and 37 saves the shipping address.
     */
    private final CheckBox mboundView18;
    private final CheckBox mboundView19;
    /**
     * mboundView20 shows only when shipping to a different address of a non-virtual cart;
     * mboundView23 follows isShowNewAddressShippingForm.
     */
    private final LinearLayout mboundView20;
    public final Spinner shippingAddressSpinner;
    private final CheckBox mboundView22;
    private final LinearLayout mboundView23;
    public final EditText shippingPrefix;
    public final EditText shippingFirstName;
    public final EditText shippingLastName;
    public final EditText shippingSuffix;
    public final EditText shippingEmail;
    public final EditText shippingTelephone;
    public final EditText shippingDob;
    public final EditText shippingCity;
    public final Spinner shippingCountrySpinner;
    public final Spinner shippingStateSpinner;
    public final EditText shippingState;
    public final EditText shippingPostCode;
    public final EditText shippingTax;
    private final CheckBox mboundView37;
    private final Button mboundView38;
    public final ProgressBar loadingProgress;
    public final LinearLayout checkoutForm;
    public final RecyclerView billingStreet;
    public final RecyclerView shippingStreet;
    private final View.OnClickListener billingDobCallback;
    private final View.OnClickListener shippingDobCallback;
    private final View.OnClickListener continueCallback;
    /**
     * The single holder of the form's values: the listeners write into it and executeBindings
     * reads from it. While it is null, both sides do nothing beyond attaching listeners.
     */
    private BillingShippingInfoData data;
    private CheckoutFormHandler handler;
    /**
     * Dirty bits: 1 is the data, 2 the handler, 4 means everything, 8 a flag or choice of the data
     * changed, 16 a billing text of the data, 32 a shipping text of the data.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_progress, 39);
        sViewsWithIds.put(R.id.checkout_form, 40);
        sViewsWithIds.put(R.id.billing_street, 41);
        sViewsWithIds.put(R.id.shipping_street, 42);
    }

    /**
     * Writes the text of one field back into the data.
     */
    private class TextChange implements InverseBindingListener {
        private final TextView view;

        TextChange(TextView view) {
            this.view = view;
        }

        @Override
        public void onChange() {
            // The data is read when the text changes, so after setData the same listener writes
            // into the new object. With no data the edit is dropped.
            BillingShippingInfoData form = data;
            if (form == null) {
                return;
            }
            String text = TextViewBindingAdapter.getTextString(view);
            // The view is matched by identity against the fields, and any other view changes
            // nothing. Prefix, suffix, date of birth, state and tax go to their Value setters, the
            // rest to plain setters.
            if (view == billingPrefix) {
                form.setBillingPrefixValue(text);
            } else if (view == billingFirstName) {
                form.setBillingFirstName(text);
            } else if (view == billingLastName) {
                form.setBillingLastName(text);
            } else if (view == billingSuffix) {
                form.setBillingSuffixValue(text);
            } else if (view == billingEmail) {
                form.setBillingEmail(text);
            } else if (view == billingTelephone) {
                form.setBillingTelephone(text);
            } else if (view == billingDob) {
                form.setBillingDobValue(text);
            } else if (view == billingCity) {
                form.setBillingCity(text);
            } else if (view == billingState) {
                form.setBillingStateValue(text);
            } else if (view == billingPostCode) {
                form.setBillingPostCode(text);
            } else if (view == billingTax) {
                form.setBillingTaxValue(text);
            } else if (view == shippingPrefix) {
                form.setShippingPrefixValue(text);
            } else if (view == shippingFirstName) {
                form.setShippingFirstName(text);
            } else if (view == shippingLastName) {
                form.setShippingLastName(text);
            } else if (view == shippingSuffix) {
                form.setShippingSuffixValue(text);
            } else if (view == shippingEmail) {
                form.setShippingEmail(text);
            } else if (view == shippingTelephone) {
                form.setShippingTelephone(text);
            } else if (view == shippingDob) {
                form.setShippingDobValue(text);
            } else if (view == shippingCity) {
                form.setShippingCity(text);
            } else if (view == shippingState) {
                form.setShippingStateValue(text);
            } else if (view == shippingPostCode) {
                form.setShippingPostCode(text);
            } else if (view == shippingTax) {
                form.setShippingTaxValue(text);
            }
        }
    }

    /**
     * Writes a spinner's choice back into the data. A new country starts at its first state and
     * tells whether the state is chosen from a list or typed in.
     */
    private final AdapterViewBindingAdapter.OnItemSelected itemSelected = new AdapterViewBindingAdapter.OnItemSelected() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            BillingShippingInfoData form = data;
            if (form == null) {
                return;
            }
            // The address spinners store only their position.
            if (parent == billingAddressSpinner) {
                form.setSelectedBillingAddressPosition(position);
            } else if (parent == billingPrefixSpinner) {
                // A prefix pick stores both its position and the option's text, so the prefix
                // value is set whether it comes from the spinner or from the text field.
                form.setBillingPrefixPosition(position);
                form.setBillingPrefixValue(form.getPrefixOptions().get(position));
            } else if (parent == billingSuffixSpinner) {
                form.setBillingSuffixPosition(position);
                form.setBillingSuffixValue(form.getSuffixOptions().get(position));
            } else if (parent == billingCountrySpinner) {
                form.setSelectedBillingStatePosition(0);
                form.setSelectedBillingCountryPosition(position);
                // getStateNameList is indexed by the new country position. For example, a country
                // with an empty list sets hasBillingStateData to false, which makes
                // executeBindings hide the state spinner and show the typed state field.
                form.setHasBillingStateData(!form.getStateNameList(position).isEmpty());
            } else if (parent == billingStateSpinner) {
                form.setSelectedBillingStatePosition(position);
            } else if (parent == shippingAddressSpinner) {
                form.setSelectedShippingAddressPosition(position);
            } else if (parent == shippingCountrySpinner) {
                form.setSelectedShippingStatePosition(0);
                form.setSelectedShippingCountryPosition(position);
                form.setHasShippingStateData(!form.getStateNameList(position).isEmpty());
            } else if (parent == shippingStateSpinner) {
                form.setSelectedShippingStatePosition(position);
            }
        }
    };

    /**
     * Each checkbox writes one boolean. For example, unchecking box 19 stores
     * shipToDifferentAddress as false, so executeBindings hides the shipping section and clears
     * every shipping error.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            BillingShippingInfoData form = data;
            if (form == null) {
                return;
            }
            if (buttonView == mboundView18) {
                form.setSaveBillingAddressInAddressBook(isChecked);
            } else if (buttonView == mboundView19) {
                form.setShipToDifferentAddress(isChecked);
            } else if (buttonView == mboundView22) {
                form.setUseBillingAddress(isChecked);
            } else if (buttonView == mboundView37) {
                form.setSaveShippingAddressInAddressBook(isChecked);
            }
        }
    };

    public CheckoutBillingShippingBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed field slot, which setData fills with the data through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // 43 slots: the root at 0, the tagged views at 1 to 38, and the four id-only views at 39
        // to 42.
        final Object[] bindings = mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds);
        this.billingAddressSpinner = (Spinner) bindings[1];
        this.mboundView2 = (LinearLayout) bindings[2];
        this.billingPrefix = (EditText) bindings[3];
        this.billingPrefixSpinner = (Spinner) bindings[4];
        this.billingFirstName = (EditText) bindings[5];
        this.billingLastName = (EditText) bindings[6];
        this.billingSuffix = (EditText) bindings[7];
        this.billingSuffixSpinner = (Spinner) bindings[8];
        this.billingEmail = (EditText) bindings[9];
        this.billingTelephone = (EditText) bindings[10];
        this.billingDob = (EditText) bindings[11];
        this.billingCity = (EditText) bindings[12];
        this.billingCountrySpinner = (Spinner) bindings[13];
        this.billingStateSpinner = (Spinner) bindings[14];
        this.billingState = (EditText) bindings[15];
        this.billingPostCode = (EditText) bindings[16];
        this.billingTax = (EditText) bindings[17];
        this.mboundView18 = (CheckBox) bindings[18];
        this.mboundView19 = (CheckBox) bindings[19];
        this.mboundView20 = (LinearLayout) bindings[20];
        this.shippingAddressSpinner = (Spinner) bindings[21];
        this.mboundView22 = (CheckBox) bindings[22];
        this.mboundView23 = (LinearLayout) bindings[23];
        this.shippingPrefix = (EditText) bindings[24];
        this.shippingFirstName = (EditText) bindings[25];
        this.shippingLastName = (EditText) bindings[26];
        this.shippingSuffix = (EditText) bindings[27];
        this.shippingEmail = (EditText) bindings[28];
        this.shippingTelephone = (EditText) bindings[29];
        this.shippingDob = (EditText) bindings[30];
        this.shippingCity = (EditText) bindings[31];
        this.shippingCountrySpinner = (Spinner) bindings[32];
        this.shippingStateSpinner = (Spinner) bindings[33];
        this.shippingState = (EditText) bindings[34];
        this.shippingPostCode = (EditText) bindings[35];
        this.shippingTax = (EditText) bindings[36];
        this.mboundView37 = (CheckBox) bindings[37];
        this.mboundView38 = (Button) bindings[38];
        this.loadingProgress = (ProgressBar) bindings[39];
        this.checkoutForm = (LinearLayout) bindings[40];
        this.billingStreet = (RecyclerView) bindings[41];
        this.shippingStreet = (RecyclerView) bindings[42];
        // Clears the binding tags of slots 0 to 38, which are the root and every tagged view. The
        // id-only views from slot 39 up are left alone.
        for (int i = 0; i < 39; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // The ids 1 and 2 come from clicks on the billing and shipping date fields, and 3 from the
        // continue button.
        this.billingDobCallback = new OnClickListener(this, 1);
        this.shippingDobCallback = new OnClickListener(this, 2);
        this.continueCallback = new OnClickListener(this, 3);
        invalidateAll();
    }

    public static CheckoutBillingShippingBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_checkout_0".equals(view.getTag())) {
            return new CheckoutBillingShippingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CheckoutFormHandler formHandler = this.handler;
        BillingShippingInfoData form = this.data;
        // The date fields and continue need both a handler and data; until both are set, clicking
        // them does nothing.
        if (formHandler == null || form == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // The date of birth text held in the data at click time is passed along with the
                // view.
                formHandler.pickBillingDob(callbackArg_0, form.getBillingDobValue());
                break;
            case 2:
                formHandler.pickShippingDob(callbackArg_0, form.getShippingDobValue());
                break;
            case 3:
                // The data object itself is passed, so the handler sees every value the listeners
                // have written back.
                formHandler.submitCheckoutForm(callbackArg_0, form);
                break;
        }
    }

    public void setData(BillingShippingInfoData data) {
        // updateRegistration moves the observation to this data, so its announced property changes
        // reach onFieldChange.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setHandler(CheckoutFormHandler handler) {
        // The handler is not observed, and bit 2 is tested by no group in executeBindings; the
        // handler is read only at click time.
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
                setData((BillingShippingInfoData) variable);
                return true;
            case 27:
                setHandler((CheckoutFormHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Turns a property id of the observed data into a dirty bit; localFieldId is not
        // consulted. Id 0, the library's id for a change of all properties, counts as new data
        // (bit 1). The ids in the two lists mark billing (16) or shipping (32) texts, and any
        // other id gives 8. Returning true makes the base class request a rebind. For example, id
        // 14 gives 16, so the billing texts and the choices and errors block run again, while the
        // spinner entries and shipping texts do not.
        long flag;
        switch (fieldId) {
            case 0:
                flag = 1;
                break;
            case 3: case 6: case 10: case 14: case 17:
                flag = 16;
                break;
            case 66: case 68: case 70: case 72: case 73: case 75: case 78: case 79: case 83: case 86: case 88: case 89:
                flag = 32;
                break;
            default:
                flag = 8;
        }
        synchronized (this) {
            this.mDirtyFlags |= flag;
        }
        return true;
    }

    /**
     * The field's hint followed by "is required" when shown, else null, which clears the error.
     */
    private static String required(TextView view, boolean show) {
        return show ? view.getHint() + " " + view.getResources().getString(R.string.is_require_text) : null;
    }

    private static int visibleIf(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * Listeners go on before the texts are set, so a text the data fills in (the profile name, the
     * account email) is also written back and validated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The data is read once into a local, so the whole pass uses one object.
        BillingShippingInfoData form = this.data;
        // Only invalidateAll sets bit 4, so listeners are attached once per full rebind. Each text
        // field gets its own TextChange, while all spinners share itemSelected and all checkboxes
        // share checkedChange.
        if ((dirtyFlags & 4) != 0) {
            for (TextView view : new TextView[] {billingPrefix, billingFirstName, billingLastName, billingSuffix,
                    billingEmail, billingTelephone, billingDob, billingCity, billingState, billingPostCode, billingTax,
                    shippingPrefix, shippingFirstName, shippingLastName, shippingSuffix, shippingEmail, shippingTelephone,
                    shippingDob, shippingCity, shippingState, shippingPostCode, shippingTax}) {
                TextViewBindingAdapter.setTextWatcher(view, null, null, null, new TextChange(view));
            }
            for (Spinner view : new Spinner[] {billingAddressSpinner, billingPrefixSpinner, billingSuffixSpinner,
                    billingCountrySpinner, billingStateSpinner, shippingAddressSpinner, shippingCountrySpinner, shippingStateSpinner}) {
                AdapterViewBindingAdapter.setOnItemSelectedListener(view, this.itemSelected, null, null);
            }
            for (CheckBox view : new CheckBox[] {mboundView18, mboundView19, mboundView22, mboundView37}) {
                // No inverse listener is passed, so only checkedChange writes the checked state
                // back.
                CompoundButtonBindingAdapter.setListeners(view, this.checkedChange, null);
            }
            this.billingDob.setOnClickListener(this.billingDobCallback);
            this.shippingDob.setOnClickListener(this.shippingDobCallback);
            this.mboundView38.setOnClickListener(this.continueCallback);
        }
        // With no data, only the listeners above are attached; entries, texts, selections,
        // visibilities and errors keep what they showed.
        if (form == null) {
            return;
        }
        // 5 is 4|1: entries are reloaded only for new data or a full rebind. A property change
        // alone (8, 16 or 32) leaves the address, prefix, suffix and country lists as they are.
        if ((dirtyFlags & 5) != 0) {
            AbsSpinnerBindingAdapter.setEntries(this.billingAddressSpinner, form.getAddressList());
            AbsSpinnerBindingAdapter.setEntries(this.shippingAddressSpinner, form.getAddressList());
            AbsSpinnerBindingAdapter.setEntries(this.billingPrefixSpinner, form.getPrefixOptions());
            AbsSpinnerBindingAdapter.setEntries(this.billingSuffixSpinner, form.getSuffixOptions());
            AbsSpinnerBindingAdapter.setEntries(this.billingCountrySpinner, form.getCountryNameList());
            AbsSpinnerBindingAdapter.setEntries(this.shippingCountrySpinner, form.getCountryNameList());
        }
        // 21 is 16|4|1: the billing texts run again for a billing text change, new data or a full
        // rebind. A text that differs from the field's current one fires its TextChange, which
        // writes it back unchanged.
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.billingPrefix, form.getBillingPrefixValue());
            TextViewBindingAdapter.setText(this.billingFirstName, form.getBillingFirstName());
            TextViewBindingAdapter.setText(this.billingLastName, form.getBillingLastName());
            TextViewBindingAdapter.setText(this.billingSuffix, form.getBillingSuffixValue());
            TextViewBindingAdapter.setText(this.billingEmail, form.getBillingEmail());
            TextViewBindingAdapter.setText(this.billingTelephone, form.getBillingTelephone());
            TextViewBindingAdapter.setText(this.billingDob, form.getBillingDobValue());
            TextViewBindingAdapter.setText(this.billingCity, form.getBillingCity());
            TextViewBindingAdapter.setText(this.billingState, form.getBillingStateValue());
            TextViewBindingAdapter.setText(this.billingPostCode, form.getBillingPostCode());
            TextViewBindingAdapter.setText(this.billingTax, form.getBillingTaxValue());
        }
        // 37 is 32|4|1: the same rule applied to the shipping texts.
        if ((dirtyFlags & 37) != 0) {
            TextViewBindingAdapter.setText(this.shippingPrefix, form.getShippingPrefixValue());
            TextViewBindingAdapter.setText(this.shippingFirstName, form.getShippingFirstName());
            TextViewBindingAdapter.setText(this.shippingLastName, form.getShippingLastName());
            TextViewBindingAdapter.setText(this.shippingSuffix, form.getShippingSuffixValue());
            TextViewBindingAdapter.setText(this.shippingEmail, form.getShippingEmail());
            TextViewBindingAdapter.setText(this.shippingTelephone, form.getShippingTelephone());
            TextViewBindingAdapter.setText(this.shippingDob, form.getShippingDobValue());
            TextViewBindingAdapter.setText(this.shippingCity, form.getShippingCity());
            TextViewBindingAdapter.setText(this.shippingState, form.getShippingStateValue());
            TextViewBindingAdapter.setText(this.shippingPostCode, form.getShippingPostCode());
            TextViewBindingAdapter.setText(this.shippingTax, form.getShippingTaxValue());
        }
        // 61 is every bit except 2, so any data change, flag change, text change or full rebind
        // redoes the selections, visibilities and errors.
        if ((dirtyFlags & 61) != 0) {
            boolean error = form.isDisplayError();
            // The checkout method is compared with "guest" as exact text. Guests get no
            // save-to-address-book boxes, and only guests are shown email errors.
            boolean guest = form.getCheckoutMethodName(getRoot().getContext()).equals("guest");
            // A prefix or suffix is typed only when it is visible and has no options. With options
            // the spinner shows instead, and when not visible both stay hidden.
            boolean prefixText = form.isIsPrefixVisible() && !form.isPrefixHasOptions();
            boolean suffixText = form.isIsSuffixVisible() && !form.isSuffixHasOptions();
            // Applies only to a cart that ships and only when a different shipping address is
            // chosen. It controls the shipping section and gates the shipping errors below.
            boolean shipping = !form.isIsVirtual() && form.isShipToDifferentAddress();
            // State lists are rebuilt from the selected country every time this block runs, so a
            // country change without new data still refreshes them.
            AbsSpinnerBindingAdapter.setEntries(this.billingStateSpinner, form.getStateNameList(form.getSelectedBillingCountryPosition()));
            AbsSpinnerBindingAdapter.setEntries(this.shippingStateSpinner, form.getStateNameList(form.getSelectedShippingCountryPosition()));
            // Address and country positions are applied to whatever entries the spinners hold at
            // this point.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.billingAddressSpinner, form.getSelectedBillingAddressPosition());
            AdapterViewBindingAdapter.setSelectedItemPosition(this.billingCountrySpinner, form.getSelectedBillingCountryPosition());
            AdapterViewBindingAdapter.setSelectedItemPosition(this.shippingAddressSpinner, form.getSelectedShippingAddressPosition());
            AdapterViewBindingAdapter.setSelectedItemPosition(this.shippingCountrySpinner, form.getSelectedShippingCountryPosition());
            // The state position is restored only when the country has a state list; otherwise the
            // spinner is hidden and left as it is.
            if (form.isHasBillingStateData()) {
                AdapterViewBindingAdapter.setSelectedItemPosition(this.billingStateSpinner, form.getSelectedBillingStatePosition());
            }
            if (form.isHasShippingStateData()) {
                AdapterViewBindingAdapter.setSelectedItemPosition(this.shippingStateSpinner, form.getSelectedShippingStatePosition());
            }
            // Prefix and suffix positions are applied only when options exist; otherwise those
            // spinners are hidden.
            if (form.isPrefixHasOptions()) {
                AdapterViewBindingAdapter.setSelectedItemPosition(this.billingPrefixSpinner, form.getBillingPrefixPosition());
            }
            if (form.isSuffixHasOptions()) {
                AdapterViewBindingAdapter.setSelectedItemPosition(this.billingSuffixSpinner, form.getBillingSuffixPosition());
            }
            CompoundButtonBindingAdapter.setChecked(this.mboundView18, form.isSaveBillingAddressInAddressBook());
            CompoundButtonBindingAdapter.setChecked(this.mboundView19, form.isShipToDifferentAddress());
            CompoundButtonBindingAdapter.setChecked(this.mboundView22, form.isUseBillingAddress());
            CompoundButtonBindingAdapter.setChecked(this.mboundView37, form.isSaveShippingAddressInAddressBook());
            // Each visibility follows a data flag directly; the state spinner and the typed state
            // field always take opposite visibilities.
            this.mboundView2.setVisibility(visibleIf(form.isShowNewAddressBillingForm()));
            this.billingPrefix.setVisibility(visibleIf(prefixText));
            this.billingPrefixSpinner.setVisibility(visibleIf(form.isIsPrefixVisible() && form.isPrefixHasOptions()));
            this.billingSuffix.setVisibility(visibleIf(suffixText));
            this.billingSuffixSpinner.setVisibility(visibleIf(form.isIsSuffixVisible() && form.isSuffixHasOptions()));
            this.billingDob.setVisibility(visibleIf(form.isDOBVisible()));
            this.billingStateSpinner.setVisibility(visibleIf(form.isHasBillingStateData()));
            this.billingState.setVisibility(visibleIf(!form.isHasBillingStateData()));
            this.billingTax.setVisibility(visibleIf(form.isTaxVisible()));
            // Guests see neither save-to-address-book box, 18 or 37.
            this.mboundView18.setVisibility(visibleIf(!guest));
            // A virtual cart hides the ship-to-different-address box.
            this.mboundView19.setVisibility(visibleIf(!form.isIsVirtual()));
            this.mboundView20.setVisibility(visibleIf(shipping));
            this.mboundView23.setVisibility(visibleIf(form.isShowNewAddressShippingForm()));
            // The shipping prefix and suffix show on visibility alone, with no spinner alternative
            // as in the billing form.
            this.shippingPrefix.setVisibility(visibleIf(form.isIsPrefixVisible()));
            this.shippingSuffix.setVisibility(visibleIf(form.isIsSuffixVisible()));
            this.shippingDob.setVisibility(visibleIf(form.isDOBVisible()));
            this.shippingStateSpinner.setVisibility(visibleIf(form.isHasShippingStateData()));
            this.shippingState.setVisibility(visibleIf(!form.isHasShippingStateData()));
            this.shippingTax.setVisibility(visibleIf(form.isTaxVisible()));
            this.mboundView37.setVisibility(visibleIf(!guest));
            // An error shows only when displayError is set and the field's validated flag is
            // false. Prefix, suffix, date of birth and tax also need their required flag. For
            // example, with displayError true and isTaxRequired false, the tax error is cleared
            // whatever its validated flag says.
            BindingAdapterUtils.setEditTextError(this.billingPrefix, required(this.billingPrefix, error && form.isIsPrefixRequired() && !form.isBillingPrefixValidated()));
            BindingAdapterUtils.setEditTextError(this.billingFirstName, required(this.billingFirstName, error && !form.isBillingFirstNameValidated()));
            BindingAdapterUtils.setEditTextError(this.billingLastName, required(this.billingLastName, error && !form.isBillingLastNameValidated()));
            BindingAdapterUtils.setEditTextError(this.billingSuffix, required(this.billingSuffix, error && form.isIsSuffixRequired() && !form.isBillingSuffixValidated()));
            BindingAdapterUtils.setEditTextError(this.billingEmail, required(this.billingEmail, error && guest && !form.isBillingEmailvalidated()));
            BindingAdapterUtils.setEditTextError(this.billingTelephone, required(this.billingTelephone, error && !form.isBillingTelephoneValidated()));
            BindingAdapterUtils.setEditTextError(this.billingDob, required(this.billingDob, error && form.isDOBRequired() && !form.isBillingDobValidated()));
            BindingAdapterUtils.setEditTextError(this.billingCity, required(this.billingCity, error && !form.isBillingCityValidated()));
            // The typed state is checked only when the country has no state list, so a state
            // picked from the spinner never shows this error.
            BindingAdapterUtils.setEditTextError(this.billingState, required(this.billingState, error && !form.isHasBillingStateData() && !form.getBillingStateValidated()));
            BindingAdapterUtils.setEditTextError(this.billingPostCode, required(this.billingPostCode, error && !form.isBillingPostCodeValidated()));
            BindingAdapterUtils.setEditTextError(this.billingTax, required(this.billingTax, error && form.isTaxRequired() && !form.isBillingTaxValidated()));
            // Applied after the billing errors, so they are unaffected. From here on, a virtual
            // cart, or not shipping to a different address, clears every shipping error.
            error &= shipping;
            BindingAdapterUtils.setEditTextError(this.shippingPrefix, required(this.shippingPrefix, error && form.isIsPrefixRequired() && !form.isShippingPrefixValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingFirstName, required(this.shippingFirstName, error && !form.isShippingFirstNameValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingLastName, required(this.shippingLastName, error && !form.isShippingLastNameValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingSuffix, required(this.shippingSuffix, error && form.isIsSuffixRequired() && !form.isShippingSuffixValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingEmail, required(this.shippingEmail, error && guest && !form.isShippingEmailValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingTelephone, required(this.shippingTelephone, error && !form.isShippingTelephoneValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingDob, required(this.shippingDob, error && form.isDOBRequired() && !form.isShippingDobValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingCity, required(this.shippingCity, error && !form.isShippingCityValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingState, required(this.shippingState, error && !form.isHasShippingStateData() && !form.isShippingStateValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingPostCode, required(this.shippingPostCode, error && !form.isShippingPostCodeValidated()));
            BindingAdapterUtils.setEditTextError(this.shippingTax, required(this.shippingTax, error && form.isTaxRequired() && !form.isShippingTaxValidated()));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only bit 4, and every group in executeBindings includes 4 in its
            // mask, so all groups run.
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
