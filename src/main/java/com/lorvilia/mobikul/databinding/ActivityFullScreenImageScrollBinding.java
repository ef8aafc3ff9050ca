/*
 * Gives callers typed references to the full-screen image layout's pager, thumbnail scroll view
 * and thumbnail container. The constructor collects the root and the three id-mapped views into a
 * four-slot array, casts each slot into a final field, and then marks the binding dirty. A later
 * rebind only clears that mark, because the layout binds no values.
 */
package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.just4girls.android.R;
import com.lorvilia.mobikul.customviews.ExtendedViewPager;

/**
 * Binding for activity_full_screen_image_scroll with no variables. executeBindings() only takes and clears the
 * dirty bits, and the view fields never change after the constructor.
 */
public class ActivityFullScreenImageScrollBinding extends android.databinding.ViewDataBinding {
    
    /**
     * Null means the layout has no included layouts, so mapBindings fills only the root slot and
     * the id-mapped slots.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    public final ExtendedViewPager fullScreenViewPager;
    public final LinearLayout smallImageContainer;
    public final HorizontalScrollView smallImageScrollView;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending from construction.
     * invalidateAll() in the constructor then narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.full_screen_product_view_pager, 1);
        sViewsWithIds.put(R.id.small_image_btn_hsv, 2);
        sViewsWithIds.put(R.id.small_image_container, 3);
    }

    public ActivityFullScreenImageScrollBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 4 is the root plus the three ids in sViewsWithIds. The indices used below
        // must match the ones put there.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fullScreenViewPager = (ExtendedViewPager) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root. setRootTag(root) then
        // ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.smallImageScrollView = (HorizontalScrollView) bindings[2];
        this.smallImageContainer = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Stays true from construction until the first executeBindings() pass sets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Always returns false, because the layout declares no variables and so no id is accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityFullScreenImageScrollBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A view inflated from any other layout, or a view with no tag, fails this check and gets
        // a RuntimeException instead of a mis-cast binding.
        if (!"layout/activity_full_screen_image_scroll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFullScreenImageScrollBinding(component, view);
    }
}
