package com.lorvilia.mobikul.handlers;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.LoginActivity;
import com.lorvilia.mobikul.helper.AppUtils;

/**
 * The guest header's sign-in: opens the sign-in screen for a result and, once the customer is
 * signed in, shows the signed-in end drawer and reloads the home page for the customer's cart.
 */
public class LoginHandler {
    private static final int SIGN_IN_REQUEST_CODE = 1;
    private final Fragment fragment;

    public LoginHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onClickLogin(View view) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), LoginActivity.class), SIGN_IN_REQUEST_CODE);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SIGN_IN_REQUEST_CODE && AppUtils.isLoggedIn(fragment.getContext())) {
            ((HomeActivity) fragment.getActivity()).updateEndDrawer();
            ((HomeActivity) fragment.getActivity()).loadHomePage();
        }
    }
}
