package com.lorvilia.mobikul.fragment;

/**
 * The host of the sign-in presenter.
 */
public interface LoginCallback {
    /**
     * The input is not valid: each field shows its error.
     */
    void onInvalidInput();

    /**
     * The customer asks for a new account.
     */
    void onCreateAccount();

    /**
     * The customer is signed in.
     */
    void onSignedIn();
}
