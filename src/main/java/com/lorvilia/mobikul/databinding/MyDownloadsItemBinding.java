/*
 * Binds one row of the downloads list to a DownloadsList model and a MyDownloadsItemHandler. Each
 * setter stores its value, sets a dirty bit under the object's lock and asks for a rebind.
 * executeBindings then takes and clears the bits, reads the model once and writes the product
 * name, date, remaining count, status with its background, and order-id texts. The download icon
 * and the view-order text get click listeners with source ids 1 and 2. Taps on either land in
 * _internalCallbackOnClick, which reads the current handler and model at tap time and does nothing
 * unless both are set.
 */
package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handler.MyDownloadsItemHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.customer.downloadable.DownloadsList;

public class MyDownloadsItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRoot;
    private final ImageView mDownloadIcon;
    private final TextView mProductName;
    private final TextView mPlacedOn;
    private final TextView mRemaining;
    private final TextView mStatus;
    private final TextView mViewOrderButton;
    /**
     * Public, unlike the other views, so code holding the binding can reach the order-id text view
     * directly.
     */
    public final TextView mOrderId;
    private MyDownloadsItemHandler mListener;
    /**
     * Sends taps on the view-order text to _internalCallbackOnClick with source id 2; it is
     * attached to that view only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback2;
    private DownloadsList mDownloads;
    /**
     * Sends taps on the download icon to _internalCallbackOnClick with source id 1.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: 0x1 listener, 0x2 downloads, 0x4 full rebind. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public MyDownloadsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 8 bound views of the layout by index, with index 0 as the root; the casts
        // below throw ClassCastException if an index points at a view of another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mDownloadIcon = (ImageView) bindings[2];
        this.mDownloadIcon.setTag(null);
        this.mProductName = (TextView) bindings[3];
        this.mProductName.setTag(null);
        this.mPlacedOn = (TextView) bindings[4];
        this.mPlacedOn.setTag(null);
        this.mRemaining = (TextView) bindings[5];
        this.mRemaining.setTag(null);
        this.mStatus = (TextView) bindings[6];
        this.mStatus.setTag(null);
        this.mViewOrderButton = (TextView) bindings[7];
        this.mViewOrderButton.setTag(null);
        this.mOrderId = (TextView) bindings[1];
        this.mOrderId.setTag(null);
        // Stores this binding on the root view so later lookups of the root find it.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Both listeners exist before invalidateAll runs, so the first bind, under bit 0x4, can
        // attach them.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Until this first bind runs, every view keeps the text it had in the layout.
        invalidateAll();
    }

    /**
     * Accepts only a root whose tag equals the layout key below; any other view, including one
     * with a null tag, throws before a binding is built.
     */
    public static MyDownloadsItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_my_downloads_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyDownloadsItemBinding(bindingComponent, view);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback1 on the icon and 2 from mCallback2 on the view-order
        // text; any other id does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                MyDownloadsItemHandler listener = mListener;
                // downloads
                DownloadsList downloads = mDownloads;
                // downloads != null
                boolean downloadsJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                downloadsJavaLangObjectNull = (downloads) != (null);
                // A tap made before both the handler and the model are set is dropped silently.
                if (listenerJavaLangObjectNull && downloadsJavaLangObjectNull) {
                    // A download icon tap passes only the item's hash.
                    listener.onClickDownload(callbackArg_0, downloads.getHash());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                MyDownloadsItemHandler listener = mListener;
                // downloads
                DownloadsList downloads = mDownloads;
                // downloads != null
                boolean downloadsJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                downloadsJavaLangObjectNull = (downloads) != (null);
                // Unlike case 1, this tap passes the order's increment id and its can-reorder
                // flag, so a reorderable order reaches the handler as (view, incrementId, true).
                if (listenerJavaLangObjectNull && downloadsJavaLangObjectNull) {
                    listener.onClickViewOrder(callbackArg_0, downloads.getIncrementId(), downloads.isCanReorder());
                }
                break;
            }
        }
    }

    public void setListener(MyDownloadsItemHandler Listener) {
        this.mListener = Listener;
        // Setting only the listener changes no view in executeBindings(), because executeBindings() never tests 0x1. The
        // listener is read when a click arrives.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 27 is the id that setVariable maps to this setter, so observers and setVariable share
        // one id.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setDownloads(DownloadsList Downloads) {
        this.mDownloads = Downloads;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 23 is the model's id in setVariable as well.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Returns false for any id other than 23 and 27, so a caller can tell this layout has no such
     * variable; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setDownloads((DownloadsList) variable);
                return true;
            case 27:
                setListener((MyDownloadsItemHandler) variable);
                return true;
        }
        return false;
    }

    /**
     * Nothing bound here is observed, so only the setters ever mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter that runs during the
        // bind sets fresh bits for a later rebind instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener
        MyDownloadsItemHandler listener = mListener;
        // downloads
        DownloadsList downloads = mDownloads;
        // downloads.getIncrementId()
        java.lang.String downloadsGetIncrementId = null;
        // R.string.heading_order_id_X
        java.lang.String orderIdText = null;
        // downloads.getRemainingDownloads()
        java.lang.String downloadsGetRemainingDownloads = null;
        // downloads.getDate()
        java.lang.String downloadsGetDate = null;
        // R.string.remaining_downloads_Xamount
        java.lang.String remainingDownloadsText = null;
        // downloads.getProName()
        java.lang.String downloadsGetProName = null;
        // downloads.getStatus()
        java.lang.String downloadsGetStatus = null;
        // R.string.placed_on_Xdate
        java.lang.String placedOnText = null;

        // With a null model every getter result stays null, and the three formatted strings are
        // built with null arguments.
        if ((dirtyFlags & 0x6L) != 0) {

            if (downloads != null) {
                // read downloads.getIncrementId()
                downloadsGetIncrementId = downloads.getIncrementId();
                // read downloads.getDate()
                downloadsGetDate = downloads.getDate();
                // read downloads.getStatus()
                downloadsGetStatus = downloads.getStatus();
                // read downloads.getRemainingDownloads()
                downloadsGetRemainingDownloads = downloads.getRemainingDownloads();
                // read downloads.getProName()
                downloadsGetProName = downloads.getProName();
            }

            // read R.string.heading_order_id_X
            orderIdText = mOrderId.getResources().getString(R.string.heading_order_id_X, downloadsGetIncrementId);
            // read R.string.remaining_downloads_Xamount
            remainingDownloadsText = mRemaining.getResources().getString(R.string.remaining_downloads_Xamount, downloadsGetRemainingDownloads);
            // read R.string.placed_on_Xdate
            placedOnText = mPlacedOn.getResources().getString(R.string.placed_on_Xdate, downloadsGetDate);
        }
        // Listeners are attached only on a full rebind, since mCallback1 and mCallback2 never
        // change after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mDownloadIcon.setOnClickListener(mCallback1);
            this.mViewOrderButton.setOnClickListener(mCallback2);
        }
        // Worked case: setDownloads sets 0x2, and 0x2 & 0x6 is not 0, so every text is rewritten;
        // 0x2 & 0x4 is 0, so the listeners are not attached again.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mProductName, downloadsGetProName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPlacedOn, placedOnText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mRemaining, remainingDownloadsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mStatus, downloadsGetStatus);
            // The status text is set first, then setOrderStatusBackground receives the same value.
            BindingAdapterUtils.setOrderStatusBackground(this.mStatus, downloadsGetStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mOrderId, orderIdText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * This replaces the flags rather than ORing them. 0x4 alone is enough because both masks
     * tested in executeBindings() include it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it during this call.
        super.requestRebind();
    }
}
