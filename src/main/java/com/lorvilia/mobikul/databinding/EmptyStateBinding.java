/*
 * Holds five independent inputs for the empty-state screen: a hide flag, a drawable resource id,
 * two strings and a handler, each with its own dirty bit. executeBindings reads and clears the
 * bits, then updates only the views whose input changed. Bit 32 forces every update and attaches
 * the button's click listener. The handler is bound to no view: _internalCallbackOnClick reads it
 * when the button is clicked, so it can be set or replaced at any time.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.ContinueShoppingHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;

/**
 * Binds fragment_empty: a picture (drawable id), title, subtitle and the continue-shopping button,
 * which can be hidden.
 */
public class EmptyStateBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout, slot 0. It has no binding of its own here; only its tag is cleared.
     */
    private final LinearLayout mboundView0;
    public final ImageView emptyImage;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    public final Button continueShoppingButton;
    private final View.OnClickListener continueShoppingCallback;
    private boolean hideContinueShoppingBtn;
    /**
     * A value of 0 means no picture: executeBindings skips the image while it is 0.
     */
    private int drawableId;
    private String title;
    private String subtitle;
    private ContinueShoppingHandler handler;
    /**
     * Dirty bits: 1 hideContinueShoppingBtn, 2 drawableId, 4 title, 8 subtitle, 16 the handler,
     * 32 means everything.
     */
    private long mDirtyFlags = -1;

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots in layout order: root 0, image 1, title 2, subtitle 3, button 4. The casts
        // below rely on it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyImage = (ImageView) bindings[1];
        this.emptyImage.setTag(null);
        this.emptyTitle = (TextView) bindings[2];
        this.emptyTitle.setTag(null);
        this.emptySubtitle = (TextView) bindings[3];
        this.emptySubtitle.setTag(null);
        this.continueShoppingButton = (Button) bindings[4];
        this.continueShoppingButton.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback, created before the first binding pass attaches it.
        this.continueShoppingCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static EmptyStateBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_empty_0".equals(view.getTag())) {
            return new EmptyStateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ContinueShoppingHandler continueShoppingHandler = this.handler;
        // A click before setHandler does nothing; sourceId is not checked because only one
        // callback exists.
        if (continueShoppingHandler != null) {
            continueShoppingHandler.onClickContinueShopping(callbackArg_0);
        }
    }

    public void setHideContinueShoppingBtn(boolean hideContinueShoppingBtn) {
        this.hideContinueShoppingBtn = hideContinueShoppingBtn;
        synchronized (this) {
            // Bit 1 drives only the button's visibility.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        synchronized (this) {
            // Bit 2 drives only the image, and only for a non-zero id.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 4 drives only the title text.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            // Bit 8 drives only the subtitle text.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public void setHandler(ContinueShoppingHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 16 is never tested in executeBindings; the handler is read only when the button
            // is clicked.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 110:
                // Unboxes: a null for id 110 or 111 throws NullPointerException, and a wrong type
                // throws ClassCastException.
                setHideContinueShoppingBtn((Boolean) variable);
                return true;
            case 111:
                setDrawableId((Integer) variable);
                return true;
            case 112:
                setTitle((String) variable);
                return true;
            case 113:
                setSubtitle((String) variable);
                return true;
            case 27:
                setHandler((ContinueShoppingHandler) variable);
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
        if ((dirtyFlags & 32) != 0) {
            // The listener is set only on a full pass (bit 32).
            this.continueShoppingButton.setOnClickListener(this.continueShoppingCallback);
        }
        if ((dirtyFlags & 33) != 0) {
            // Mask 33 is the hide bit or the full bit. GONE rather than INVISIBLE, so a hidden
            // button takes no space. On the first pass the flag is false and the button shows.
            this.continueShoppingButton.setVisibility(this.hideContinueShoppingBtn ? View.GONE : View.VISIBLE);
        }
        // Mask 34 is the drawable bit or the full bit, and only a non-zero id is applied. Setting
        // the id back to 0 therefore leaves whatever image was shown before.
        if ((dirtyFlags & 34) != 0 && this.drawableId != 0) {
            BindingAdapterUtils.setImageDrawableFromResource(this.emptyImage, this.drawableId);
        }
        if ((dirtyFlags & 36) != 0) {
            // Mask 36 is the title bit or the full bit; a null title clears the text.
            TextViewBindingAdapter.setText(this.emptyTitle, this.title);
        }
        if ((dirtyFlags & 40) != 0) {
            // Mask 40 is the subtitle bit (8) or the full bit (32).
            TextViewBindingAdapter.setText(this.emptySubtitle, this.subtitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 makes every branch run, so the individual bits are dropped.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the handler bit 16, which no branch consumes.
            return this.mDirtyFlags != 0;
        }
    }
}
