package com.lorvilia.mobikul.handlers;

import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.helper.MobikulApplication;

/**
 * The empty state's "continue shopping": back to the home screen as the start of a new task.
 */
public class ContinueShoppingHandler {

    public void onClickContinueShopping(View view) {
        Intent homeIntent = new Intent(view.getContext(), ((MobikulApplication) view.getContext().getApplicationContext()).getHomeActivity());
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        view.getContext().startActivity(homeIntent);
    }
}
