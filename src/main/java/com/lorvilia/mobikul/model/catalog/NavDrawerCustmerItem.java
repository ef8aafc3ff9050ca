package com.lorvilia.mobikul.model.catalog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * An item that can be rendered in the navigation drawer,
 * according to the type passed.
 */

public class NavDrawerCustmerItem{

    //Item Type
    public static final int TYPE_HEADER = 999;
    /**
     * Item types must stay distinct, since the type decides how the drawer renders an item. The
     * values are not contiguous: marketplace entries use 2xx, including 210 for seller status.
     */
    public static final int TYPE_DEFAULT = 100;
    public static final int TYPE_NOTIFICATION = 101;
    public static final int TYPE_DASHBOARD = 102;
    public static final int TYPE_MY_DOWNLOADABLE_PRODUCTS = 103;
    public static final int TYPE_ACCOUNT_INFO = 104;
    public static final int TYPE_SIGN_IN = 107;
    public static final int TYPE_WISHLIST = 109;

    public static final int TYPE_SELLER_STATUS  = 210;

    //Marketplace
    public static final int TYPE_MARKETPLACE                    = 200;
    public static final int TYPE_ASK_QUESTION_TO_ADMIN          = 208;
    public static final int TYPE_SELLER_DASHBOARD               = 205;
    public static final int TYPE_SELLER_ORDER                   = 206;

    private final int mItemType;
    private final String mTitle;
    private final int iconId;

    /**
     * Kept only to resolve the icon drawable.
     */
    private Context mContext;

    public NavDrawerCustmerItem(Context context, String title, int itemType) {
        mContext = context;
        mTitle = title;
        mItemType = itemType;
        // 0 marks an item with no icon, so getIcon() must not be called for it.
        iconId=0;
    }

    public NavDrawerCustmerItem(Context context, String title, int itemType, int iconId) {
        mContext = context;
        mTitle = title;
        mItemType = itemType;
        this.iconId = iconId;
    }

    public Drawable getIcon() {
        // For items built without an icon, the id is 0, and that lookup throws Resources.NotFoundException.
        return ContextCompat.getDrawable(mContext, iconId);
    }

    public int getItemType() {
        return mItemType;
    }

    public String getTitle() {
        return mTitle;
    }
}
