/*
 * Shows one customer-menu entry as an icon and a title inside a clickable row. Two inputs feed it:
 * the item, set by setData, and a DrawerNavigationHandler, set by setHandler. Each setter sets its
 * own dirty bit and requests a rebind. executeBindings copies the icon and title when the data
 * changes, and attaches a single shared click listener only on a full rebind. A click goes through
 * _internalCallbackOnClick, which reads the current handler and item at that moment.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.DrawerNavigationHandler;
import com.lorvilia.mobikul.model.catalog.NavDrawerCustmerItem;

/**
 * Binds item_drawer_end, an entry of the end drawer's customer menu: icon and title. A click hands
 * the item's type to the handler.
 */
public class DrawerEndItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final View.OnClickListener clickCallback;
    private NavDrawerCustmerItem data;
    private DrawerNavigationHandler handler;
    /**
     * Dirty bits: 1 is the data, 2 the handler, 4 means everything.
     */
    private long mDirtyFlags = -1;

    public DrawerEndItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three bound views are mapped: slot 0 is the row, 1 the icon and 2 the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The listener is built once, with source id 1, and reused by every full rebind. This is
        // why a new handler needs no rebind to take effect on clicks.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static DrawerEndItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_drawer_end_0".equals(view.getTag())) {
            return new DrawerEndItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DrawerNavigationHandler drawerNavigationHandler = this.handler;
        NavDrawerCustmerItem item = this.data;
        if (drawerNavigationHandler != null && item != null) {
            drawerNavigationHandler.onClickItem(callbackArg_0, item.getItemType());
        }
    }

    public void setData(NavDrawerCustmerItem data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setHandler(DrawerNavigationHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 2 falls outside masks 5 and 4, so a lone setHandler updates no view.
            // hasPendingBindings still reports true until the next executeBindings clears the
            // flags.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 23 and 27 are routed to their setters. Any other id returns false.
        switch (variableId) {
            case 23:
                setData((NavDrawerCustmerItem) variable);
                return true;
            case 27:
                setHandler((DrawerNavigationHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared under one lock, so a setter running at the same
            // moment either lands in this pass or remains for the next.
            this.mDirtyFlags = 0;
        }
        NavDrawerCustmerItem item = this.data;
        Drawable icon = null;
        String title = null;
        // Mask 5 is bit 1 (data) plus bit 4 (everything). After a lone setData the flags are 1,
        // and 1 & 5 = 1, so the icon and title are read. A null item leaves both null.
        if ((dirtyFlags & 5) != 0 && item != null) {
            icon = item.getIcon();
            title = item.getTitle();
        }
        // The listener is only attached on a full rebind, such as the first rebind after
        // invalidateAll set the flags to 4.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 5) != 0) {
            // With a null item, both the icon and the text are cleared rather than kept from a
            // previous item.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, icon);
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This also replaces any pending data or handler bits. That works because bit 4 alone
            // passes both masks.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
