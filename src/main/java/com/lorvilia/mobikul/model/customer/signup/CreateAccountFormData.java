/*
 * Combines two sources of data for the sign-up form. The server's JSON configures which optional
 * fields are shown and required, plus their option lists and the date format. The user's entries
 * are stored raw in plain string fields. Most name, email and password getters trim on read.
 * isFormValidated(callback) checks every entry against those server flags, sets or clears errors
 * on the callback's bound views, and returns one overall result. Gender is kept as an int code set
 * from a label, and the seller checks depend on both isShowSellerSignUp and signUpAsSeller.
 */
package com.lorvilia.mobikul.model.customer.signup;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.just4girls.android.R;
import com.lorvilia.mobikul.constants.AppConstants;
import com.lorvilia.mobikul.fragment.CreateAccountCallback;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

@SuppressWarnings("ALL")
public class CreateAccountFormData extends BaseModel {

    /**
     * These input fields carry no Gson annotations and start as empty strings, so the trim and
     * matches calls in the validator work before the user types anything.
     */
    private String prefix="";
    private String firstName="";
    private String middleName="";
    private String lastName="";
    private String suffix="";
    private String dob="";
    private String taxVat="";
    /**
     * Gender code: 0 means none chosen, 1 male, 2 female, as set by setGender.
     */
    private int gender=0;
    private String emailAddr="";
    private String password="";
    private String confirmPassword="";
    private String pictureURL="";
    private String mobile="";
    private String shopURL="";
    private String shopName="";

    /**
     * Holds the last result of isFormValidated(callback). That method resets the field to true on
     * each call before running its checks.
     */
    private boolean isFormValidated;

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * This field and the Expose-annotated flags below come from the server response and drive
     * which checks isFormValidated applies. For example, tax/VAT is checked only when both
     * isTaxVisible and isTaxRequired are true.
     */
    @Expose
    @SerializedName("dateFormat")
    private String dateFormat;
    @Expose
    @SerializedName("isPrefixVisible")
    private boolean isPrefixVisible;
    @Expose
    @SerializedName("isPrefixRequired")
    private boolean isPrefixRequired;
    /**
     * Starts as null, so getPrefixOptions returns null when the response has no options.
     * suffixOptions behaves the same way.
     */
    @Expose
    @SerializedName("prefixOptions")
    private List<String> prefixOptions = null;
    @Expose
    @SerializedName("isMiddlenameVisible")
    private boolean isMiddlenameVisible;
    @Expose
    @SerializedName("isSuffixVisible")
    private boolean isSuffixVisible;
    @Expose
    @SerializedName("isSuffixRequired")
    private boolean isSuffixRequired;
    /**
     * When true, prefix is treated as a picked option: an empty value is reported with a message
     * on prefixView. When false, prefix is typed text and prefixField gets an inline error.
     */
    @Expose
    @SerializedName("prefixHasOptions")
    private boolean prefixHasOptions;
    @Expose
    @SerializedName("suffixOptions")
    private List<String> suffixOptions = null;
    @Expose
    @SerializedName("sellerRegistrationStatus")
    private boolean showSellerSignUp;
    /**
     * after signup
     * 0 (Not Logged in by social apps login)
     * 1 (Logged in by social Apps login)
     */
    private int isSocial;
    @Expose
    @SerializedName("suffixHasOptions")
    private boolean suffixHasOptions;
    @Expose
    @SerializedName("isDOBVisible")
    private boolean isDOBVisible;
    @Expose
    @SerializedName("isDOBRequired")
    private boolean isDOBRequired;
    @Expose
    @SerializedName("isTaxVisible")
    private boolean isTaxVisible;
    @Expose
    @SerializedName("isTaxRequired")
    private boolean isTaxRequired;
    @Expose
    @SerializedName("isGenderVisible")
    private boolean isGenderVisible;
    @Expose
    @SerializedName("isGenderRequired")
    private boolean isGenderRequired;
    @Expose
    @SerializedName("isMobileVisible")
    private boolean isMobileVisible;
    @Expose
    @SerializedName("isMobileRequired")
    private boolean isMobileRequired;

    /**
     * Set by the user's choice, not by the server. Shop URL is checked only when this and
     * isShowSellerSignUp are both true.
     */
    private boolean signUpAsSeller;

    public boolean isSignUpAsSeller() {
        return signUpAsSeller;
    }

    public void setSignUpAsSeller(boolean signUpAsSeller) {
        this.signUpAsSeller = signUpAsSeller;
        // Notifies before logging, so listeners see the change even though the log line follows.
        notifyPropertyChanged(94);
        Log.d("DEBUG", "SignUpFormData setSignUpAsSeller: " + signUpAsSeller);
    }

    public String getConfirmPassword() {
        // Raw text is stored and trimmed on each read. First name, last name, middle name, email,
        // password, prefix, suffix and tax/VAT are trimmed the same way, but mobile, dob, shop
        // name and shop URL are returned untrimmed.
        return confirmPassword.trim();
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmailAddr() {
        return emailAddr.trim();
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getFirstName() {
        return firstName.trim();
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getGender() {
                return gender;
    }

    public void setGender(String genderName) {
        // The match is exact and case-sensitive: "Male" gives 1, while "male" or any other label
        // gives 0, which the gender-required check treats as unselected. A null label throws
        // NullPointerException at equals.
        if(genderName.equals("Male")){
            this.gender = 1;
        }else if(genderName.equals("Female")){
            this.gender = 2;
        }else{
            this.gender = 0;
        }
    }

    public String getLastName() {
        return lastName.trim();
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName.trim();
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password.trim();
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public String getPrefix() {
        return prefix.trim();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public List<String> getPrefixOptions() {
        return prefixOptions;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopURL() {
        return shopURL;
    }

    public void setShopURL(String shopURL) {
        this.shopURL = shopURL;
    }

    public String getSuffix() {
        return suffix.trim();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public List<String> getSuffixOptions() {
        return suffixOptions;
    }

    public String getTaxVat() {
        return taxVat.trim();
    }

    public void setTaxVat(String taxVat) {
        this.taxVat = taxVat;
    }

    public void setFormValidated(boolean formValidated) {
        isFormValidated = formValidated;
    }

    /**
     * Runs every check without returning early, so all invalid fields show their errors in one
     * pass. Each failed check either calls requestFocus on the field or shows a message on the
     * field's view. Later requestFocus calls take focus from earlier ones, so if both email and
     * first name are empty, firstNameField ends up focused because it is checked after email.
     */
    public boolean isFormValidated(CreateAccountCallback createAccountCallback) {
        // Reset to true so a previous failed run does not carry over. Each failing check below
        // sets it to false.
        this.isFormValidated = true;

        // Both sides are trimmed, so "abc123 " matches "abc123". With password "abc123" and
        // confirm empty, this mismatch message appears instead of the "fill confirm password" one.
        if (!password.trim().equals(confirmPassword.trim())) {
            createAccountCallback.getBinding().confirmPasswordField.requestFocus();
            createAccountCallback.getBinding().confirmPasswordField.setError("Password and confirm password must match");
            isFormValidated = false;
        } else if (confirmPassword.trim().matches("")) {
            createAccountCallback.getBinding().confirmPasswordField.requestFocus();
            createAccountCallback.getBinding().confirmPasswordField.setError("Please fill confirm password !!!");
            isFormValidated = false;
        } else {
            createAccountCallback.getBinding().confirmPasswordField.setError(null);
        }

        if (password.trim().matches("")) {
            createAccountCallback.getBinding().passwordField.requestFocus();
            createAccountCallback.getBinding().passwordField.setError("Please fill password !!!");
            isFormValidated = false;
        } else if (password.trim().length() < 6) {
            createAccountCallback.getBinding().passwordField.requestFocus();
            createAccountCallback.getBinding().passwordField.setError(createAccountCallback.getContext().getString(R.string.alert_password_length));
            isFormValidated = false;
        } else {
            createAccountCallback.getBinding().passwordField.setError(null);
        }

        if (emailAddr.trim().matches("")) {
            createAccountCallback.getBinding().emailField.requestFocus();
            createAccountCallback.getBinding().emailField.setError("Please fill email address !!!");
            isFormValidated = false;
        } else if (!AppConstants.EMAIL_PATTERN.matcher(emailAddr.trim()).matches()) {
                createAccountCallback.getBinding().emailField.requestFocus();
                createAccountCallback.getBinding().emailField.setError("Enter a valid email address");
                isFormValidated = false;
            }

        // Uses a message on genderView instead of a field error. There is no error state to clear
        // when the check passes.
        if (isIsGenderVisible() && isIsGenderRequired() && this.gender==0) {
            MessageHelper.showMessage(createAccountCallback.getBinding().genderView,"Please select gender");
            isFormValidated = false;
}

        if (isIsTaxVisible() && isIsTaxRequired()) {
                if (taxVat.trim().matches("")) {
                    createAccountCallback.getBinding().taxVatField.requestFocus();
                    createAccountCallback.getBinding().taxVatField.setError("Please fill TAX/VAT !!!");
                    isFormValidated = false;
                } else {
                    createAccountCallback.getBinding().taxVatField.setError(null);
                }
            }


            // Any non-blank text passes. The entry is not compared with dateFormat here.
            if (isIsDOBVisible() && isIsDOBRequired()) {
                if (dob.trim().matches("")) {
                    createAccountCallback.getBinding().dobField.requestFocus();
                    createAccountCallback.getBinding().dobField.setError("Please fill date of birth !!!");
                    isFormValidated = false;
                } else {
                    createAccountCallback.getBinding().dobField.setError(null);
                }

            }


        if (isIsSuffixVisible() && isIsSuffixRequired()) {
            if (suffixHasOptions) {
                // Not trimmed here, unlike the typed-text branch below, so only an exactly empty
                // selection fails.
                if (suffix.matches(""))
                {
                    MessageHelper.showMessage(createAccountCallback.getBinding().suffixView,"Please select suffix");
                    isFormValidated = false;
                }
            } else {
                if (suffix.trim().matches("")) {
                    createAccountCallback.getBinding().suffixField.requestFocus();
                    createAccountCallback.getBinding().suffixField.setError("Please fill suffix !!!");
                    isFormValidated = false;
                } else {
                    createAccountCallback.getBinding().suffixField.setError(null);
                }
            }

}

        if (isIsMobileVisible() && isIsMobileRequired()) {
            if(mobile.matches(""))
            {
                createAccountCallback.getBinding().mobileField.requestFocus();
                createAccountCallback.getBinding().mobileField.setError("Please fill Mobile Number!!!");
                isFormValidated = false;

            }else if (mobile.length() != 10) {
                createAccountCallback.getBinding().mobileField.requestFocus();
                createAccountCallback.getBinding().mobileField.setError(createAccountCallback.getActivity().getResources().getString(R.string.enter_valid_mobile));
                isFormValidated = false;
            } else {
                createAccountCallback.getBinding().mobileField.setError(null);
            }

        }
        // Last and first name are always required, independent of any server flag.
        if (lastName.trim().matches("")) {
            createAccountCallback.getBinding().lastNameField.requestFocus();
            createAccountCallback.getBinding().lastNameField.setError("Please fill last Name !!!");
            isFormValidated = false;
        } else {
            createAccountCallback.getBinding().lastNameField.setError(null);
        }
        if (firstName.trim().matches("")) {
            createAccountCallback.getBinding().firstNameField.requestFocus();
            createAccountCallback.getBinding().firstNameField.setError("Please fill first Name !!!");
            isFormValidated = false;
        } else {
            createAccountCallback.getBinding().firstNameField.setError(null);
        }

        // Checked last of the focus-taking fields, so a prefix field error takes focus from every
        // earlier failure.
        if (isIsPrefixVisible() && isIsPrefixRequired()) {
            if (prefixHasOptions) {
                if (prefix.matches(""))
                {
                    MessageHelper.showMessage(createAccountCallback.getBinding().prefixView,"Please select prefix");
                    isFormValidated = false;
                }
            } else {
                if (prefix.trim().matches("")) {
                    createAccountCallback.getBinding().prefixField.requestFocus();
                    createAccountCallback.getBinding().prefixField.setError("Please fill prefix !!!");
                    isFormValidated = false;
                } else {
                    createAccountCallback.getBinding().prefixField.setError(null);
                }
            }

        }

        if (isShowSellerSignUp() && isSignUpAsSeller()) {
            // getShopURL does not trim, so a URL made only of spaces counts as filled.
            if (getShopURL().isEmpty()) {
                createAccountCallback.getBinding().shopUrlField.requestFocus();
                createAccountCallback.getBinding().shopUrlField.setError(createAccountCallback.getActivity().getResources().getString(R.string.shop_url)
                                                            + " " + createAccountCallback.getActivity().getString(R.string.is_require_text));
                isFormValidated = false;
            } else {
                createAccountCallback.getBinding().shopUrlField.setError(null);
            }
        }
        // Returns false if at least one check above failed. The same value stays in the field for
        // later reads.
        return isFormValidated;
    }


    public void setIsPrefixVisible(boolean isPrefixVisible) {
        this.isPrefixVisible = isPrefixVisible;
    }

    public void setIsPrefixRequired(boolean isPrefixRequired) {
        this.isPrefixRequired = isPrefixRequired;
    }

    public boolean isIsMiddlenameVisible() {
        return isMiddlenameVisible;
    }

    public void setIsMiddlenameVisible(boolean isMiddlenameVisible) {
        this.isMiddlenameVisible = isMiddlenameVisible;
    }

    public void setIsSuffixVisible(boolean isSuffixVisible) {
        this.isSuffixVisible = isSuffixVisible;
    }

    public void setIsSuffixRequired(boolean isSuffixRequired) {
        this.isSuffixRequired = isSuffixRequired;
    }

    public boolean isPrefixHasOptions() {
        return prefixHasOptions;
    }

    public void setPrefixHasOptions(boolean prefixHasOptions) {
        this.prefixHasOptions = prefixHasOptions;
    }

    public void setPrefixOptions(List<String> prefixOptions) {
        this.prefixOptions = prefixOptions;
    }

    // Seller sign-up is always disabled, whatever the server sends.
    public boolean isShowSellerSignUp() {
        return false;
    }

    public void setShowSellerSignUp(boolean showSellerSignUp) {
        this.showSellerSignUp = showSellerSignUp;
    }

    public boolean isSuffixHasOptions() {
        return suffixHasOptions;
    }

    public void setSuffixHasOptions(boolean suffixHasOptions) {
        this.suffixHasOptions = suffixHasOptions;
    }

    public void setSuffixOptions(List<String> suffixOptions) {
        this.suffixOptions = suffixOptions;
    }

    public boolean isIsPrefixRequired() {
        return isPrefixRequired;
    }

    public boolean isIsPrefixVisible() {
        return isPrefixVisible;
    }



    public int getIsSocial() {
        return isSocial;
    }

    public void setIsSocial(int isSocial) {
        this.isSocial = isSocial;
    }

    public boolean isIsSuffixRequired() {
        return isSuffixRequired;
    }

    public boolean isIsSuffixVisible() {
        return isSuffixVisible;
    }

    public boolean isIsDOBRequired() {
        return isDOBRequired;
    }

    public void setIsDOBRequired(boolean isDOBRequired) {
        this.isDOBRequired = isDOBRequired;
    }

    public boolean isIsDOBVisible() {
        return isDOBVisible;
    }

    public void setIsDOBVisible(boolean isDOBVisible) {
        this.isDOBVisible = isDOBVisible;
    }

    public boolean isIsGenderRequired() {
        return isGenderRequired;
    }

    public void setIsGenderRequired(boolean isGenderRequired) {
        this.isGenderRequired = isGenderRequired;
    }

    public boolean isIsGenderVisible() {
        return isGenderVisible;
    }

    public void setIsGenderVisible(boolean isGenderVisible) {
        this.isGenderVisible = isGenderVisible;
    }

    public boolean isIsTaxRequired() {
        return isTaxRequired;
    }

    public void setIsTaxRequired(boolean isTaxRequired) {
        this.isTaxRequired = isTaxRequired;
    }

    public boolean isIsTaxVisible() {
        return isTaxVisible;
    }

    public void setIsTaxVisible(boolean isTaxVisible) {
        this.isTaxVisible = isTaxVisible;
    }

    public boolean isIsMobileRequired() {
        return isMobileRequired;
    }

    public void setMobileRequired(boolean mobileRequired) {
        isMobileRequired = mobileRequired;
    }

    public boolean isIsMobileVisible() {
        return isMobileVisible;
    }

    public void setMobileVisible(boolean mobileVisible) {
        isMobileVisible = mobileVisible;
    }
}
