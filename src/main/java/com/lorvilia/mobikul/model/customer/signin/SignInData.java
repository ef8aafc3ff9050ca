package com.lorvilia.mobikul.model.customer.signin;

import android.databinding.BaseObservable;

import com.lorvilia.mobikul.constants.AppConstants;

/**
 * The sign-in form: the username (the customer's email address) and the password, each validated
 * when it is set. The login binding observes the errors and flags: BR 51 passwordError, 52
 * passwordValidated, 104 usernameError, 105 usernameValidated.
 */
public class SignInData extends BaseObservable {
    private String username = "";
    private String password = "";
    private String usernameError;
    private String passwordError;
    private boolean usernameValidated;
    private boolean passwordValidated;
    /**
     * Whether the device can read fingerprints; the binding reads it when the data is set.
     */
    private boolean fingerPrintEnable;

    public String getUsername() {
        return username.trim();
    }

    public void setUsername(String username) {
        this.username = username;
        if (username.trim().matches("")) {
            usernameError = "Please fill email address !!!";
        } else if (!AppConstants.EMAIL_PATTERN.matcher(username.trim()).matches()) {
            usernameError = "Enter a valid email address";
        } else {
            usernameError = null;
        }
        usernameValidated = usernameError == null;
        notifyPropertyChanged(104);
        notifyPropertyChanged(105);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        passwordError = password.trim().matches("") ? "Please fill password !!!" : null;
        passwordValidated = passwordError == null;
        notifyPropertyChanged(51);
        notifyPropertyChanged(52);
    }

    public String getUsernameError() {
        return usernameError;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public boolean isUsernameValidated() {
        return usernameValidated;
    }

    public boolean isPasswordValidated() {
        return passwordValidated;
    }

    public boolean isFingerPrintEnable() {
        return fingerPrintEnable;
    }

    public void setFingerPrintEnable(boolean fingerPrintEnable) {
        this.fingerPrintEnable = fingerPrintEnable;
    }
}
