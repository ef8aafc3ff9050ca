/*
 * Starts the order screen for one order from a row tap, passing the order's increment id and
 * whether it can be reordered as the "incrementId" and "canReorder" extras.
 */
package com.lorvilia.mobikul.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.activity.OrderDetailActivity;

/**
 * Taps on an order row (item_order): opens the order.
 */
public class OrderItemHandler {
    private final Context context;

    public OrderItemHandler(Context context) {
        this.context = context;
    }

    public void onClickViewOrder(View view, String orderId, Boolean canReorder) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("incrementId", orderId);
        intent.putExtra("canReorder", canReorder);
        context.startActivity(intent);
    }
}
