/*
 * Makes the whole guest header clickable and sends that click to a login handler. The constructor
 * makes one click callback and marks a full pass, on which executeBindings attaches it to the
 * root. The handler is looked up only when the click happens, so setHandler needs no view work.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvilia.mobikul.handlers.LoginHandler;

/**
 * Binds custom_nav_end_header_loggedout, the end drawer's header for a guest. A click opens the
 * sign-in screen.
 */
public class NavEndLoggedOutHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final View.OnClickListener clickCallback;
    private LoginHandler handler;
    /**
     * Dirty bits: 1 is the handler, 2 means everything.
     */
    private long mDirtyFlags = -1;

    public NavEndLoggedOutHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root, found by its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is the only callback, so _internalCallbackOnClick need not check the source id.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static NavEndLoggedOutHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/custom_nav_end_header_loggedout_0".equals(view.getTag())) {
            return new NavEndLoggedOutHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // If no handler is set, the click is ignored.
        LoginHandler loginHandler = this.handler;
        if (loginHandler != null) {
            loginHandler.onClickLogin(callbackArg_0);
        }
    }

    public void setHandler(LoginHandler handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 27 is the id setHandler notifies with; any other id is refused.
        if (variableId == 27) {
            setHandler((LoginHandler) variable);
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
        // Bit 2, set by invalidateAll, attaches the listener; executeBindings does not act on bit
        // 1 from setHandler.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.clickCallback);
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
