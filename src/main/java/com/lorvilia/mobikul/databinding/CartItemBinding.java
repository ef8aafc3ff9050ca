/*
 * Binds one CartItem to a row and sends the row's clicks to a CartItemController. When the item or
 * everything is dirty, executeBindings fills the image, name, price, quantity and row total from
 * the item. On a full rebind it also attaches the click listeners and a text watcher, which writes
 * each edit of the quantity field back through setQty. The item itself is not observed, so changes
 * made to it elsewhere show only after setData or invalidateAll.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvilia.mobikul.handlers.CartItemController;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.cart.CartItem;

/**
 * Binds one row of item_cart: image, name, price, the quantity field (two-way, it writes the
 * item's qty) with its - and + buttons, the row total, remove and move to wishlist.
 */
public class CartItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    public final ImageView productImage;
    public final TextView productName;
    public final TextView productPrice;
    public final Button decreaseQtyButton;
    public final EditText quantityEdit;
    public final Button increaseQtyButton;
    public final TextView rowTotal;
    private final Button mboundView8;
    private final Button mboundView9;
    private final View.OnClickListener openProductCallback;
    private final View.OnClickListener decreaseQtyCallback;
    private final View.OnClickListener increaseQtyCallback;
    private final View.OnClickListener removeCallback;
    private final View.OnClickListener moveToWishlistCallback;
    private CartItem data;
    private CartItemController handler;
    /**
     * Dirty bits: 1 is the data, 2 the handler, 4 means everything.
     */
    private long mDirtyFlags = -1;

    /**
     * Runs on every text change of the quantity field. It writes into whichever item is set at
     * that moment and does nothing while no item is set.
     */
    private final InverseBindingListener quantityEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(quantityEdit);
            CartItem cartItem = data;
            if (cartItem != null) {
                // The raw text is stored as typed, so an empty or non-numeric entry reaches the
                // item unchanged.
                cartItem.setQty(callbackArg_0);
            }
        }
    };

    public CartItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root at 0 and nine tagged views, with no views found by id alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.productName = (TextView) bindings[2];
        this.productName.setTag(null);
        this.productPrice = (TextView) bindings[3];
        this.productPrice.setTag(null);
        this.decreaseQtyButton = (Button) bindings[4];
        this.decreaseQtyButton.setTag(null);
        this.quantityEdit = (EditText) bindings[5];
        this.quantityEdit.setTag(null);
        this.increaseQtyButton = (Button) bindings[6];
        this.increaseQtyButton.setTag(null);
        this.rowTotal = (TextView) bindings[7];
        this.rowTotal.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The ids 1 to 5 select the branch in _internalCallbackOnClick; id 1 is shared by the
        // image and the name.
        this.openProductCallback = new OnClickListener(this, 1);
        this.decreaseQtyCallback = new OnClickListener(this, 2);
        this.increaseQtyCallback = new OnClickListener(this, 3);
        this.removeCallback = new OnClickListener(this, 4);
        this.moveToWishlistCallback = new OnClickListener(this, 5);
        invalidateAll();
    }

    public static CartItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_cart_0".equals(view.getTag())) {
            return new CartItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CartItemController controller = this.handler;
        CartItem cartItem = this.data;
        // Both the controller and the item are needed; until both are set, every click in the row
        // is ignored.
        if (controller == null || cartItem == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // The product page opens with the item's product id and name, read when clicked.
                controller.openProductPage(callbackArg_0, cartItem.getProductId(), cartItem.getName());
                break;
            case 2:
                // For the - and + buttons only the clicked view goes to the controller; the item
                // is not passed.
                controller.decreaseQty(callbackArg_0);
                break;
            case 3:
                controller.increaseQty(callbackArg_0);
                break;
            case 4:
                // Removal asks for confirmation with the item's id and name, and the view is not
                // passed.
                controller.showDeleteConfirmation(cartItem.getId(), cartItem.getName());
                break;
            case 5:
                controller.moveToWishlist(callbackArg_0, cartItem.getId(), cartItem.getName());
                break;
        }
    }

    public void setData(CartItem data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 23 is the id setVariable routes to setData, so both paths mark the same bit.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setHandler(CartItemController handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setData((CartItem) variable);
                return true;
            case 27:
                setHandler((CartItemController) variable);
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
        CartItem cartItem = this.data;
        String thumbNail = null;
        String name = null;
        String price = null;
        String qty = null;
        String subTotal = null;
        // 5 is 4|1: the item changed, or everything is dirty. With a null item every value stays
        // null, and the image, texts and quantity are set to null.
        if ((dirtyFlags & 5) != 0 && cartItem != null) {
            thumbNail = cartItem.getThumbNail();
            name = cartItem.getName();
            price = cartItem.getPrice();
            qty = cartItem.getQty();
            subTotal = cartItem.getSubTotal();
        }
        if ((dirtyFlags & 4) != 0) {
            this.productImage.setOnClickListener(this.openProductCallback);
            this.productName.setOnClickListener(this.openProductCallback);
            this.decreaseQtyButton.setOnClickListener(this.decreaseQtyCallback);
            this.increaseQtyButton.setOnClickListener(this.increaseQtyCallback);
            this.mboundView8.setOnClickListener(this.removeCallback);
            this.mboundView9.setOnClickListener(this.moveToWishlistCallback);
            // The watcher is attached before the quantity text is set below, so a bound value that
            // differs from the field's current text also passes through the watcher back into the
            // item.
            TextViewBindingAdapter.setTextWatcher(this.quantityEdit, null, null, null, quantityEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 5) != 0) {
            // No placeholder drawable is passed, only the thumbnail string.
            BindingAdapterUtils.setImageWithPlaceholder(this.productImage, thumbNail, (Drawable) null);
            TextViewBindingAdapter.setText(this.productName, name);
            TextViewBindingAdapter.setText(this.productPrice, price);
            // When the item already holds the typed text, this puts the same text back into the
            // field.
            TextViewBindingAdapter.setText(this.quantityEdit, qty);
            TextViewBindingAdapter.setText(this.rowTotal, subTotal);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
