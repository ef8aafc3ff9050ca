package com.lorvilia.mobikul.handlers;

import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.activity.OrderDetailActivity;
import com.lorvilia.mobikul.helper.MobikulApplication;

/**
 * The order placed screen: the order id opens the order, continue goes home.
 */
public class OrderPlacedHandler {

    public void onClickOrderId(View view, String orderId, boolean canReorder) {
        Intent intent = new Intent(view.getContext(), OrderDetailActivity.class);
        intent.putExtra("incrementId", orderId);
        intent.putExtra("canReorder", canReorder);
        view.getContext().startActivity(intent);
    }

    /**
     * Starts the application's home class and clears the task, so Back cannot return here.
     */
    public void onClickContinue(View view) {
        Intent intent = new Intent(view.getContext(), ((MobikulApplication) view.getContext().getApplicationContext()).getHomeActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        view.getContext().startActivity(intent);
    }
}
