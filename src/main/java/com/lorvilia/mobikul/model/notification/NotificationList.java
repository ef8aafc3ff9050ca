/*
 * Gson builds one item per notification from the list answer, and only getters follow. The id is a
 * String, while productId and categoryId are ints.
 */
package com.lorvilia.mobikul.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification of the store's list and what it opens (its type, and the product or category
 * it names), in the keys of the push payload.
 */
public class NotificationList {
    /**
     * A String id, unlike the int id of WishlistItemData.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("notificationType")
    @Expose
    private String notificationType;
    /**
     * Reads 0 when the key is absent, and a caller cannot tell that apart from a sent 0.
     */
    @SerializedName("productId")
    @Expose
    private int productId;
    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * Like productId, this falls back to 0 rather than null when the key is missing.
     */
    @SerializedName("categoryId")
    @Expose
    private int categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBanner() {
        return banner;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
