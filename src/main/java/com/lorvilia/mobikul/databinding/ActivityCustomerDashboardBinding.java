/*
 * Holds typed references to the nine views of the customer dashboard layout and binds no data to
 * them. The constructor finds the views once through mapBindings. The dirty flag only records that
 * a rebind is pending, and executeBindings has nothing to write, so it just clears the flag.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.just4girls.android.R;

/**
 * Binds activity_customer_dashboard: the collapsing header with banner, profile image, name and
 * toolbar, and the tabs with their pager. No variables: CustomerDashboardActivity fills the views.
 */
public class ActivityCustomerDashboardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slots 1 to 8 match the casts in the
     * constructor, so adding a view needs a new id, a new slot and a larger count in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mboundView0;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView bannerImage;
    public final ImageView profileImage;
    public final TextView nameText;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1. Any
     * nonzero value counts as a pending rebind.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.banner_image, 3);
        sViewsWithIds.put(R.id.profile_image, 4);
        sViewsWithIds.put(R.id.name_text, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }

    public ActivityCustomerDashboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 is the slot count: the root at slot 0 plus the eight views mapped by id. A cast fails
        // if the layout puts a view of another type at a slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's layout tag has already been checked in bind, so it is cleared here before
        // setRootTag.
        this.mboundView0.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.bannerImage = (ImageView) bindings[3];
        this.profileImage = (ImageView) bindings[4];
        this.nameText = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[6];
        this.tabLayout = (TabLayout) bindings[7];
        this.viewPager = (ViewPager) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityCustomerDashboardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted. A view from another layout, or
        // one with no tag, ends in a RuntimeException that names the tag it had.
        if ("layout/activity_customer_dashboard_0".equals(view.getTag())) {
            return new ActivityCustomerDashboardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the only work; afterwards
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
