/*
 * Puts the title of a customer-menu item into a single text view that is also the layout's root.
 * setData stores the item, sets dirty bit 1 and requests a rebind. executeBindings copies the
 * title across when the data bit or the everything bit is set.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lorvilia.mobikul.model.catalog.NavDrawerCustmerItem;

/**
 * Binds item_drawer_end_header, a section title of the end drawer's customer menu.
 */
public class DrawerEndHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView mboundView0;
    private NavDrawerCustmerItem data;
    /**
     * Dirty bits: 1 is the data, 2 means everything.
     */
    private long mDirtyFlags = -1;

    public DrawerEndHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flags to 2, so the first rebind sets the text even before any
        // item is given.
        invalidateAll();
    }

    public static DrawerEndHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, throws a RuntimeException.
        if ("layout/item_drawer_end_header_0".equals(view.getTag())) {
            return new DrawerEndHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setData(NavDrawerCustmerItem data) {
        this.data = data;
        // executeBindings reads and clears the flags under this same lock, so a change made during
        // a rebind stays pending for the next one.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 23 is accepted. Any other id returns false and changes nothing.
        if (variableId == 23) {
            setData((NavDrawerCustmerItem) variable);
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
            // Zeroing the flags here makes hasPendingBindings report false until the next setData
            // or invalidateAll.
            this.mDirtyFlags = 0;
        }
        NavDrawerCustmerItem item = this.data;
        // Mask 3 is bit 1 (data) plus bit 2 (everything). Initially the flags are 2, and 2 & 3 =
        // 2, so the text is set.
        if ((dirtyFlags & 3) != 0) {
            // A null item clears the text instead of leaving an old title in place.
            TextViewBindingAdapter.setText(this.mboundView0, item != null ? item.getTitle() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
