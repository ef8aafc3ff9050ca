/*
 * Keeps one search-menu entry and one click handler for a drawer row and writes the entry's title
 * into its single text view. Each setter stores the value, marks a dirty bit and requests a
 * rebind. executeBindings attaches the shared click listener on a full pass and rewrites the
 * title. Clicks come back through the OnClickListener wrapper into _internalCallbackOnClick, which
 * reads the handler and entry current at click time, so replacing the handler takes effect without
 * a rebind.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.NavDrawerSearchClickHandler;
import com.lorvilia.mobikul.model.search.NavDrawerStartSearchMenuData;

/**
 * Binds one row of the start drawer's search menu (item_drawer_start_search): the entry's title; a
 * click opens the entry's screen.
 */
public class DrawerStartSearchBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the one text view comes from slot 0 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView titleText;
    /**
     * Built once in the constructor with source id 1 and attached to the title during a full
     * binding pass; it forwards clicks to _internalCallbackOnClick.
     */
    private final View.OnClickListener clickCallback;
    private NavDrawerStartSearchMenuData data;
    private NavDrawerSearchClickHandler handler;
    /**
     * Dirty bits: 1 is the data, 2 the handler, 4 means everything.
     */
    private long mDirtyFlags = -1;

    public DrawerStartSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so it exists before any binding pass can
        // attach it.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static DrawerStartSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_drawer_start_search_0".equals(view.getTag())) {
            return new DrawerStartSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time. A click before both the handler and the entry are
        // set does nothing. sourceId is not checked because this row has only one callback.
        NavDrawerSearchClickHandler clickHandler = this.handler;
        NavDrawerStartSearchMenuData menuData = this.data;
        if (clickHandler != null && menuData != null) {
            clickHandler.onClickSearchMenuItem(callbackArg_0, menuData);
        }
    }

    public void setData(NavDrawerStartSearchMenuData data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces a change to variable id 23, the same id setVariable routes to this setter.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setHandler(NavDrawerSearchClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Bit 2 is never tested in executeBindings, because the handler is only needed at click
        // time.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setData((NavDrawerStartSearchMenuData) variable);
                return true;
            case 27:
                setHandler((NavDrawerSearchClickHandler) variable);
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
        NavDrawerStartSearchMenuData menuData = this.data;
        String title = null;
        // Mask 5 is the data bit or the full bit, so setting only the handler (bit 2) leaves the
        // title untouched.
        if ((dirtyFlags & 5) != 0 && menuData != null) {
            title = menuData.getTitle();
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full pass (bit 4), that is after the constructor or
            // invalidateAll. The same listener object is reused each time.
            this.titleText.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 5) != 0) {
            // A null entry writes null and clears the title.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, because bit 4 alone already makes every binding run.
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
