/*
 * Keeps a store, a click handler and a current-store flag for one drawer row whose root is itself
 * the text view. Setters record the value, mark their bit and request a rebind. executeBindings
 * attaches the click listener on a full pass, writes the store name, and applies highlighting
 * through BindingAdapterUtils.setTextHighlighted when the flag changes or on a full pass. A click
 * reaches _internalCallbackOnClick, which passes the store's id and code to the handler read at
 * that moment.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.StoreClickHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.catalog.Store;

/**
 * Binds one store row of the start drawer: its name, highlighted for the current store. A click
 * switches to the store.
 */
public class DrawerStartStoreViewBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root view itself, slot 0. It is both the label and the click target.
     */
    private final TextView mboundView0;
    private final View.OnClickListener clickCallback;
    private Store data;
    private StoreClickHandler handler;
    private boolean isCurrentStore;
    /**
     * Dirty bits: 1 is the data, 2 the handler, 4 isCurrentStore, 8 means everything.
     */
    private long mDirtyFlags = -1;

    public DrawerStartStoreViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback, so the click method does not check sourceId.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static DrawerStartStoreViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_drawer_start_store_view_0".equals(view.getTag())) {
            return new DrawerStartStoreViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        StoreClickHandler storeClickHandler = this.handler;
        Store store = this.data;
        // Nothing happens until both the handler and the store are set. Then the clicked view, the
        // store id and the store code go to the handler.
        if (storeClickHandler != null && store != null) {
            storeClickHandler.onStoreClick(callbackArg_0, store.getId(), store.getCode());
        }
    }

    public void setData(Store data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setHandler(StoreClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setIsCurrentStore(boolean isCurrentStore) {
        // Starts as false, so the first full pass calls setTextHighlighted with false unless this
        // was set earlier.
        this.isCurrentStore = isCurrentStore;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setData((Store) variable);
                return true;
            case 27:
                setHandler((StoreClickHandler) variable);
                return true;
            case 36:
                // Unboxes the value: a null Boolean for id 36 throws NullPointerException, and
                // another type throws ClassCastException.
                setIsCurrentStore((Boolean) variable);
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
            this.mDirtyFlags = 0;
        }
        Store store = this.data;
        String name = null;
        // Mask 9 is the data bit (1) or the full bit (8); a null store leaves the name null.
        if ((dirtyFlags & 9) != 0 && store != null) {
            name = store.getName();
        }
        if ((dirtyFlags & 8) != 0) {
            // Attached only on a full pass, not on ordinary data or handler changes.
            this.mboundView0.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, name);
        }
        // Mask 12 is the current-store bit (4) or the full bit (8), so changing only the store
        // (bit 1) does not reapply highlighting. For example, setIsCurrentStore(true) alone leaves
        // flags at 4, and only this branch runs.
        if ((dirtyFlags & 12) != 0) {
            BindingAdapterUtils.setTextHighlighted(this.mboundView0, isCurrentStore);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone makes every branch in executeBindings run, so the other bits are
            // dropped.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit, including the unused handler bit 2, is still
            // set.
            return this.mDirtyFlags != 0;
        }
    }
}
