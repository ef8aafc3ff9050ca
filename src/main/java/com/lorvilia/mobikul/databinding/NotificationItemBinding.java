/*
 * Binds one row of the notification list. The row shows the title, content and banner image from a
 * NotificationList, puts a bell icon at the start of the title when the read flag is true, and
 * sizes the banner from an Integer height. Four variables arrive through setters or setVariable
 * (ids 23, 27, 40, 107). Each setter sets its own dirty bit and asks for a rebind, and
 * executeBindings updates only the views tied to the bits it finds. A tap anywhere on the row goes
 * through mClickListener to _internalCallbackOnClick, which hands the current notification to the
 * handler.
 */
package com.lorvilia.mobikul.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handler.NotificationItemHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.notification.NotificationList;

public class NotificationItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRoot;
    private final TextView mContent;
    private final ImageView mBanner;
    public final TextView mTitle;
    /**
     * A null unboxes to false in executeBindings, so no bell icon is shown.
     */
    private Boolean mIsRead;
    /**
     * Listener with source id 1, attached to the root view only on a full rebind.
     */
    private final android.view.View.OnClickListener mClickListener;
    /**
     * A null unboxes to 0 and is still passed to setViewHeight.
     */
    private Integer mBannerHeight;
    private NotificationItemHandler mHandler;
    private NotificationList mNotification;
    /**
     * Dirty bits: 0x1 read flag, 0x2 banner height, 0x4 handler, 0x8 notification, 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    public NotificationItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 4 bound views by index, with index 0 as the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContent = (TextView) bindings[2];
        this.mContent.setTag(null);
        this.mBanner = (ImageView) bindings[3];
        this.mBanner.setTag(null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Any root whose tag is not this layout key, including a null tag, throws before a binding is
     * built.
     */
    public static NotificationItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_notification_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationItemBinding(bindingComponent, view);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        NotificationItemHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // notification
        NotificationList notification = mNotification;

        // Only the handler is checked, so a tap before setNotification passes a null notification
        // to onClickNotification.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onClickNotification(callbackArg_0, notification);
        }
    }

    public void setHandler(NotificationItemHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x4 is never tested in executeBindings(); the handler is read at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setNotification(NotificationList Notification) {
        this.mNotification = Notification;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 0x1 refreshes only the title's drawable.
     */
    public void setRead(Boolean IsRead) {
        this.mIsRead = IsRead;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Bit 0x2 refreshes only the banner height.
     */
    public void setBannerHeight(Integer BannerHeight) {
        this.mBannerHeight = BannerHeight;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setNotification((NotificationList) variable);
                return true;
            case 27:
                setHandler((NotificationItemHandler) variable);
                return true;
            case 40:
                setRead((Boolean) variable);
                return true;
            case 107:
                setBannerHeight((Integer) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step, so a setter that runs during the bind
        // keeps its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isRead
        java.lang.Boolean isRead = mIsRead;
        // bannerHeight
        java.lang.Integer bannerHeight = mBannerHeight;
        // notification.getContent()
        java.lang.String notificationGetContent = null;
        // drawable
        Drawable drawable = null;
        // bannerHeight
        int bannerHeightInt = 0;
        // notification.getTitle()
        java.lang.String notificationGetTitle = null;
        // unboxed isRead
        boolean isReadValue = false;
        // listener
        NotificationItemHandler listener = mHandler;
        // notification
        NotificationList notification = mNotification;
        // notification.getBanner()
        java.lang.String notificationGetBanner = null;

        // Worked case: setRead(true) sets 0x1, and 0x1 & 0x11 is not 0, so the bell drawable is
        // loaded; setRead(false) or null yields a null drawable.
        if ((dirtyFlags & 0x11L) != 0) {

            isReadValue = android.databinding.DynamicUtil.safeUnbox(isRead);
            if ((dirtyFlags & 0x11L) != 0) {
                if (isReadValue) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            drawable = ((isReadValue) ? (getDrawableFromResource(this.mTitle, R.drawable.ic_vector_notification_item_bell_wrapper))
                    : (null));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            bannerHeightInt = android.databinding.DynamicUtil.safeUnbox(bannerHeight);
        }
        // 0x18 means the notification changed or a full rebind is pending. A null notification
        // sets content and title to null and passes a null banner to setImageWithPlaceholder.
        if ((dirtyFlags & 0x18L) != 0) {
            if (notification != null) {
                // read notification.getContent()
                notificationGetContent = notification.getContent();
                // read notification.getTitle()
                notificationGetTitle = notification.getTitle();
                // read notification.getBanner()
                notificationGetBanner = notification.getBanner();
            }
        }
        // The root's listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mRoot.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mContent, notificationGetContent);
            // The banner URL goes through with a null placeholder drawable.
            BindingAdapterUtils.setImageWithPlaceholder(this.mBanner, notificationGetBanner, (Drawable) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, notificationGetTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The adapter's item width sets the banner's height.
            BindingAdapterUtils.setViewHeight(this.mBanner, bannerHeightInt);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A null drawable clears both slots, which removes the bell when the read flag goes
            // false.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mTitle, drawable);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mTitle, drawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone opens every branch, because the masks 0x11, 0x12 and 0x18 all include it.
            mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }
}
