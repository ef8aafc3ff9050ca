/*
 * Holds one StoreData and writes its name into the row's only text view. setData marks bit 1 and
 * invalidateAll marks bit 2; each requests a rebind. executeBindings then clears the flags under
 * the lock and rewrites the title whenever either bit is set.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lorvilia.mobikul.model.catalog.StoreData;

/**
 * Binds one store group row of the start drawer: its name. The holder expands it.
 */
public class DrawerStartStoreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the title is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView storeTitle;
    private StoreData data;
    /**
     * Dirty bits: 1 is the data, 2 means everything.
     */
    private long mDirtyFlags = -1;

    public DrawerStartStoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The single slot in the bindings array is the title view.
        this.storeTitle = (TextView) bindings[0];
        this.storeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DrawerStartStoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; any other view throws.
        if ("layout/item_drawer_start_store_0".equals(view.getTag())) {
            return new DrawerStartStoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setData(StoreData data) {
        this.data = data;
        // Locked because executeBindings reads and clears the flags under the same lock.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a wrong type for id 23 throws ClassCastException.
        if (variableId == 23) {
            setData((StoreData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset in one locked step so that a concurrent setter's bit
            // survives for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StoreData storeData = this.data;
        String name = null;
        // Mask 3 is the data bit or the full bit. With null data the name stays null and the title
        // is cleared.
        if ((dirtyFlags & 3) != 0 && storeData != null) {
            name = storeData.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.storeTitle, name);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags, because the full bit already covers the data bit.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a binding pass has consumed every set bit.
            return this.mDirtyFlags != 0;
        }
    }
}
