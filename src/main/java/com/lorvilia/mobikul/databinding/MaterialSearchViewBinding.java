/*
 * Wires the search bar's three buttons to a search handler and holds the other views for the
 * caller. The constructor finds eight views, makes one click callback per button and marks a full
 * pass, on which executeBindings attaches the three listeners. Each click looks up the current
 * handler at click time, so setHandler needs no further view work. The handler and data setters
 * each record their own dirty bit and ask for a rebind.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.SearchBarHandler;
import com.lorvilia.mobikul.model.extra.SearchSuggestionResponse;

/**
 * Binds material_search_view: the search bar with its back, clear and voice buttons, and the tag
 * and product suggestion lists under it.
 */
public class MaterialSearchViewBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout searchLayout;
    public final ImageView backButton;
    public final ImageView clearButton;
    public final ImageView voiceButton;
    public final LinearLayout searchBar;
    public final EditText searchInput;
    public final RecyclerView tagsRecyclerView;
    public final RecyclerView productsRecyclerView;
    private final View.OnClickListener backCallback;
    private final View.OnClickListener clearCallback;
    private final View.OnClickListener voiceCallback;
    private SearchBarHandler handler;
    private SearchSuggestionResponse data;
    /**
     * Dirty bits: 1 is the handler, 2 the data, 4 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are found by id; the root and the three buttons at 0 to 3 carry binding
        // tags, which the constructor clears.
        sViewsWithIds.put(R.id.search_bar, 4);
        sViewsWithIds.put(R.id.search_input, 5);
        sViewsWithIds.put(R.id.tags_recycler_view, 6);
        sViewsWithIds.put(R.id.products_recycler_view, 7);
    }

    public MaterialSearchViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.searchLayout = (FrameLayout) bindings[0];
        this.searchLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.clearButton = (ImageView) bindings[2];
        this.clearButton.setTag(null);
        this.voiceButton = (ImageView) bindings[3];
        this.voiceButton.setTag(null);
        this.searchBar = (LinearLayout) bindings[4];
        this.searchInput = (EditText) bindings[5];
        this.tagsRecyclerView = (RecyclerView) bindings[6];
        this.productsRecyclerView = (RecyclerView) bindings[7];
        setRootTag(root);
        // Source ids 1, 2 and 3 identify back, clear and voice in _internalCallbackOnClick.
        this.backCallback = new OnClickListener(this, 1);
        this.clearCallback = new OnClickListener(this, 2);
        this.voiceCallback = new OnClickListener(this, 3);
        // Leaves only bit 4 set in place of the initial -1, so the first pass attaches the
        // listeners.
        invalidateAll();
    }

    public static MaterialSearchViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/material_search_view_0".equals(view.getTag())) {
            return new MaterialSearchViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no handler set the click does nothing; a source id outside 1 to 3 also does
        // nothing, though only those three are created.
        SearchBarHandler searchHandler = this.handler;
        if (searchHandler == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                searchHandler.onClickBack(callbackArg_0);
                break;
            case 2:
                searchHandler.onClickClear(callbackArg_0);
                break;
            case 3:
                searchHandler.onClickVoice(callbackArg_0);
                break;
        }
    }

    public void setHandler(SearchBarHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // executeBindings does not test bit 1, because clicks read this.handler directly.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setData(SearchSuggestionResponse data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 27 and 23 are the ids the two setters notify with; any other id returns false.
        switch (variableId) {
            case 27:
                setHandler((SearchBarHandler) variable);
                return true;
            case 23:
                setData((SearchSuggestionResponse) variable);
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
        // Reads and zeroes the bits together so that a setter running at the same time lands in
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only a full pass, after construction or invalidateAll, attaches the listeners; later
        // setter calls leave them attached.
        if ((dirtyFlags & 4) != 0) {
            this.backButton.setOnClickListener(this.backCallback);
            this.clearButton.setOnClickListener(this.clearCallback);
            this.voiceButton.setOnClickListener(this.voiceCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 4, the one bit executeBindings acts on.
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
