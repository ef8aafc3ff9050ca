/*
 * Shows a CMS page's HTML content in a web view. setModel stores the page, sets dirty bit 1 and
 * requests a rebind. executeBindings then takes and clears the dirty bits under the object's lock
 * and passes the page content to BindingAdapterUtils.loadHtmlContent.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.CMSPageDataResponse;

/**
 * Binds activity_cmspage_details: the page's HTML content in the web view.
 */
public class CmsPageDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final WebView webView;
    private CMSPageDataResponse model;
    /**
     * Dirty bits: 1 is the model, 2 means everything.
     */
    private long mDirtyFlags = -1;

    public CmsPageDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.webView = (WebView) bindings[0];
        this.webView.setTag(null);
        setRootTag(root);
        // This sets the flags to 2, so the first executeBindings loads the web view even if no
        // model has been set yet.
        invalidateAll();
    }

    public static CmsPageDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is missing or names another layout throws a RuntimeException.
        if ("layout/activity_cmspage_details_0".equals(view.getTag())) {
            return new CmsPageDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setModel(CMSPageDataResponse model) {
        this.model = model;
        // The flags are changed under the same lock that executeBindings uses to read and clear
        // them, so a bit set during a rebind is not lost.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 47) {
            setModel((CMSPageDataResponse) variable);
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
        CMSPageDataResponse page = this.model;
        String content = null;
        // Mask 3 covers bit 1 (model) and bit 2 (everything). After a lone setModel the flags are
        // 1, and 1 & 3 = 1, so the content is read.
        if ((dirtyFlags & 3) != 0 && page != null) {
            content = page.getContent();
        }
        // With a null page this still runs and hands null content to the loader.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterUtils.loadHtmlContent(this.webView, content);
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
