package com.lorvilia.mobikul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.just4girls.android.R;
import com.lorvilia.mobikul.customviews.ExtendedViewPager;

/**
 * Binding for activity_full_screen_image_scroll with no variables. b() only takes and clears the
 * dirty bits, and the view fields never change after the constructor.
 */
public class ActivityFullScreenImageScrollBinding extends android.a.m {
    
    private static final android.a.m.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    public final ExtendedViewPager fullScreenViewPager;
    public final LinearLayout smallImageContainer;
    public final HorizontalScrollView smallImageScrollView;
    private long mDirtyFlags = -1;

    static {
        // Slot numbers index the bindings array. Slot 0 is the root layout, so three ids need the
        // array of 4 used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.full_screen_product_view_pager, 1);
        sViewsWithIds.put(R.id.small_image_btn_hsv, 2);
        sViewsWithIds.put(R.id.small_image_container, 3);
    }

    public ActivityFullScreenImageScrollBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fullScreenViewPager = (ExtendedViewPager) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.smallImageScrollView = (HorizontalScrollView) bindings[2];
        this.smallImageContainer = (LinearLayout) bindings[3];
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
    public static ActivityFullScreenImageScrollBinding bind(View view, android.a.d_2 component) {
        // Only a view whose tag equals this layout string exactly is accepted; a null or any other
        // tag throws.
        if (!"layout/activity_full_screen_image_scroll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFullScreenImageScrollBinding(component, view);
    }
}
