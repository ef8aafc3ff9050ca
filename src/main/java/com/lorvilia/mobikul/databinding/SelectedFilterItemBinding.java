/*
 * Shows one selected filter as a row of text plus an image view exposed as clearFilterButton.
 * setSelectedFilter stores the string, sets bit 0x1 and requests a rebind. executeBindings then
 * clears the bits under the lock and writes the string into filterText when bit 0x1 or the
 * full-refresh bit 0x2 is pending. No click listener is attached to the image view here.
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

public class SelectedFilterItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // clear_filter_iv is matched by id into slot 2, which is why its tag is not cleared in the
        // constructor.
        sViewsWithIds.put(R.id.clear_filter_iv, 2);
    }
    // views
    public final ImageView clearFilterButton;
    private final LinearLayout rootLayout;
    private final TextView filterText;
    // variables
    private String selectedFilter;
    private long dirtyFlags = -1;

    public SelectedFilterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 (the root) and slot 1 (the text) come from binding tags and have their tags reset
        // after capture.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clearFilterButton = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterText = (TextView) bindings[1];
        this.filterText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the text, even if no filter has been set yet.
        invalidateAll();
    }

    public static SelectedFilterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than the selected-filter layout tag, null included, raises a
        // RuntimeException that names it.
        if (!"layout/item_catalog_selected_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectedFilterItemBinding(bindingComponent, view);
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // flag mapping
        // 0x1: selectedFilter
        // 0x2: invalidate all
        String selectedFilter = this.selectedFilter;

        // Either bit triggers the write; a null selectedFilter is passed to the text view as null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.filterText, selectedFilter);
        }
    }

    public void setSelectedFilter(String selectedFilter) {
        this.selectedFilter = selectedFilter;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 62 is the only recognised id; a non-String value throws ClassCastException, and any
        // other id returns false.
        if (variableId == 62) {
            setSelectedFilter((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x2 already triggers the single text write.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
