/*
 * Holds the checkout billing and shipping address forms: settings and saved addresses parsed from
 * the server response, plus what the user types or picks on each form. Each validating setter
 * recomputes a pass or fail flag for its field and fires the inherited property-change
 * notification, so bound views can react. isFormValidated walks the fields in a fixed order and
 * moves focus to the first failing view through the checkout fragment's binding.
 * getBillingJsonData and getShippingJsonData then turn the same state into request bodies.
 * setContext must be called before initAddressList, setUseBillingAddress or isFormValidated,
 * because each reads mContext, and the methods that reach the fragment also cast it to
 * CheckoutActivity.
 */
package com.lorvilia.mobikul.model.checkout;

import android.content.Context;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CheckoutActivity;
import com.lorvilia.mobikul.adapter.StreetAddressAdapter;
import com.lorvilia.mobikul.constants.AppConstants;
import com.lorvilia.mobikul.databinding.CheckoutBillingShippingBinding;
import com.lorvilia.mobikul.fragment.CheckoutFragment;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.model.BaseModel;
import com.lorvilia.mobikul.model.customer.address.BillingShippingAddress;
import com.lorvilia.mobikul.model.customer.address.CountryData;
import com.lorvilia.mobikul.model.customer.address.State;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillingShippingInfoData extends BaseModel{

    /**
     * Number of street lines per address. It sets how many values the
     * update...StreetAddressValidationStatus methods read from each street adapter, and it sizes
     * the street adapter built in setUseBillingAddress.
     */
    @SerializedName("streetLineCount")
    @Expose
    private int streetLineCount;
    @SerializedName("prefixHasOptions")
    @Expose
    private boolean prefixHasOptions;
    @SerializedName("suffixHasOptions")
    @Expose
    private boolean suffixHasOptions;
    /**
     * Saved addresses in spinner order, with the entry appended by initAddressList at the end. Any
     * entry whose id is 0 is treated as a new address typed into the form. The field starts as an
     * empty list rather than null, so getAddressList and the size checks in the position setters
     * work before any address arrives.
     */
    @SerializedName("address")
    @Expose
    private ArrayList<BillingShippingAddress> addressData = new ArrayList<>();

    /**
     * Starts null. initCountryNameList, getStateNameList and both JSON builders index into it, so
     * they need it filled first. The selected country and state positions index into this list and
     * into each country's state list.
     */
    @SerializedName("countryData")
    @Expose
    private List<CountryData> countryData = null;
    @SerializedName("prefixOptions")
    @Expose
    private List<String> prefixOptions = null;
    @SerializedName("suffixOptions")
    @Expose
    private List<String> suffixOptions = null;
    /**
     * Server defaults for the prefix and suffix. The billing and shipping prefix and suffix
     * getters return these only when their own field is null.
     */
    @SerializedName("prefixValue")
    @Expose
    private String prefixValue;
    @SerializedName("suffixValue")
    @Expose
    private String suffixValue;
    /**
     * Server-supplied name parts. The billing and shipping name getters return these whenever
     * their own field is null or empty, so an untouched form still shows and submits a name.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("middleName")
    @Expose
    private String middleName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * Server switches shared by both forms. The *Required flags decide whether prefix, suffix,
     * date of birth and tax are checked in isFormValidated. The other fields are checked
     * regardless of these flags.
     */
    @SerializedName("isDOBVisible")
    @Expose
    private boolean isDOBVisible;
    @SerializedName("isTaxVisible")
    @Expose
    private boolean isTaxVisible;
    @SerializedName("isDOBRequired")
    @Expose
    private boolean isDOBRequired;
    @SerializedName("isTaxRequired")
    @Expose
    private boolean isTaxRequired;
    @SerializedName("isPrefixVisible")
    @Expose
    private boolean isPrefixVisible;
    @SerializedName("isSuffixVisible")
    @Expose
    private boolean isSuffixVisible;
    @SerializedName("isPrefixRequired")
    @Expose
    private boolean isPrefixRequired;
    @SerializedName("isSuffixRequired")
    @Expose
    private boolean isSuffixRequired;
    @SerializedName("isMiddlenameVisible")
    @Expose
    private boolean isMiddlenameVisible;
    @SerializedName("isVirtual")
    @Expose
    private boolean isVirtual;
    @SerializedName("isGenderRequired")
    @Expose
    private boolean isGenderRequired;
    @SerializedName("isGenderVisible")
    @Expose
    private boolean isGenderVisible;
    @SerializedName("dateFormat")
    @Expose
    private String dateFormat;
    /**
     * Form strings start as "" rather than null. The name getters' empty-string fallback therefore
     * applies from the start, while the prefix and suffix getters fall back only if null is
     * stored.
     */
    private String billingPrefixValue = "";
    private int billingPrefixPosition;
    private String billingFirstName = "";
    private String billingMiddleName = "";
    private String billingLastName = "";
    private int billingSuffixPosition;
    private String billingSuffixValue = "";
    /**
     * Starts null, unlike the other billing strings. getBillingEmail treats null and "" the same
     * way.
     */
    private String billingEmail;
    private String billingDobValue;
    private String billingCompany = "";
    private String billingTelephone = "";
    private String billingFax = "";
    /**
     * Index into addressData. A value equal to addressData.size() - 1 picks the last entry and
     * opens the billing new-address form (see setSelectedBillingAddressPosition).
     */
    private int selectedBillingAddressPosition;
    private int selectedBillingGenderPosition;
    private int selectedBillingCountryPosition;
    private String billingCity = "";
    private String billingPostCode = "";
    private String billingTaxValue;
    private int selectedBillingStatePosition;
    private String billingStateValue = "";
    private boolean billingStateValidated;
    private List<String> countryNameList;
    private String shippingPrefixValue = "";
    private int shippingPrefixPosition;
    private String shippingFirstName = "";
    private String shippingMiddleName = "";
    private String shippingLastName = "";
    private int shippingSuffixPosition;
    private String shippingSuffixValue = "";
    private String shippingCompany = "";
    private String shippingEmail = "";
    private String shippingTelephone = "";
    private String shippingCity = "";
    private String shippingFax = "";
    private int selectedShippingGenderPosition;
    private int selectedShippingCountryPosition;
    private int selectedShippingAddressPosition;
    private int selectedShippingStatePosition;
    private String shippingStateValue = "";
    private boolean shippingStateValidated;
    private String shippingPostCode = "";
    private String shippingTaxValue;
    private String shippingDobValue;
    /**
     * One pass or fail flag per field. Each is written only by its matching setter and read by
     * isFormValidated. Every flag starts false, so a field the user never touched fails validation
     * even when its getter would return a fallback value.
     */
    private boolean billingFirstNameValidated;
    private boolean billingLastNameValidated;
    private boolean billingTelephoneValidated;
    private boolean billingPrefixValidated;
    private boolean billingSuffixValidated;
    private boolean shippingPrefixValidated;
    private boolean shippingSuffixValidated;
    private boolean shippingFirstNameValidated;
    private boolean shippingLastNameValidated;
    private boolean shippingEmailValidated;
    private boolean shippingTelephoneValidated;
    private boolean billingTaxValidated;
    private boolean shippingTaxValidated;
    private boolean shippingDobValidated;
    private boolean billingDobValidated;
    private boolean billingEmailvalidated;
    private boolean billingCityValidated;
    private boolean billingPostCodeValidated;
    private boolean shippingCityValidated;
    private boolean shippingPostCodeValidated;
    /**
     * useBillingAddress feeds "sameAsBilling" in the shipping body. shipToDifferentAddress decides
     * whether isFormValidated checks the shipping form and feeds "useForShipping" in the billing
     * body.
     */
    private boolean useBillingAddress;
    private boolean shipToDifferentAddress;
    private boolean saveShippingAddressInAddressBook;
    private boolean saveBillingAddressInAddressBook;
    private boolean showNewAddressBillingForm;
    private boolean showNewAddressShippingForm;
    private boolean displayError;
    private Context mContext;
    /**
     * True when the chosen country has a state list, so the state comes from the selected state
     * position. False means the typed state value is used, and it must pass its own check.
     */
    private boolean hasBillingStateData;
    private boolean hasShippingStateData;
    /**
     * Stay null until an update...StreetAddressValidationStatus method or a setter fills them.
     * Both JSON builders iterate them.
     */
    private List<String> billingStreetAddressLines;
    private List<String> shippingStreetAddressLines;

    public String getBillingEmail() {
        // Falls back to the signed-in customer's email only when the stored value is null or
        // empty. Because && short-circuits, isLoggedIn is called only in that case. For a guest
        // with no email, the stored null or "" is returned as is.
        return (billingEmail == null || billingEmail.isEmpty()) && AppUtils.isLoggedIn(mContext) ? AppUtils.getCustomerEmail(mContext) : billingEmail;
    }

    public void setBillingEmail(String billingEmail) {
        // The flag is recomputed and notified before the value is stored, so a listener that reads
        // getBillingEmail during that notification still sees the old value. A null argument
        // throws NullPointerException from trim, and nothing is stored.
        setBillingEmailvalidated(billingEmail);
        this.billingEmail = billingEmail;
    }

    public boolean isBillingEmailvalidated() {
        return billingEmailvalidated;
    }

    /**
     * Takes the raw text rather than a boolean. Empty or whitespace-only text fails. Otherwise the
     * trimmed text must fully match AppConstants.EMAIL_PATTERN, so leading or trailing spaces
     * alone do not cause a failure.
     */
    public void setBillingEmailvalidated(String billingEmail) {
        if(billingEmail.trim().isEmpty()) {
            this.billingEmailvalidated = false;
        }
        else if(!AppConstants.EMAIL_PATTERN.matcher(billingEmail.trim()).matches()) {
            this.billingEmailvalidated = false;
        }
        else {
            this.billingEmailvalidated = true;
        }
        notifyPropertyChanged(7);
    }

    public String getPrefixValue() {
        return prefixValue;
    }

    public void setPrefixValue(String prefixValue) {
        this.prefixValue = prefixValue;
    }

    public String getSuffixValue() {
        return suffixValue;
    }

    public void setSuffixValue(String suffixValue) {
        this.suffixValue = suffixValue;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public List<String> getPrefixOptions() {
        return prefixOptions;
    }

    public void setPrefixOptions(List<String> prefixOptions) {
        this.prefixOptions = prefixOptions;
    }

    public List<String> getSuffixOptions() {
        return suffixOptions;
    }

    public void setSuffixOptions(List<String> suffixOptions) {
        this.suffixOptions = suffixOptions;
    }

    public List<CountryData> getCountryData() {
        return countryData;
    }

    public void setCountryData(List<CountryData> countryData) {
        this.countryData = countryData;
    }

    public int getStreetLineCount() {
        return streetLineCount;
    }

    public void setStreetLineCount(int streetLineCount) {
        this.streetLineCount = streetLineCount;
    }

    public boolean isPrefixHasOptions() {
        return prefixHasOptions;
    }

    public void setPrefixHasOptions(boolean prefixHasOptions) {
        this.prefixHasOptions = prefixHasOptions;
    }

    public boolean isSuffixHasOptions() {
        return suffixHasOptions;
    }

    public void setSuffixHasOptions(boolean suffixHasOptions) {
        this.suffixHasOptions = suffixHasOptions;
    }

    public List<BillingShippingAddress> getAddressData() {
        return addressData;
    }

    /**
     * Builds spinner labels from addressData in the same order, so a spinner index can go straight
     * into the selected-position fields. A new list is built on every call.
     */
    public ArrayList<String> getAddressList() {
        ArrayList<String> list = new ArrayList<>();
        for (BillingShippingAddress billingShippingAddress : addressData) {
            list.add(billingShippingAddress.getValue());
        }
        return list;
    }

    public void setAddressData(ArrayList<BillingShippingAddress> addressData) {
        this.addressData = addressData;
    }

    public boolean isDOBVisible() {
        return isDOBVisible;
    }

    public void setDOBVisible(boolean DOBVisible) {
        isDOBVisible = DOBVisible;
    }

    public boolean isTaxVisible() {
        return isTaxVisible;
    }

    public void setTaxVisible(boolean taxVisible) {
        isTaxVisible = taxVisible;
    }

    public boolean isDOBRequired() {
        return isDOBRequired;
    }

    public void setDOBRequired(boolean DOBRequired) {
        isDOBRequired = DOBRequired;
    }

    public boolean isTaxRequired() {
        return isTaxRequired;
    }

    public void setTaxRequired(boolean taxRequired) {
        isTaxRequired = taxRequired;
    }

    public boolean isIsPrefixVisible() {
        return isPrefixVisible;
    }

    public void setIsPrefixVisible(boolean prefixVisible) {
        isPrefixVisible = prefixVisible;
    }

    public boolean isIsSuffixVisible() {
        return isSuffixVisible;
    }

    public void setIsSuffixVisible(boolean suffixVisible) {
        isSuffixVisible = suffixVisible;
    }

    public boolean isIsPrefixRequired() {
        return isPrefixRequired;
    }

    public void setIsPrefixRequired(boolean prefixRequired) {
        isPrefixRequired = prefixRequired;
    }

    public boolean isIsSuffixRequired() {
        return isSuffixRequired;
    }

    public void setIsSuffixRequired(boolean suffixRequired) {
        isSuffixRequired = suffixRequired;
    }

    public boolean isIsMiddlenameVisible() {
        return isMiddlenameVisible;
    }

    public void setIsMiddlenameVisible(boolean middlenameVisible) {
        isMiddlenameVisible = middlenameVisible;
    }

    public boolean isIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(boolean Virtual) {
        isVirtual = Virtual;
    }

    public boolean isGenderRequired() {
        return isGenderRequired;
    }

    public void setGenderRequired(boolean genderRequired) {
        isGenderRequired = genderRequired;
    }

    public boolean isGenderVisible() {
        return isGenderVisible;
    }

    public void setGenderVisible(boolean genderVisible) {
        isGenderVisible = genderVisible;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getBillingDobValue() {
        // Never returns null: an unset date of birth becomes "". This lets getBillingJsonData call
        // replace on it without a null check.
        return billingDobValue == null ? "" : billingDobValue;
    }

    public void setBillingDobValue(String billingDobValue) {
        // Any non-blank text passes; the text is not checked against dateFormat here.
        setBillingDobValidated(!billingDobValue.trim().isEmpty());
        this.billingDobValue = billingDobValue;
        notifyPropertyChanged(6);
    }

    public String getBillingCompany() {
        return billingCompany;
    }

    public void setBillingCompany(String billingcompany) {
        this.billingCompany = billingcompany;
    }

    public String getBillingTelephone() {
        return billingTelephone;
    }

    public void setBillingTelephone(String billingTelephone) {
        // Only non-blank is checked, with no format rule for the number. A null argument throws
        // from trim before anything is stored.
        setBillingTelephoneValidated(!billingTelephone.trim().isEmpty());
        this.billingTelephone = billingTelephone;
    }

    public String getBillingFax() {
        return billingFax;
    }

    public void setBillingFax(String fax) {
        this.billingFax = fax;
    }

    public int getSelectedBillingGenderPosition() {
        return selectedBillingGenderPosition;
    }

    public void setSelectedBillingGenderPosition(int selectedBillingGenderPosition) {
        this.selectedBillingGenderPosition = selectedBillingGenderPosition;
    }

    public int getSelectedBillingCountryPosition() {
        return selectedBillingCountryPosition;
    }

    public void setSelectedBillingCountryPosition(int selectedBillingCountryPosition) {
        this.selectedBillingCountryPosition = selectedBillingCountryPosition;
        notifyPropertyChanged(60);
    }

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        setBillingCityValidated(!billingCity.trim().isEmpty());
        this.billingCity = billingCity;
        notifyPropertyChanged(3);
    }

    public String getBillingPostCode() {
        return billingPostCode;
    }

    public void setBillingPostCode(String billingPostCode) {
        setBillingPostCodeValidated(!billingPostCode.trim().isEmpty());
        this.billingPostCode = billingPostCode;
        notifyPropertyChanged(10);
    }

    public String getBillingTaxValue() {
        return billingTaxValue;
    }

    public void setBillingTaxValue(String billingTaxValue) {
        // billingTaxValue starts null and stays null until this setter runs. In that case
        // getBillingJsonData puts null for "taxvat", which org.json treats as removing that key.
        setBillingTaxValidated(!billingTaxValue.trim().isEmpty());
        this.billingTaxValue = billingTaxValue;
        notifyPropertyChanged(17);
    }

    public int getSelectedBillingStatePosition() {
        return selectedBillingStatePosition;
    }

    public void setSelectedBillingStatePosition(int selectedBillingStatePosition) {
        // Sets no flag and sends no notification. The position is read only by getBillingJsonData,
        // and only when hasBillingStateData is true.
        this.selectedBillingStatePosition = selectedBillingStatePosition;
    }

    public boolean getBillingStateValidated() {
        return billingStateValidated;
    }

    public void setBillingStateValidated(boolean billingStateValidated) {
        this.billingStateValidated = billingStateValidated;
        notifyPropertyChanged(13);
    }

    public String getBillingStateValue() {
        return billingStateValue;
    }

    public void setBillingStateValue(String billingStateValue) {
        // Notifies twice: once for the flag through setBillingStateValidated, then once for the
        // value.
        setBillingStateValidated(!billingStateValue.trim().isEmpty());
        this.billingStateValue = billingStateValue;
        notifyPropertyChanged(14);
    }

    public List<String> getCountryNameList() {
        return countryNameList;
    }

    public void setCountryNameList(List<String> countryNameList) {
        this.countryNameList = countryNameList;
    }

    public String getShippingFirstName() {
        // Falls back to the server firstName when nothing has been entered. The fallback does not
        // touch shippingFirstNameValidated, which stays false until the setter runs.
        return (shippingFirstName == null || shippingFirstName.isEmpty()) ? firstName : shippingFirstName;
    }

    public void setShippingFirstName(String shippingFirstName) {
        // matches("") is a regex test that succeeds only for the empty string. So unlike the
        // trim-based checks, a name of spaces counts as entered, and null throws
        // NullPointerException.
        setShippingFirstNameValidated(!shippingFirstName.matches(""));
        this.shippingFirstName = shippingFirstName;
        notifyPropertyChanged(73);
    }

    public String getShippingLastName() {
        return (shippingLastName == null || shippingLastName.isEmpty()) ? lastName : shippingLastName;
    }

    public void setShippingLastName(String shippingLastName) {
        setShippingLastNameValidated(!shippingLastName.matches(""));
        this.shippingLastName = shippingLastName;
        notifyPropertyChanged(75);
    }

    public String getShippingCompany() {
        return shippingCompany;
    }

    public void setShippingCompany(String shipingcompany) {
        this.shippingCompany = shipingcompany;
        notifyPropertyChanged(68);
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public void setShippingCity(String shippingCity) {
        setShippingCityValidated(!shippingCity.trim().isEmpty());
        this.shippingCity = shippingCity;
        notifyPropertyChanged(66);
    }

    public String getShippingTelephone() {
        return shippingTelephone;
    }

    public void setShippingTelephone(String shippingTelephone) {
        setShippingTelephoneValidated(!shippingTelephone.trim().isEmpty());
        this.shippingTelephone = shippingTelephone;
        notifyPropertyChanged(89);
    }

    public String getShippingFax() {
        return shippingFax;
    }

    public void setShippingFax(String shippingFax) {
        this.shippingFax = shippingFax;
        notifyPropertyChanged(72);
    }

    public int getSelectedShippingCountryPosition() {
        return selectedShippingCountryPosition;
    }

    public void setSelectedShippingCountryPosition(int selectedShippingCountryPosition) {
        this.selectedShippingCountryPosition = selectedShippingCountryPosition;
        notifyPropertyChanged(64);
    }

    public boolean isShippingStateValidated() {
        return shippingStateValidated;
    }

    public void setShippingStateValidated(boolean shippingStateValidated) {
        this.shippingStateValidated = shippingStateValidated;
        notifyPropertyChanged(82);
    }

    public String getShippingStateValue() {
        return shippingStateValue;
    }

    public void setShippingStateValue(String shippingStateValue) {
        setShippingStateValidated(!shippingStateValue.trim().isEmpty());
        this.shippingStateValue = shippingStateValue;
        notifyPropertyChanged(83);
    }

    public String getShippingPostCode() {
        return shippingPostCode;
    }

    public void setShippingPostCode(String shippingPostCode) {
        Log.d("DEBUG", "BillingShippingInfoData setShippingPostCode: "+shippingPostCode);
        setShippingPostCodeValidated(!shippingPostCode.trim().isEmpty());
        this.shippingPostCode = shippingPostCode;
        notifyPropertyChanged(79);
    }

    public String getShippingTaxValue() {
        return shippingTaxValue;
    }

    public void setShippingTaxValue(String shippingTaxValue) {
        setShippingTaxValidated(!shippingTaxValue.trim().isEmpty());
        this.shippingTaxValue = shippingTaxValue;
        notifyPropertyChanged(88);
    }

    public String getShippingDobValue() {
        return shippingDobValue == null ? "" : shippingDobValue;
    }

    public void setShippingDobValue(String shippingDobValue) {
        setShippingDobValidated(!shippingDobValue.trim().isEmpty());
        this.shippingDobValue = shippingDobValue;
        notifyPropertyChanged(70);
    }

    public String getShippingEmail() {
        // Same fallback rule as getBillingEmail: the account email is used only when the stored
        // value is null or empty and the user is logged in.
        return (shippingEmail == null || shippingEmail.isEmpty()) && AppUtils.isLoggedIn(mContext) ? AppUtils.getCustomerEmail(mContext) : shippingEmail;
    }

    public void setShippingEmail(String shippingEmail) {
        setShippingEmailValidated(shippingEmail);
        this.shippingEmail = shippingEmail;
    }

    public boolean isShippingEmailValidated() {
        return shippingEmailValidated;
    }

    public void setShippingEmailValidated(String shippingEmail) {
        // Same rules as setBillingEmailvalidated: blank text fails, and otherwise the trimmed text
        // must fully match AppConstants.EMAIL_PATTERN.
        if(shippingEmail.trim().isEmpty())
            this.shippingEmailValidated = false;
        else if(!AppConstants.EMAIL_PATTERN.matcher(shippingEmail.trim()).matches())
            this.shippingEmailValidated = false;
        else
            this.shippingEmailValidated = true;
        notifyPropertyChanged(71);
    }

    public boolean isUseBillingAddress() {
        return useBillingAddress;
    }

    /**
     * Records the choice. When the choice is true, it also moves the shipping selection to the
     * billing selection, which re-evaluates whether the shipping new-address form shows. The copy
     * below runs whether the flag was set true or false, but only when the selected billing entry
     * has id 0.
     */
    public void setUseBillingAddress(boolean useBillingAddress) {
        this.useBillingAddress = useBillingAddress;
        if (useBillingAddress){
            setSelectedShippingAddressPosition(selectedBillingAddressPosition);
        }
        try {
            // Any exception in this block is printed and skips the remaining copy steps, leaving
            // shipping partly filled. Examples are an out-of-range billing position, no fragment
            // found under the tag, or a context that is not CheckoutActivity.
            if (addressData.get(getSelectedBillingAddressPosition()).getId()==0){
                setShippingPrefixValue(getBillingPrefixValue());
                CheckoutFragment checkoutFragment = (CheckoutFragment) ((CheckoutActivity)mContext).getSupportFragmentManager().findFragmentByTag(CheckoutFragment.class.getSimpleName());
                checkoutFragment.getBinding().billingPrefixSpinner.setSelection(getBillingPrefixPosition());
                // Each shipping setter re-runs its own validation, so copied values arrive with
                // their flags already set. The billing name getters used here fall back to the
                // server names when the billing fields are empty.
                setShippingFirstName(getBillingFirstName());
                setShippingMiddleName(getBillingMiddleName());
                setShippingLastName(getBillingLastName());
                setShippingSuffixValue(getBillingSuffixValue());
                checkoutFragment.getBinding().billingSuffixSpinner.setSelection(getBillingSuffixPosition());
                // The billing lines must first be re-read from the billing street adapter, because
                // the shipping adapter on the next line is built from that list.
                updateBillingStreetAddressValidationStatus();
                checkoutFragment.getBinding().shippingStreet.setAdapter(new StreetAddressAdapter(getContext(), getBillingStreetAddressLines(), getStreetLineCount()));
                // Runs after the shipping adapter is replaced, so the shipping lines and street
                // flag come from the copied text.
                updateShippingStreetAddressValidationStatus();
                setShippingCompany(getBillingCompany());
                setShippingTelephone(getBillingTelephone());
                setShippingFax(getBillingFax());
                setShippingCity(getBillingCity());
                setShippingStateValue(getBillingStateValue());
                // The country is copied by moving the shipping country spinner.
                // setSelectedShippingCountryPosition is not called here.
                checkoutFragment.getBinding().shippingCountrySpinner.setSelection(getSelectedBillingCountryPosition());
                setShippingPostCode(getBillingPostCode());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean isBillingDobValidated() {
        return billingDobValidated;
    }

    public void setBillingDobValidated(boolean billingDobValidated) {
        this.billingDobValidated = billingDobValidated;
        notifyPropertyChanged(5);
    }

    public boolean isShippingDobValidated() {
        return shippingDobValidated;
    }

    public void setShippingDobValidated(boolean shippingDobValidated) {
        this.shippingDobValidated = shippingDobValidated;
        notifyPropertyChanged(69);
    }

    public boolean isShippingTaxValidated() {
        return shippingTaxValidated;
    }

    public void setShippingTaxValidated(boolean shippingTaxValidated) {
        this.shippingTaxValidated = shippingTaxValidated;
        notifyPropertyChanged(87);
    }

    public boolean isBillingTaxValidated() {
        return billingTaxValidated;
    }

    public void setBillingTaxValidated(boolean billingTaxValidated) {
        this.billingTaxValidated = billingTaxValidated;
        notifyPropertyChanged(16);
    }

    public boolean isBillingTelephoneValidated() {
        return billingTelephoneValidated;
    }

    public void setBillingTelephoneValidated(boolean billingTelephoneValidated) {
        this.billingTelephoneValidated = billingTelephoneValidated;
        notifyPropertyChanged(18);
    }

    public boolean isBillingPrefixValidated() {
        return billingPrefixValidated;
    }

    public void setBillingPrefixValidated(boolean billingPrefixValidated) {
        this.billingPrefixValidated = billingPrefixValidated;
        notifyPropertyChanged(12);
    }

    public boolean isBillingSuffixValidated() {
        return billingSuffixValidated;
    }

    public void setBillingSuffixValidated(boolean billingSuffixValidated) {
        this.billingSuffixValidated = billingSuffixValidated;
        notifyPropertyChanged(15);
    }

    public boolean isShippingPrefixValidated() {
        return shippingPrefixValidated;
    }

    public void setShippingPrefixValidated(boolean shippingPrefixValidated) {
        this.shippingPrefixValidated = shippingPrefixValidated;
        notifyPropertyChanged(81);
    }

    public boolean isShippingSuffixValidated() {
        return shippingSuffixValidated;
    }

    public void setShippingSuffixValidated(boolean shippingSuffixValidated) {
        this.shippingSuffixValidated = shippingSuffixValidated;
        notifyPropertyChanged(85);
    }

    public boolean isShippingFirstNameValidated() {
        return shippingFirstNameValidated;
    }

    public void setShippingFirstNameValidated(boolean shippingFirstNameValidated) {
        this.shippingFirstNameValidated = shippingFirstNameValidated;
        notifyPropertyChanged(74);
    }

    public boolean isShippingLastNameValidated() {
        return shippingLastNameValidated;
    }

    public void setShippingLastNameValidated(boolean shippingLastNameValidated) {
        this.shippingLastNameValidated = shippingLastNameValidated;
        notifyPropertyChanged(76);
    }

    public boolean isShippingTelephoneValidated() {
        return shippingTelephoneValidated;
    }

    public void setShippingTelephoneValidated(boolean shippingTelephoneValidated) {
        this.shippingTelephoneValidated = shippingTelephoneValidated;
        notifyPropertyChanged(90);
    }

    public boolean isShipToDifferentAddress() {
        return shipToDifferentAddress;
    }

    public void setShipToDifferentAddress(boolean shipToDifferentAddress) {
        this.shipToDifferentAddress = shipToDifferentAddress;
        notifyPropertyChanged(65);
    }

    public int getSelectedShippingGenderPosition() {
        return selectedShippingGenderPosition;
    }

    public void setSelectedShippingGenderPosition(int selectedShippingGenderPosition) {
        this.selectedShippingGenderPosition = selectedShippingGenderPosition;
    }

    public int getSelectedShippingAddressPosition() {
        return selectedShippingAddressPosition;
    }

    public void setSelectedShippingAddressPosition(int selectedShippingAddressPosition) {
        this.selectedShippingAddressPosition = selectedShippingAddressPosition;
        // Shows the shipping new-address form only when the last entry is chosen. With two saved
        // addresses plus the appended entry, size is 3 and position 2 opens the form. With an
        // empty list, size - 1 is -1, so no position opens it.
        setShowNewAddressShippingForm(selectedShippingAddressPosition == addressData.size()-1);
        notifyPropertyChanged(63);
    }

    public boolean isSaveShippingAddressInAddressBook() {
        return saveShippingAddressInAddressBook;
    }

    public void setSaveShippingAddressInAddressBook(boolean saveShippingAddressInAddressBook) {
        this.saveShippingAddressInAddressBook = saveShippingAddressInAddressBook;
    }

    public boolean isSaveBillingAddressInAddressBook() {
        return saveBillingAddressInAddressBook;
    }

    public void setSaveBillingAddressInAddressBook(boolean saveBillingAddressInAddressBook) {
        this.saveBillingAddressInAddressBook = saveBillingAddressInAddressBook;
    }

    public int getSelectedShippingStatePosition() {
        return selectedShippingStatePosition;
    }

    public void setSelectedShippingStatePosition(int selectedShippingStatePosition) {
        this.selectedShippingStatePosition = selectedShippingStatePosition;
    }

    public void initCountryNameList() {
        List<String> stringList = new ArrayList<>();
        // getCountryData() is null until it is set or deserialized, and the loop then throws
        // NullPointerException.
        for (CountryData countryModel : getCountryData()) {
            stringList.add(countryModel.getName());
        }
        setCountryNameList(stringList);
    }

    /**
     * position indexes countryData, and an out-of-range index throws. Names come back in the
     * country's state order, so a state spinner index lines up with the state list that the JSON
     * builders use for region_id.
     */
    public List<String> getStateNameList(int position) {
        List<String> stateList = new ArrayList<>();

        for (State stateModel : countryData.get(position).getStates()) {
            stateList.add(stateModel.getName());


        }
        return stateList;
    }

    public int getSelectedBillingAddressPosition() {
        return selectedBillingAddressPosition;
    }

    public void setSelectedBillingAddressPosition(int selectedBillingAddressPosition) {
        this.selectedBillingAddressPosition = selectedBillingAddressPosition;
        // Same last-entry rule as setSelectedShippingAddressPosition, applied to the billing form.
        setShowNewAddressBillingForm(selectedBillingAddressPosition == addressData.size()-1);
        notifyPropertyChanged(59);
    }

    public boolean isShowNewAddressBillingForm() {
        return showNewAddressBillingForm;
    }

    public void setShowNewAddressBillingForm(boolean showNewAddressBillingForm) {
        this.showNewAddressBillingForm = showNewAddressBillingForm;
        notifyPropertyChanged(92);
    }

    public boolean isShowNewAddressShippingForm() {
        return showNewAddressShippingForm;
    }

    public void setShowNewAddressShippingForm(boolean showNewAddressShippingForm) {
        this.showNewAddressShippingForm = showNewAddressShippingForm;
        notifyPropertyChanged(93);
    }

    public int getBillingPrefixPosition() {
        return billingPrefixPosition;
    }

    public void setBillingPrefixPosition(int billingPrefixPosition) {
        this.billingPrefixPosition = billingPrefixPosition;
    }

    public int getBillingSuffixPosition() {
        return billingSuffixPosition;
    }

    public void setBillingSuffixPosition(int billingSuffixPosition) {
        this.billingSuffixPosition = billingSuffixPosition;
    }

    public int getShippingPrefixPosition() {
        return shippingPrefixPosition;
    }

    public void setShippingPrefixPosition(int shippingPrefixPosition) {
        this.shippingPrefixPosition = shippingPrefixPosition;
    }

    public int getShippingSuffixPosition() {
        return shippingSuffixPosition;
    }

    public void setShippingSuffixPosition(int shippingSuffixPosition) {
        this.shippingSuffixPosition = shippingSuffixPosition;
    }

    public boolean isBillingStreetAddressValidated() {
        return billingStreetAddressValidated;
    }

    public void setBillingStreetAddressValidated(boolean billingStreetAddressValidated) {
        this.billingStreetAddressValidated = billingStreetAddressValidated;
    }

    private boolean billingStreetAddressValidated;

    public boolean isShippingStreetAddressValidated() {
        return shippingStreetAddressValidated;
    }

    public void setShippingStreetAddressValidated(boolean shippingStreetAddressValidated) {
        this.shippingStreetAddressValidated = shippingStreetAddressValidated;
        notifyPropertyChanged(84);
    }

    private boolean shippingStreetAddressValidated;

    public boolean isBillingFirstNameValidated() {
        return billingFirstNameValidated;
    }

    public void setBillingFirstNameValidated(boolean billingFirstNameValidated) {
        this.billingFirstNameValidated = billingFirstNameValidated;
        notifyPropertyChanged(8);
    }

    public boolean isBillingLastNameValidated() {
        return billingLastNameValidated;
    }

    public void setBillingLastNameValidated(boolean billingLastNameValidated) {
        this.billingLastNameValidated = billingLastNameValidated;
        notifyPropertyChanged(9);
    }

    public boolean isBillingCityValidated() {
        return billingCityValidated;
    }

    public void setBillingCityValidated(boolean billingCityValidated) {
        this.billingCityValidated = billingCityValidated;
        notifyPropertyChanged(4);
    }

    public boolean isBillingPostCodeValidated() {
        return billingPostCodeValidated;
    }

    public void setBillingPostCodeValidated(boolean billingPostCodeValidated) {
        this.billingPostCodeValidated = billingPostCodeValidated;
        notifyPropertyChanged(11);
    }

    public boolean isShippingCityValidated() {
        return shippingCityValidated;
    }

    public void setShippingCityValidated(boolean shippingCityValidated) {
        this.shippingCityValidated = shippingCityValidated;
        notifyPropertyChanged(67);
    }

    public boolean isShippingPostCodeValidated() {
        return shippingPostCodeValidated;
    }

    public void setShippingPostCodeValidated(boolean shippingPostCodeValidated) {
        this.shippingPostCodeValidated = shippingPostCodeValidated;
        notifyPropertyChanged(80);
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public boolean isDisplayError() {
        return displayError;
    }

    public void setDisplayError(boolean displayError) {
        this.displayError = displayError;
        notifyPropertyChanged(24);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, moving focus to that view
     * so the user sees what to fix. Returns true when every checked field passes or when both
     * forms use saved addresses.
     */
    public boolean isFormValidated() {
        // Billing checks run only when the selected billing entry has id 0, meaning a new address
        // typed into the form. A saved address needs no field checks.
        if (getAddressData().get(getSelectedBillingAddressPosition()).getId()==0){
            // Refreshes the street flag and lines from the adapter first, because the street views
            // do not pass through a validating setter.
            updateBillingStreetAddressValidationStatus();
            CheckoutFragment checkoutFragment = (CheckoutFragment) ((CheckoutActivity)mContext).getSupportFragmentManager().findFragmentByTag(CheckoutFragment.class.getSimpleName());
            CheckoutBillingShippingBinding checkoutBillingShippingBinding = checkoutFragment.getBinding();
            // Prefix, suffix, date of birth and tax block submission only when the server marks
            // them required. First name, last name, telephone, street, city and post code are
            // checked unconditionally.
            if (isIsPrefixRequired() && !isBillingPrefixValidated()) {
                checkoutBillingShippingBinding.billingPrefix.requestFocus();
                return false;
            }
            if (!isBillingFirstNameValidated()) {
                checkoutBillingShippingBinding.billingFirstName.requestFocus();
                return false;
            }
            if (!isBillingLastNameValidated()) {
                checkoutBillingShippingBinding.billingLastName.requestFocus();
                return false;
            }
            if (isIsSuffixRequired() && !isBillingSuffixValidated()) {
                checkoutBillingShippingBinding.billingSuffix.requestFocus();
                return false;
            }
            // Email blocks only a guest checkout. When the customer id is non-zero,
            // getCheckoutMethodName returns "customer" and an invalid or empty email is skipped.
            // getBillingEmail can later fall back to the account email if the stored value is
            // empty.
            if(!isBillingEmailvalidated() && getCheckoutMethodName(mContext).equals("guest")) {
                checkoutBillingShippingBinding.billingEmail.requestFocus();
                return false;
            }
            else {
                if (!isBillingTelephoneValidated()) {
                    checkoutBillingShippingBinding.billingTelephone.requestFocus();
                    return false;
                }
                if (isDOBRequired() && !isBillingDobValidated()) {
                    checkoutBillingShippingBinding.billingDob.requestFocus();
                    return false;
                }
                // The street flag was set moments earlier by
                // updateBillingStreetAddressValidationStatus from the adapter's own check.
                if (!isBillingStreetAddressValidated()) {
                    checkoutBillingShippingBinding.billingStreet.requestFocus();
                    return false;
                }
                if (!isBillingCityValidated()) {
                    checkoutBillingShippingBinding.billingCity.requestFocus();
                    return false;
                }

                // A typed state is checked only when the chosen country has no state list. When
                // hasBillingStateData is true, this check is skipped.
                if (!isHasBillingStateData() && !getBillingStateValidated()) {
                    checkoutBillingShippingBinding.billingState.requestFocus();
                    return false;
                }

                if (!isBillingPostCodeValidated()) {
                    checkoutBillingShippingBinding.billingPostCode.requestFocus();
                    return false;
                }
                if (isTaxRequired() && !isBillingTaxValidated()) {
                    checkoutBillingShippingBinding.billingTax.requestFocus();
                    return false;
                }
            }
        }
        // Shipping checks run only when shipping to a different address and the shipping entry has
        // id 0. Otherwise true is returned once the billing checks pass.
        if (isShipToDifferentAddress() && getAddressData().get(getSelectedShippingAddressPosition()).getId()==0){
            updateShippingStreetAddressValidationStatus();
            CheckoutFragment checkoutFragment = (CheckoutFragment) ((CheckoutActivity)mContext).getSupportFragmentManager().findFragmentByTag(CheckoutFragment.class.getSimpleName());
            CheckoutBillingShippingBinding cb = checkoutFragment.getBinding();
            // Uses the same required flags as billing, because one set of prefix, suffix, date of
            // birth and tax settings covers both forms.
            if (isIsPrefixRequired() && !isShippingPrefixValidated()) {
                cb.shippingPrefix.requestFocus();
                return false;
            }
            if (!isShippingFirstNameValidated()) {
                cb.shippingFirstName.requestFocus();
                return false;
            }
            if (!isShippingLastNameValidated()) {
                cb.shippingLastName.requestFocus();
                return false;
            }
            if (isIsSuffixRequired() && !isShippingSuffixValidated()) {
                cb.shippingSuffix.requestFocus();
                return false;
            }
            // Same guest-only rule as the billing email check.
            if(!isShippingEmailValidated() && getCheckoutMethodName(mContext).equals("guest")) {
                cb.shippingEmail.requestFocus();
                return false;
            }
            if (!isShippingTelephoneValidated()) {
                cb.shippingTelephone.requestFocus();
                return false;
            }
            if (isDOBRequired() && !isShippingDobValidated()) {
                cb.shippingDob.requestFocus();
                return false;
            }
            if (!isShippingStreetAddressValidated()) {
                cb.shippingStreet.requestFocus();
                return false;
            }
            if (!isShippingCityValidated()) {
                cb.shippingCity.requestFocus();
                return false;
            }
            if (!isHasShippingStateData() && !isShippingStateValidated()) {
                cb.shippingState.requestFocus();
                return false;
            }
            if (!isShippingPostCodeValidated()) {
                cb.shippingPostCode.requestFocus();
                return false;
            }
            if (isTaxRequired() && !isShippingTaxValidated()) {
                cb.shippingTax.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces billingStreetAddressLines with a new list of exactly getStreetLineCount() values,
     * read from the billing street adapter from index 0 upward. The view's adapter must already be
     * a StreetAddressAdapter; a different adapter fails the cast and no adapter throws
     * NullPointerException.
     */
    private void updateBillingStreetAddressValidationStatus() {
        billingStreetAddressLines = new ArrayList<>();
        CheckoutFragment checkoutFragment = (CheckoutFragment) ((CheckoutActivity)mContext).getSupportFragmentManager().findFragmentByTag(CheckoutFragment.class.getSimpleName());
        StreetAddressAdapter streetAddressAdapter = (StreetAddressAdapter) checkoutFragment.getBinding().billingStreet.getAdapter();
        setBillingStreetAddressValidated(streetAddressAdapter.validateFirstStreet());
        // With streetLineCount 0 the list stays empty, and the billing JSON then carries an empty
        // street array.
        for (int i = 0; i < getStreetLineCount(); i++) {
            billingStreetAddressLines.add(streetAddressAdapter.getStreetValue(i));
        }
    }

    public boolean isHasBillingStateData() {
        return hasBillingStateData;
    }

    public void setHasBillingStateData(boolean hasBillingStateData) {
        this.hasBillingStateData = hasBillingStateData;
        notifyPropertyChanged(28);
    }

    public boolean isHasShippingStateData() {
        return hasShippingStateData;
    }

    public void setHasShippingStateData(boolean hasShippingStateData) {
        this.hasShippingStateData = hasShippingStateData;
        notifyPropertyChanged(29);
    }

    public List<String> getBillingStreetAddressLines() {
        return billingStreetAddressLines;
    }

    public void setBillingStreetAddressLines(List<String> streetAddressLines) {
        this.billingStreetAddressLines = streetAddressLines;
    }

    public List<String> getShippingStreetAddressLines() {
        return shippingStreetAddressLines;
    }

    public void setShippingStreetAddressLines(List<String> shippingstreetAdddressLines) {
        this.shippingStreetAddressLines = shippingstreetAdddressLines;
    }

    /**
     * Shipping twin of updateBillingStreetAddressValidationStatus. It reads the shipping street
     * adapter, and unlike the billing street setter, its flag setter also fires a notification.
     */
    private void updateShippingStreetAddressValidationStatus() {
        shippingStreetAddressLines = new ArrayList<>();
        CheckoutFragment checkoutFragment = (CheckoutFragment) ((CheckoutActivity)mContext).getSupportFragmentManager().findFragmentByTag(CheckoutFragment.class.getSimpleName());
        StreetAddressAdapter streetAddressAdapter = (StreetAddressAdapter) checkoutFragment.getBinding().shippingStreet.getAdapter();
        setShippingStreetAddressValidated(streetAddressAdapter.validateFirstStreet());
        for (int i = 0; i < getStreetLineCount(); i++) {
            shippingStreetAddressLines.add(streetAddressAdapter.getStreetValue(i));
        }
    }

    public String getBillingMiddleName() {
        // Falls back to the server middleName when nothing has been entered. No validation flag
        // exists for middle names.
        return (billingMiddleName == null || billingMiddleName.isEmpty()) ? middleName : billingMiddleName;
    }

    public void setBillingMiddleName(String billingMiddleName) {
        this.billingMiddleName = billingMiddleName;
    }

    public String getBillingLastName() {
        return (billingLastName == null || billingLastName.isEmpty()) ? lastName : billingLastName;

    }

    public void setBillingLastName(String billingLastName) {
        setBillingLastNameValidated(!billingLastName.matches(""));
        this.billingLastName = billingLastName;
    }

    public String getBillingFirstName() {
        return (billingFirstName == null || billingFirstName.isEmpty()) ? firstName : billingFirstName;
    }

    public void setBillingFirstName(String billingFirstName) {
        setBillingFirstNameValidated(!billingFirstName.matches(""));
        this.billingFirstName = billingFirstName;
    }

    public String getBillingSuffixValue() {
        // Falls back to the server suffixValue only on null, not on an empty string, unlike the
        // name getters.
        return (billingSuffixValue == null) ? suffixValue : billingSuffixValue;
    }

    public void setBillingSuffixValue(String billingSuffixValue) {
        setBillingSuffixValidated(!billingSuffixValue.matches(""));
        this.billingSuffixValue = billingSuffixValue;
    }

    public String getBillingPrefixValue() {
        return (billingPrefixValue == null) ? prefixValue : billingPrefixValue;
    }

    public void setBillingPrefixValue(String billingPrefixValue) {
        // Sets the prefix flag with the same empty-only rule as the names. isFormValidated reads
        // the flag only when isPrefixRequired is true.
        setBillingPrefixValidated(!billingPrefixValue.matches(""));
        this.billingPrefixValue = billingPrefixValue;
    }

    public String getShippingMiddleName() {
        return (shippingMiddleName == null || shippingMiddleName.isEmpty()) ? middleName : shippingMiddleName;
    }

    public void setShippingMiddleName(String shippingMiddleName) {
        this.shippingMiddleName = shippingMiddleName;
        notifyPropertyChanged(78);
    }

    public String getShippingSuffixValue() {
        return (shippingSuffixValue == null) ? suffixValue : shippingSuffixValue;
    }

    public void setShippingSuffixValue(String shippingSuffixValue) {
        setShippingSuffixValidated(!shippingSuffixValue.matches(""));
        this.shippingSuffixValue = shippingSuffixValue;
        notifyPropertyChanged(86);
    }

    public String getShippingPrefixValue() {
        return (shippingPrefixValue == null) ? prefixValue : shippingPrefixValue;
    }

    public void setShippingPrefixValue(String shippingPrefixValue) {
        setShippingPrefixValidated(!shippingPrefixValue.matches(""));
        this.shippingPrefixValue = shippingPrefixValue;
    }


    /**
     * Guest or customer is decided by the stored customer id alone: any non-zero id gives
     * "customer", and 0 gives "guest".
     */
    public String getCheckoutMethodName(Context context){
        return AppUtils.getCustomerId(context)!=0 ? "customer" : "guest";
    }

    /**
     * Builds the billing request body. Call it after isFormValidated or setUseBillingAddress has
     * filled the street lines, because a null list throws inside the try and an empty object is
     * returned instead.
     */
    public JSONObject getBillingJsonData() {
        JSONObject billingData = null;
        try {
            billingData = new JSONObject();
            // Inverted flag: shipping to a different address sends 0, and otherwise 1 is sent so
            // billing doubles as shipping.
            billingData.put("useForShipping", isShipToDifferentAddress() ? 0 : 1);
            // A saved address is sent by id alone with an empty newAddress object. The fields
            // below are filled only for id 0.
            billingData.put("addressId", addressData.get(getSelectedBillingAddressPosition()).getId());
            JSONObject newAddress = new JSONObject();
            if(addressData.get(getSelectedBillingAddressPosition()).getId()==0) {
                newAddress.put("prefix", getBillingPrefixValue());
                newAddress.put("firstName", getBillingFirstName());
                newAddress.put("middleName", getBillingMiddleName());
                newAddress.put("lastName", getBillingLastName());
                newAddress.put("suffix", getBillingSuffixValue());
                newAddress.put("company", getBillingCompany());
                newAddress.put("email", getBillingEmail());
                newAddress.put("telephone", getBillingTelephone());
                // Slashes become hyphens, so a value typed as a/b/c goes out as a-b-c. An unset
                // date of birth goes out as "" from the getter.
                newAddress.put("dob", getBillingDobValue().replace("/", "-"));
                // The spinner index is shifted by one: position 0 sends 1 and position 1 sends 2.
                newAddress.put("gender", getSelectedBillingGenderPosition() + 1);
                newAddress.put("fax", getBillingFax());
                newAddress.put("city", getBillingCity());
                newAddress.put("postcode", getBillingPostCode());
                // With a state list, region_id comes from the chosen state and region is "".
                // Without one, region_id is 0 and region carries the typed text. Both positions
                // must be in range, or the catch returns an empty object.
                newAddress.put("region_id", isHasBillingStateData() ? getCountryData().get(getSelectedBillingCountryPosition()).getStates().get(getSelectedBillingStatePosition()).getRegionId() : 0);
                newAddress.put("region", (isHasBillingStateData() ? "" : (getBillingStateValue())));
                newAddress.put("country_id", getCountryData().get(getSelectedBillingCountryPosition()).getCountryId());
                JSONArray streetArray = new JSONArray();
                for (int i = 0; i < getBillingStreetAddressLines().size(); i++) {
                    streetArray.put(getBillingStreetAddressLines().get(i));
                }
                newAddress.put("street", streetArray);
                newAddress.put("saveInAddressBook", isSaveBillingAddressInAddressBook() ? 1 : 0);
                // If billingTaxValue was never set, null is put here and org.json drops the
                // "taxvat" key.
                newAddress.put("taxvat", getBillingTaxValue());
            }

            billingData.put("newAddress", newAddress);
        } catch (Exception e) {
            e.printStackTrace();
            billingData = new JSONObject();
        }
        return billingData;
    }

    public JSONObject getShippingJsonData() {
        JSONObject shippingJsonData = null;
        try {
            shippingJsonData = new JSONObject();
            // sameAsBilling follows useBillingAddress, a separate flag from the
            // shipToDifferentAddress value used in the billing body.
            shippingJsonData.put("sameAsBilling", isUseBillingAddress() ? 1 : 0);
            shippingJsonData.put("addressId", addressData.get(getSelectedShippingAddressPosition()).getId());
            JSONObject newAddress = new JSONObject();
            // Same layout and rules as the billing body, read through the shipping getters. The
            // shipping street lines must already be filled by
            // updateShippingStreetAddressValidationStatus or setShippingStreetAddressLines.
            if(addressData.get(getSelectedShippingAddressPosition()).getId()==0) {
                newAddress.put("prefix", getShippingPrefixValue());
                newAddress.put("firstName", getShippingFirstName());
                newAddress.put("middleName", getShippingMiddleName());
                newAddress.put("lastName", getShippingLastName());
                newAddress.put("suffix", getShippingSuffixValue());
                newAddress.put("company", getShippingCompany());
                newAddress.put("email", getShippingEmail());
                newAddress.put("telephone", getShippingTelephone());
                newAddress.put("dob", getShippingDobValue().replace("/", "-"));
                newAddress.put("gender", getSelectedShippingGenderPosition() + 1);
                newAddress.put("fax", getShippingFax());
                newAddress.put("city", getShippingCity());
                newAddress.put("postcode", getShippingPostCode());
                newAddress.put("region_id", isHasShippingStateData() ? getCountryData().get(getSelectedShippingCountryPosition()).getStates().get(getSelectedShippingStatePosition()).getRegionId() : 0);
                newAddress.put("region", (isHasShippingStateData() ? "" : (getShippingStateValue())));
                newAddress.put("country_id", getCountryData().get(getSelectedShippingCountryPosition()).getCountryId());
                JSONArray streetArray = new JSONArray();
                for (int i = 0; i < getShippingStreetAddressLines().size(); i++) {
                    streetArray.put(getShippingStreetAddressLines().get(i));
                }
                newAddress.put("street", streetArray);
                newAddress.put("saveInAddressBook", isSaveShippingAddressInAddressBook() ? 1 : 0);
                newAddress.put("taxvat", getShippingTaxValue());
            }

            shippingJsonData.put("newAddress", newAddress);
        } catch (Exception e) {
            e.printStackTrace();
            shippingJsonData = new JSONObject();
        }
        return shippingJsonData;
    }

    /**
     * Appends the new-address entry, labelled from a string resource, and needs mContext set. Call
     * it once after addressData is loaded: each call adds another entry, and the position setters
     * treat only the last entry as the new-address choice.
     */
    public void initAddressList() {
        BillingShippingAddress billingShippingAddress = new BillingShippingAddress();
        billingShippingAddress.setValue(mContext.getString(R.string.checkout_billing_address_new_address_spinner));
        addressData.add(billingShippingAddress);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String newLine = System.getProperty("line.separator");

        // The output starts with the runtime class name, then lists one field per line as name and
        // current value, mContext and the lists included.
        result.append(this.getClass().getName());
        result.append(" Object {");
        result.append(newLine);

        //determine fields declared in this class only (no fields of superclass)
        Field[] fields = this.getClass().getDeclaredFields();

        //print field names paired with their values
        for (Field field : fields) {
            result.append("  ");
            try {
                result.append(field.getName());
                result.append(": ");
                //requires access to private field:
                result.append(field.get(this));
            } catch (IllegalAccessException ex) {
                // If a field cannot be read, the stack trace is printed and that line keeps only
                // its name and the colon.
                ex.printStackTrace();
            }
            result.append(newLine);
        }
        result.append("}");

        return result.toString();
    }
}
