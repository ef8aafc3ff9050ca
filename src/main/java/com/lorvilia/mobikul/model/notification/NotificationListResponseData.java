/*
 * Wraps the list answer: BaseModel's shared fields plus notificationList, one NotificationList per
 * item, left null when the key is missing.
 */
package com.lorvilia.mobikul.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

/**
 * The store's notifications.
 */
public class NotificationListResponseData extends BaseModel {
    @SerializedName("notificationList")
    @Expose
    private List<NotificationList> notificationList;

    public List<NotificationList> getNotificationList() {
        return notificationList;
    }
}
