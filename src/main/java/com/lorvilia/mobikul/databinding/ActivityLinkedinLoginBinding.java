/*
 * Gives callers a typed reference to the WebView in the login layout. The constructor maps the
 * root and the one id-mapped view into two slots, and rebinds only clear the dirty mark.
 */
package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.just4girls.android.R;

/**
 * Binding for activity_linkedin_login with no variables. It exposes only the WebView, and executeBindings() does
 * nothing beyond clearing the dirty bits.
 */
public class ActivityLinkedinLoginBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    public final WebView webView;
    /**
     * Starting at -1 marks the binding as pending. The constructor's invalidateAll() then narrows
     * this to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
    }

    public ActivityLinkedinLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 2 is the root in slot 0 plus the WebView id in slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag(root) then ties this
        // binding to that view.
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the first executeBindings() pass zeroes the flags.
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
        // No fields are observed, so no change ever marks a rebind.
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

    /**
     * Always returns false, because no variable id is accepted by this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ActivityLinkedinLoginBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A view inflated from any other layout, or a view with no tag, gets a RuntimeException
        // here.
        if (!"layout/activity_linkedin_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLinkedinLoginBinding(component, view);
    }
}
