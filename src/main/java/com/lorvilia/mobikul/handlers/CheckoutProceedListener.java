package com.lorvilia.mobikul.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.lorvilia.mobikul.activity.CartActivity;
import com.lorvilia.mobikul.activity.CheckoutActivity;
import com.lorvilia.mobikul.activity.LoginActivity;

/**
 * The guest's choices in the cart's bottom sheet. Signing in is started for a result (request 0),
 * and CartActivity opens checkout once it succeeds; a guest goes to checkout at once.
 */
public class CheckoutProceedListener {
    private final Context context;
    private final BottomSheetDialog dialog;

    public CheckoutProceedListener(Context context, BottomSheetDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public void onClickSignIn(View view) {
        dialog.dismiss();
        ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), 0);
    }

    public void onClickCheckoutAsGuest(View view) {
        dialog.dismiss();
        Intent checkoutIntent = new Intent(context, CheckoutActivity.class);
        checkoutIntent.putExtra("isVirtual", ((CartActivity) context).isVirtual);
        context.startActivity(checkoutIntent);
    }
}
