/*
 * Binds one product image page in a pager: it loads the large image of an ImageGalleryData into an
 * ImageView, and on a tap it asks a ProductImageHandler to open full-screen images. The image and
 * the click take their data from different variables. The picture comes from the imageGallery
 * variable, while a tap passes the bound product's own gallery and name. The product is also
 * registered as an observable, so its change notices mark a dirty bit through onFieldChange.
 * executeBindings clears the bits under the lock and redraws only what they cover.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.lorvilia.mobikul.handlers.ProductImageHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.catalog.CatalogSingleProductData;
import com.lorvilia.mobikul.model.product.ImageGalleryData;

public class ItemViewPagerProductBannerBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView productImage;
    private final View.OnClickListener clickCallback;
    private CatalogSingleProductData product;
    private ProductImageHandler listener;
    /**
     * Bit 1 marks the product, bit 2 the listener, bit 4 the image gallery and bit 8 a full
     * refresh.
     */
    private long mDirtyFlags;
    private ImageGalleryData imageGallery;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemViewPagerProductBannerBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setProduct fills as local field 0.
        super(bindingComponent, root, 1);
        // This -1 does not survive construction, because invalidateAll at the end of the
        // constructor sets the flags to 8.
        this.mDirtyFlags = -1;
        // The single mapped view at index 0 is the product image.
        this.productImage = (ImageView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.productImage.setTag(null);
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static ItemViewPagerProductBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_view_pager_product_banner_0".equals(view.getTag())) {
            return new ItemViewPagerProductBannerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Only field id 0 from the product marks bit 1 and returns true. Any other field id is ignored
     * and returns false.
     */
    private boolean onChangeProduct(CatalogSingleProductData object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The tap is dropped unless both a handler and a product are set. Both are read at tap
        // time.
        boolean listenerNotNull = false;
        ProductImageHandler productImageHandler = this.listener;
        CatalogSingleProductData catalogSingleProductData = this.product;
        if (productImageHandler != null) {
            listenerNotNull = true;
        }
        if (listenerNotNull && catalogSingleProductData != null) {
            // The gallery passed here comes from the product, not from the imageGallery variable
            // that supplies the displayed picture.
            productImageHandler.openFullScreenImages(callbackArg_0, catalogSingleProductData.getImageGallery(), catalogSingleProductData.getName());
        }
    }

    public void setListener(ProductImageHandler listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setProduct(CatalogSingleProductData product) {
        // Registering the product at slot 0 before storing it makes later change notices from it
        // arrive in onFieldChange as local field 0.
        updateRegistration(0, product);
        this.product = product;
        synchronized (this) {
            // Bit 1 does not appear in either mask in executeBindings, so a new product changes no
            // view; it only changes what a later tap sends.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setImageGallery(ImageGalleryData imageGallery) {
        this.imageGallery = imageGallery;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setImageGallery((ImageGalleryData) variable);
                return true;
            case 27:
                setListener((ProductImageHandler) variable);
                return true;
            case 55:
                setProduct((CatalogSingleProductData) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, and it holds the product registered in setProduct.
        switch (localFieldId) {
            case 0:
                return onChangeProduct((CatalogSingleProductData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String productImageLargeImage = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductImageHandler productImageHandler = this.listener;
        ImageGalleryData imageGalleryData = this.imageGallery;
        CatalogSingleProductData catalogSingleProductData = this.product;
        // Mask 12 is the gallery bit 4 or the refresh bit 8. For example, setImageGallery alone
        // leaves flags at 4, so the image reloads but the click listener (mask 8) is not set
        // again. A null gallery sends a null url.
        if ((dirtyFlags & 12) != 0 && imageGalleryData != null) {
            productImageLargeImage = imageGalleryData.getLargeImage();
        }
        if ((dirtyFlags & 8) != 0) {
            this.productImage.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 12) != 0) {
            // A null placeholder drawable is passed on to the image loader.
            BindingAdapterUtils.setImageWithPlaceholder(this.productImage, productImageLargeImage, (Drawable) null);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 instead of OR-ing it in. 8 is the refresh bit here, not 4 as in the other
            // bindings, because bit 4 is used by the gallery.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter, registered product change or invalidateAll until
            // executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
