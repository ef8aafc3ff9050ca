/*
 * Binds the layout's scroll-view root, search button and content container, and routes the
 * button's clicks to the handler. The constructor maps the views, makes one click listener with
 * source id 1 and invalidates everything, so the first executeBindings attaches that listener.
 * setHandler only stores the handler and marks it dirty. The click callback reads the field when
 * the tap comes, so a handler set before or after binding is used.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.AdvanceSearchHandler;

/**
 * Binds activity_advance_search: the form's content, filled in code with one view per field, and
 * the search button.
 */
public class ActivityAdvanceSearchBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView mboundView0;
    public final Button searchButton;
    public final LinearLayout content;
    private final View.OnClickListener clickCallback;
    private AdvanceSearchHandler handler;
    /**
     * Dirty bits: 1 is the handler, 2 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only content is found by its view id, into slot 2; the root and button fill slots 0 and
        // 1 from their binding tags.
        sViewsWithIds.put(R.id.content, 2);
    }

    public ActivityAdvanceSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.searchButton = (Button) bindings[1];
        this.searchButton.setTag(null);
        this.content = (LinearLayout) bindings[2];
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ActivityAdvanceSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_advance_search_0".equals(view.getTag())) {
            return new ActivityAdvanceSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reading the field once per tap means a missing handler makes the tap do nothing.
        AdvanceSearchHandler searchHandler = this.handler;
        if (searchHandler != null) {
            searchHandler.search(callbackArg_0);
        }
    }

    public void setHandler(AdvanceSearchHandler handler) {
        this.handler = handler;
        // The flags change only under this lock, so a rebind that copies and clears them never
        // loses this bit.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (variableId == 27) {
            setHandler((AdvanceSearchHandler) variable);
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
        // Only the full-invalidation bit attaches the listener; a new handler, bit 1, needs no
        // view change because the callback looks it up at tap time.
        if ((dirtyFlags & 2) != 0) {
            this.searchButton.setOnClickListener(this.clickCallback);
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
