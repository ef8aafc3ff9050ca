package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.just4girls.android.R;

/**
 * Binding for activity_linkedin_login with no variables. It exposes only the WebView, and b() does
 * nothing beyond clearing the dirty bits.
 */
public class ActivityLinkedinLoginBinding extends android.a.m {
    
    private static final android.a.m.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    public final WebView webView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
    }

    public ActivityLinkedinLoginBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 2: slot 0 is the root layout, and slot 1 is the WebView from sViewsWithIds.
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[1];
        a(root);
        invalidateAll();
    }
    
    @Override
    public boolean c() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        e();
    }
    
    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityLinkedinLoginBinding bind(View view, android.a.d_2 component) {
        // The tag must match this layout string exactly; a null or any other tag throws.
        if (!"layout/activity_linkedin_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLinkedinLoginBinding(component, view);
    }
}
