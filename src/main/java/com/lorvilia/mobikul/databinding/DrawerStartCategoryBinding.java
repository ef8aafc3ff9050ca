/*
 * Wraps the inflated category row, caches its three views and keeps the bound category in a field.
 * A caller sets the category through setData or setVariable. Each setter marks a dirty bit and
 * requests a rebind, and executeBindings later clears the bits under the lock and writes the
 * category's name. The image view is looked up here but given no value.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.model.catalog.CategoriesData;

/**
 * Binds one category row of the start drawer: its name. The adapter loads the thumbnail and
 * handles clicks.
 */
public class DrawerStartCategoryBinding extends ViewDataBinding {
    /**
     * No included layouts are mapped for this row.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout categoryContainer;
    public final TextView categoryName;
    public final ImageView categoryImage;
    private CategoriesData data;
    /**
     * Dirty bits: 1 is the data, 2 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        // Views without a binding expression are found by id; the image is placed in slot 2 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_image, 2);
    }

    public DrawerStartCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: container at 0, name at 1, image at 2. The casts below depend on this
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.categoryContainer = (LinearLayout) bindings[0];
        // The tags used to locate the container and name are cleared once mapped. The image was
        // found by id, so its tag is left alone.
        this.categoryContainer.setTag(null);
        this.categoryName = (TextView) bindings[1];
        this.categoryName.setTag(null);
        this.categoryImage = (ImageView) bindings[2];
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the name even if setData is
        // never called; with no data the name is set to null.
        invalidateAll();
    }

    public static DrawerStartCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of this layout, recognised by its tag; any other view, including
        // one with no tag, throws.
        if ("layout/item_drawer_start_category_0".equals(view.getTag())) {
            return new DrawerStartCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setData(CategoriesData data) {
        this.data = data;
        // The flags are changed under the lock because executeBindings reads and clears them under
        // the same lock; the data field itself is written outside it.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller can tell the variable doesn't belong to this
        // layout. A value of another type for id 23 fails the cast with ClassCastException.
        if (variableId == 23) {
            setData((CategoriesData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter called during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CategoriesData category = this.data;
        String name = null;
        // Mask 3 is the data bit or the full bit, so it covers both setData (1) and invalidateAll
        // (2). A null category leaves name null, which clears the text instead of keeping a stale
        // name.
        if ((dirtyFlags & 3) != 0 && category != null) {
            name = category.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.categoryName, name);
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
            // True from construction until the first binding pass, and again after each setter or
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }
}
