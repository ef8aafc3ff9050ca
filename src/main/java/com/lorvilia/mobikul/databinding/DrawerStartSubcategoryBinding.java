/*
 * Keeps a subcategory and a category handler for a drawer row whose root is the text view. It
 * shows the subcategory's name there and forwards clicks. Setters mark dirty bits and request a
 * rebind, and executeBindings consumes the bits under the lock. Clicks arrive through the
 * OnClickListener wrapper created in the constructor.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.CategoryHandler;
import com.lorvilia.mobikul.model.catalog.SubCategory;

/**
 * Binds one subcategory row of the start drawer: its name. A click opens its catalog.
 */
public class DrawerStartSubcategoryBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root view, slot 0. It shows the name and receives clicks.
     */
    private final TextView mboundView0;
    private final View.OnClickListener clickCallback;
    private SubCategory data;
    private CategoryHandler handler;
    /**
     * Dirty bits: 1 is the data, 2 the handler, 4 means everything.
     */
    private long mDirtyFlags = -1;

    public DrawerStartSubcategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first full pass has a listener to attach.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static DrawerStartSubcategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_drawer_start_subcategory_0".equals(view.getTag())) {
            return new DrawerStartSubcategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CategoryHandler categoryHandler = this.handler;
        SubCategory subCategory = this.data;
        // Both the handler and the subcategory must be set. The handler then gets the clicked
        // view, the category id and the name, read from the subcategory at click time and not from
        // the text view.
        if (categoryHandler != null && subCategory != null) {
            categoryHandler.onSubCategoryClick(callbackArg_0, subCategory.getCategoryId(), subCategory.getName());
        }
    }

    public void setData(SubCategory data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setHandler(CategoryHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 2 is not tested in executeBindings; the handler is only read when the row is
            // clicked.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                // Casts without checks: a value of the wrong type for id 23 or 27 throws
                // ClassCastException.
                setData((SubCategory) variable);
                return true;
            case 27:
                setHandler((CategoryHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock keeps a setter that runs during binding from losing its
            // bit.
            this.mDirtyFlags = 0;
        }
        SubCategory subCategory = this.data;
        String name = null;
        // Mask 5 is the data bit (1) or the full bit (4); the handler bit 2 alone does not reread
        // the name.
        if ((dirtyFlags & 5) != 0 && subCategory != null) {
            name = subCategory.getName();
        }
        if ((dirtyFlags & 4) != 0) {
            // Only a full pass sets the listener; the same instance is reused.
            this.mboundView0.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 5) != 0) {
            // A null subcategory writes null and clears the label.
            TextViewBindingAdapter.setText(this.mboundView0, name);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags, because bit 4 already covers the name and the listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit, including handler bit 2, is set.
            return this.mDirtyFlags != 0;
        }
    }
}
