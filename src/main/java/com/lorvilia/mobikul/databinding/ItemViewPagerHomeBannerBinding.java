/*
 * Binds one home-banner page in a pager: it loads a BannerImage's url into an ImageView and passes
 * a tap to a HomeBannerClickHandler. The setters mark dirty bits and request a rebind.
 * executeBindings clears the bits under the lock, sets the click callback on a full refresh and
 * reloads the image whenever the banner or a refresh is pending. The click path reads the handler
 * and banner as they are at tap time.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.lorvilia.mobikul.handlers.HomeBannerClickHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.catalog.BannerImage;

public class ItemViewPagerHomeBannerBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView bannerImage;
    private final View.OnClickListener clickCallback;
    private BannerImage banner;
    private HomeBannerClickHandler listener;
    /**
     * Bit 1 marks the listener, bit 2 the banner and bit 4 a full refresh. The starting -1 is
     * replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemViewPagerHomeBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The single mapped view at index 0 is the banner image itself.
        this.bannerImage = (ImageView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.bannerImage.setTag(null);
        setRootTag(root);
        // Source id 1 routes taps on this callback to _internalCallbackOnClick.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ItemViewPagerHomeBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_view_pager_home_banner_0".equals(view.getTag())) {
            return new ItemViewPagerHomeBannerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The tap is dropped unless both a handler and a banner are set.
        boolean listenerNotNull = false;
        HomeBannerClickHandler homeBannerClickHandler = this.listener;
        BannerImage bannerImage = this.banner;
        if (homeBannerClickHandler != null) {
            listenerNotNull = true;
        }
        if (listenerNotNull && bannerImage != null) {
            // The handler gets the banner type together with the product id and name and the
            // category id and name, all read from the banner at tap time, so it can pick a target
            // from them.
            homeBannerClickHandler.onBannerClick(callbackArg_0, bannerImage.getBannerType(), bannerImage.getProductId(), bannerImage.getProductName(), bannerImage.getCategoryId(), bannerImage.getCategoryName());
        }
    }

    public void setBanner(BannerImage banner) {
        this.banner = banner;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setListener(HomeBannerClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 1 on its own changes no view in executeBindings, because the handler is only
            // read on a tap.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setBanner((BannerImage) variable);
                return true;
            case 27:
                setListener((HomeBannerClickHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor asks for no observable field slots, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        String bannerImageUrl = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeBannerClickHandler homeBannerClickHandler = this.listener;
        BannerImage currentBanner = this.banner;
        // Mask 6 is the banner bit 2 or the refresh bit 4. With a null banner the url stays null
        // and is still passed on to the image loader.
        if ((dirtyFlags & 6) != 0 && currentBanner != null) {
            bannerImageUrl = currentBanner.getUrl();
        }
        if ((dirtyFlags & 4) != 0) {
            // The same callback instance is set again on every full refresh.
            this.bannerImage.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 6) != 0) {
            // A null placeholder drawable is passed, so setImageWithPlaceholder receives no
            // fallback image from this binding.
            BindingAdapterUtils.setImageWithPlaceholder(this.bannerImage, bannerImageUrl, (Drawable) null);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in. Both masks in executeBindings include 4, so this
            // bit alone redraws everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
