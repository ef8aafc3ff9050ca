/*
 * Builds the intent for a tapped notification row. "product" opens the product screen with the
 * product's id and name, "category" opens the application's catalog screen with the category's id
 * and name, and any other type opens the generic notification screen. Every intent then gets the
 * type, the notification id and an empty "fromNotification" extra before it starts.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.activity.OtherNotificationActivity;
import com.lorvilia.mobikul.handler.NotificationItemHandler;
import com.lorvilia.mobikul.helper.MobikulApplication;
import com.lorvilia.mobikul.model.notification.NotificationList;

/**
 * Opens what a tapped notification names, with the notification extras a push message's intent
 * carries.
 */
public class NotificationActionListener implements NotificationItemHandler {
    private final Context context;

    public NotificationActionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClickNotification(View view, NotificationList notification) {
        Intent intent;
        // String.valueOf turns a null type into "null", which the switch sends to the default
        // branch instead of throwing.
        switch (String.valueOf(notification.getNotificationType())) {
            case "product":
                intent = new Intent(context, NewProductActivity.class);
                intent.putExtra("productId", notification.getProductId());
                intent.putExtra("productName", notification.getProductName());
                break;
            case "category":
                intent = new Intent(context, ((MobikulApplication) context.getApplicationContext()).getCatalogActivity());
                intent.putExtra("categoryId", notification.getCategoryId());
                intent.putExtra("categoryName", notification.getCategoryName());
                break;
            default:
                // No type-specific extras are added here; only the common ones below apply.
                intent = new Intent(context, OtherNotificationActivity.class);
        }
        intent.putExtra("notificationType", notification.getNotificationType());
        intent.putExtra("fromNotification", "");
        intent.putExtra("notificationId", notification.getId());
        context.startActivity(intent);
    }
}
