package com.lorvilia.mobikul.handler;

import android.view.View;

import com.lorvilia.mobikul.model.notification.NotificationList;

/**
 * Taps on a notification row (item_notification_list).
 */
public interface NotificationItemHandler {
    void onClickNotification(View view, NotificationList notification);
}
