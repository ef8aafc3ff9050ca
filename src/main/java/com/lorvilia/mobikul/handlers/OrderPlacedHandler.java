package com.lorvilia.mobikul.handlers;

import android.view.View;

import com.lorvilia.mobikul.handler.OrderItemHandler;

/**
 * The order placed screen: the order id opens the order, continue goes home.
 */
public class OrderPlacedHandler {

    public void onClickOrderId(View view, String orderId, boolean canReorder) {
        new OrderItemHandler(view.getContext()).onClickViewOrder(view, orderId, canReorder);
    }

    public void onClickContinue(View view) {
        new ContinueShoppingHandler().onClickContinueShopping(view);
    }
}
