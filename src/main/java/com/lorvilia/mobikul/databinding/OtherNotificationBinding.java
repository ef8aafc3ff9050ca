/*
 * Shows one OtherNotificationResponseData in the activity_other_notification layout: its title in
 * a TextView and its content as HTML in a WebView through BindingAdapterUtils.loadHtmlContent.
 * setNotification, a whole-object change reported through onFieldChange, and invalidateAll set
 * bits 0x1 or 0x2 in mDirtyFlags and request a rebind. executeBindings() then takes and clears the
 * bits under the lock and writes both views.
 */
package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.notification.OtherNotificationResponseData;

public class OtherNotificationBinding extends android.databinding.ViewDataBinding   {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * null because every view here is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    public final WebView contentWebView;
    private final LinearLayout linearLayout;
    private final TextView titleText;
    private OtherNotificationResponseData mNotification;

    public OtherNotificationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by the notification registered in setNotification.
        super(bindingComponent, root, 1);
        // Three slots: 0 for the root layout, 1 for the title and 2 for the web view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentWebView = (WebView) bindings[2];
        this.contentWebView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static OtherNotificationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_other_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OtherNotificationBinding(bindingComponent, view);
    }

    /**
     * Sets 0x2, so the next pass runs executeBindings() in full and loads content even before a notification is
     * set.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The 0 passed first matches case 0 in onFieldChange(int, Object, int), which routes changes of this
     * object to onChangeNotification.
     */
    public void setNotification(OtherNotificationResponseData Notification) {
        updateRegistration(0, Notification);
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 23 is the id that setVariable routes to this setter.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setNotification((OtherNotificationResponseData) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotification((OtherNotificationResponseData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotification(OtherNotificationResponseData Notification, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the library's whole-object change id; a change reported for a single
            // property returns false and schedules no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock leaves bits set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String notificationContent = null;
        String notificationTitle = null;
        OtherNotificationResponseData notification = mNotification;

        // 0x3 covers both bits, so any pending work rereads the notification; a null notification
        // leaves both title and content null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (notification != null) {
                    // read notification.content
                    notificationContent = notification.getContent();
                    // read notification.title
                    notificationTitle = notification.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written together on each pass that gets here, even when only the
            // title or only the content changed.
            BindingAdapterUtils.loadHtmlContent(this.contentWebView, notificationContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, notificationTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): notification
        flag 1 (0x2L): null
    flag mapping end*/
}
