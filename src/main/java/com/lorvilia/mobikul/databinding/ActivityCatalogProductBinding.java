/*
 * Binds the product list screen: a root frame, sort and filter buttons, a grid/list toggle image,
 * the recycler view and the search view. Three click listeners with source ids 1, 2 and 3 all land
 * in _internalCallbackOnClick. It hands the helper the sorting or layered data of the current
 * response, or the tapped view for the toggle. setHandler and setData store their value and mark a
 * dirty bit, but no view shows either one, so executeBindings only attaches the listeners after a
 * full invalidation.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.customviews.MaterialSearchView;
import com.lorvilia.mobikul.handlers.CatalogViewHelper;
import com.lorvilia.mobikul.model.catalog.CatalogProductResponse;

/**
 * Binds activity_catalog_product: the sort, filter and grid/list buttons over the product list,
 * and the search view.
 */
public class ActivityCatalogProductBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout mainContainer;
    public final Button sortButton;
    public final Button filterButton;
    public final ImageView layoutToggle;
    public final RecyclerView recyclerView;
    public final MaterialSearchView searchView;
    private final View.OnClickListener sortCallback;
    private final View.OnClickListener filterCallback;
    private final View.OnClickListener toggleCallback;
    private CatalogViewHelper handler;
    private CatalogProductResponse data;
    /**
     * Dirty bits: 1 is the handler, 2 the data, 4 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler and search views are found by id into slots 4 and 5; slots 0 to 3 come from
        // binding tags, and only those four get their tags cleared below.
        sViewsWithIds.put(R.id.catalog_product_rv, 4);
        sViewsWithIds.put(R.id.search_view, 5);
    }

    public ActivityCatalogProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5, matching the casts that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mainContainer = (FrameLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.sortButton = (Button) bindings[1];
        this.sortButton.setTag(null);
        this.filterButton = (Button) bindings[2];
        this.filterButton.setTag(null);
        this.layoutToggle = (ImageView) bindings[3];
        this.layoutToggle.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.searchView = (MaterialSearchView) bindings[5];
        setRootTag(root);
        // The second argument is the source id that selects the case in _internalCallbackOnClick.
        this.sortCallback = new OnClickListener(this, 1);
        this.filterCallback = new OnClickListener(this, 2);
        this.toggleCallback = new OnClickListener(this, 3);
        invalidateAll();
    }

    public static ActivityCatalogProductBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_catalog_product_0".equals(view.getTag())) {
            return new ActivityCatalogProductBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Before the list has come, the sort and filter buttons hand the helper null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both fields are read once per tap; with no helper the tap is dropped, whatever the data.
        CatalogViewHelper catalogViewHelper = this.handler;
        CatalogProductResponse response = this.data;
        if (catalogViewHelper == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                catalogViewHelper.showSortOptions(response == null ? null : response.getSortingData());
                break;
            case 2:
                catalogViewHelper.showFilterOptions(response == null ? null : response.getLayeredData());
                break;
            case 3:
                // The toggle gets the tapped image view instead of response data, so it works
                // before any list arrives.
                catalogViewHelper.toggleLayout(callbackArg_0);
                break;
        }
    }

    public void setHandler(CatalogViewHelper handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setData(CatalogProductResponse data) {
        // The response is not registered for change events; taps read this field directly, so the
        // newest response set is the one the buttons pass.
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 27 sets the helper and 23 the response; a value of the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case 27:
                setHandler((CatalogViewHelper) variable);
                return true;
            case 23:
                setData((CatalogProductResponse) variable);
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
        // Bits 1 and 2 alone leave this block skipped, as the listeners already read both fields
        // at tap time.
        if ((dirtyFlags & 4) != 0) {
            this.sortButton.setOnClickListener(this.sortCallback);
            this.filterButton.setOnClickListener(this.filterCallback);
            this.layoutToggle.setOnClickListener(this.toggleCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 4 rather than adding to them, so the next pass attaches the
            // three listeners again.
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
