/*
 * Shows the signed-in customer's name and email from a drawer data object; the images and edit
 * buttons are only exposed for the caller. setData records bit 1 and requests a rebind, and
 * executeBindings writes both texts whenever bit 1 or the full-pass bit 2 is set. The two text
 * views are private, so the data object is the only way to change them through this binding.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.model.customer.NavDrawerEndData;

/**
 * Binds custom_nav_end_header_loggedin, the end drawer's header for a signed-in customer: banner
 * and profile images (loaded by AccountImageFragment), their edit buttons, name and email.
 */
public class NavEndLoggedInHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final ImageView bannerImage;
    public final ImageView editBannerImage;
    public final ImageView profileImage;
    public final ImageView editProfilePic;
    private NavDrawerEndData data;
    /**
     * Dirty bits: 1 is the data, 2 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The four image views at slots 3 to 6 are found by id and keep their tags; the root and
        // the two text views at 0 to 2 are found by binding tag.
        sViewsWithIds.put(R.id.banner_image, 3);
        sViewsWithIds.put(R.id.edit_banner_image, 4);
        sViewsWithIds.put(R.id.profile_image, 5);
        sViewsWithIds.put(R.id.edit_profile_pic, 6);
    }

    public NavEndLoggedInHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.bannerImage = (ImageView) bindings[3];
        this.editBannerImage = (ImageView) bindings[4];
        this.profileImage = (ImageView) bindings[5];
        this.editProfilePic = (ImageView) bindings[6];
        setRootTag(root);
        // Sets bit 2 so that the first pass writes the texts even before any data is given.
        invalidateAll();
    }

    public static NavEndLoggedInHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/custom_nav_end_header_loggedin_0".equals(view.getTag())) {
            return new NavEndLoggedInHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setData(NavDrawerEndData data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 23, the one setData notifies with, is accepted.
        if (variableId == 23) {
            setData((NavDrawerEndData) variable);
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
        NavDrawerEndData navDrawerEndData = this.data;
        // 3 covers a data change (1) and a full pass (2). With data null both texts are set to
        // null, so removing the data blanks the name and email instead of leaving the old values.
        // Example: after construction the flags are 2, and 2 & 3 is 2, so the texts are set, to
        // null if setData has not run.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, navDrawerEndData != null ? navDrawerEndData.getCustomerName() : null);
            TextViewBindingAdapter.setText(this.mboundView2, navDrawerEndData != null ? navDrawerEndData.getCustomerEmail() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which the test against 3 covers.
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
