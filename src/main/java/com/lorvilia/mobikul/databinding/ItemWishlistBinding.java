/*
 * Binds one wishlist item row: it shows the item's name, price, quantity, description, thumbnail
 * and rating, and it sends six kinds of taps to a WishlistHandler. Two inverse-binding watchers
 * copy user edits of the quantity and description fields back into the bound WishlistItemData, so
 * the item holds what is typed. The setters mark dirty bits and request a rebind. executeBindings
 * clears the bits under the lock. On a full refresh it attaches every click callback and both text
 * watchers, and whenever the item or a refresh is pending it rewrites every displayed value. Click
 * callbacks read the handler and item at tap time.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.WishlistHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.customer.wishlist.WishlistItemData;

public class ItemWishlistBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView decreaseQtyIcon;
    public final LinearLayout detailLayout;
    public final ImageView increaseQtyIcon;
    public final ImageView thumbnail;
    public final ImageView deleteIcon;
    public final RatingBar ratingBar;
    public final Button updateButton;
    private final LinearLayout productLayout;
    private final Button moveToCartButton;
    private final TextView nameText;
    private final TextView priceText;
    private final TextInputEditText qtyInput;
    private final EditText descriptionInput;
    private final View.OnClickListener deleteListener;
    private final View.OnClickListener moveToCartListener;
    private final View.OnClickListener productClickListener;
    private final View.OnClickListener increaseQtyListener;
    private final View.OnClickListener updateListener;
    private final View.OnClickListener decreaseQtyListener;
    private WishlistHandler listener;
    /**
     * Bit 1 marks the listener, bit 2 the item and bit 4 a full refresh. The constructor's
     * invalidateAll replaces the starting -1 with 4.
     */
    private long mDirtyFlags = -1;
    private WishlistItemData wishlistItem;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The detail layout is looked up by its resource id and stored at binding index 12, since
        // it is found by id rather than by a binding tag.
        sViewsWithIds.put(R.id.detail, 12);
    }

    public ItemWishlistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen views are mapped. Indexes 0 to 11 are tagged views whose tags are cleared
        // below, and index 12 is the detail layout found through sViewsWithIds, which is left as
        // is.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.decreaseQtyIcon = (ImageView) bindings[6];
        this.decreaseQtyIcon.setTag(null);
        this.deleteIcon = (ImageView) bindings[2];
        this.deleteIcon.setTag(null);
        this.detailLayout = (LinearLayout) bindings[12];
        this.increaseQtyIcon = (ImageView) bindings[8];
        this.increaseQtyIcon.setTag(null);
        this.productLayout = (LinearLayout) bindings[0];
        this.productLayout.setTag(null);
        this.moveToCartButton = (Button) bindings[11];
        this.moveToCartButton.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.qtyInput = (TextInputEditText) bindings[7];
        this.qtyInput.setTag(null);
        this.descriptionInput = (EditText) bindings[9];
        this.descriptionInput.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.ratingBar = (RatingBar) bindings[4];
        this.ratingBar.setTag(null);
        this.updateButton = (Button) bindings[10];
        this.updateButton.setTag(null);
        setRootTag(root);
        // Each callback carries its own source id, from 1 to 6, and _internalCallbackOnClick
        // switches on that id to decide which handler method to call.
        this.deleteListener = new OnClickListener(this, 2);
        this.moveToCartListener = new OnClickListener(this, 6);
        this.productClickListener = new OnClickListener(this, 1);
        this.increaseQtyListener = new OnClickListener(this, 4);
        this.updateListener = new OnClickListener(this, 5);
        this.decreaseQtyListener = new OnClickListener(this, 3);
        // The qtyWatcher and descriptionWatcher field initializers run before this constructor
        // body, so both watchers already exist when invalidateAll schedules the first pass that
        // installs them.
        invalidateAll();
    }

    // writes the edited quantity back into the bound item
    private InverseBindingListener qtyWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of the quantity field as a String at the moment of the edit.
            String wishlistItemQty = TextViewBindingAdapter.getTextString(ItemWishlistBinding.this.qtyInput);
            WishlistItemData wishlistItem = ItemWishlistBinding.this.wishlistItem;
            // With no bound item the edit is dropped. Nothing is written back and nothing is
            // stored for later.
            if (wishlistItem != null) {
                wishlistItem.setQty(wishlistItemQty);
            }
        }
    };

    // writes the edited description back into the bound item
    private InverseBindingListener descriptionWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of the description field as a String at the moment of the
            // edit.
            String wishlistItemDescription = TextViewBindingAdapter.getTextString(ItemWishlistBinding.this.descriptionInput);
            WishlistItemData wishlistItem = ItemWishlistBinding.this.wishlistItem;
            if (wishlistItem != null) {
                wishlistItem.setDescription(wishlistItemDescription);
            }
        }
    };

    public static ItemWishlistBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_wishlist_0".equals(view.getTag())) {
            return new ItemWishlistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listenerNotNull;
        boolean handlerAndItemNotNull;
        WishlistHandler wishlistHandler;
        switch (sourceId) {
            // Source 1 is the whole product row. It needs both a handler and an item, and it
            // passes the product id and name.
            case 1:
                listenerNotNull = false;
                wishlistHandler = this.listener;
                WishlistItemData clickedItem = this.wishlistItem;
                if (wishlistHandler != null) {
                    listenerNotNull = true;
                }
                if (listenerNotNull && clickedItem != null) {
                    handlerAndItemNotNull = true;
                } else {
                    handlerAndItemNotNull = false;
                }
                if (handlerAndItemNotNull) {
                    wishlistHandler.onProductClick(callbackArg_0, clickedItem.getProductId(), clickedItem.getName());
                    return;
                }
                return;
            // Source 2 is the delete icon, which passes the item's id.
            case 2:
                listenerNotNull = false;
                wishlistHandler = this.listener;
                WishlistItemData deletedItem = this.wishlistItem;
                if (wishlistHandler != null) {
                    listenerNotNull = true;
                }
                if (listenerNotNull && deletedItem != null) {
                    handlerAndItemNotNull = true;
                } else {
                    handlerAndItemNotNull = false;
                }
                if (handlerAndItemNotNull) {
                    wishlistHandler.onDelete(callbackArg_0, deletedItem.getId());
                    return;
                }
                return;
            // Sources 3, 4 and 5 (decrease, increase, update) check only the handler, so they fire
            // even when no item is bound.
            case 3:
                listenerNotNull = false;
                wishlistHandler = this.listener;
                if (wishlistHandler != null) {
                    listenerNotNull = true;
                }
                if (listenerNotNull) {
                    wishlistHandler.onDecreaseQty(callbackArg_0);
                    return;
                }
                return;
            case 4:
                WishlistHandler increaseQtyHandler = this.listener;
                if (increaseQtyHandler != null) {
                    increaseQtyHandler.onIncreaseQty(callbackArg_0);
                    return;
                }
                return;
            case 5:
                WishlistHandler updateHandler = this.listener;
                if (updateHandler != null) {
                    updateHandler.onUpdateWishlist(callbackArg_0);
                    return;
                }
                return;
            // Source 6 is the move-to-cart button. It passes the id, product id, quantity and
            // name. Because the quantity watcher keeps the item's quantity in step with the field,
            // this is the quantity as last edited.
            case 6:
                listenerNotNull = false;
                wishlistHandler = this.listener;
                WishlistItemData movedItem = this.wishlistItem;
                if (wishlistHandler != null) {
                    listenerNotNull = true;
                }
                if (listenerNotNull && movedItem != null) {
                    handlerAndItemNotNull = true;
                } else {
                    handlerAndItemNotNull = false;
                }
                if (handlerAndItemNotNull) {
                    wishlistHandler.onMoveToCart(callbackArg_0, movedItem.getId(), movedItem.getProductId(), movedItem.getQty(), movedItem.getName());
                    return;
                }
                return;
            // An unknown source id does nothing.
            default:
                return;
        }
    }

    public void setListener(WishlistHandler listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 1 on its own changes no view in executeBindings, because the handler is only
            // read on a tap.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setWishlistItem(WishlistItemData wishlistItem) {
        this.wishlistItem = wishlistItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setWishlistItem((WishlistItemData) variable);
                return true;
            case 27:
                setListener((WishlistHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor asks for no observable field slots, so item changes show up only after
        // setWishlistItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        String wishlistItemPrice;
        String wishlistItemDescription;
        String wishlistItemThumbNail;
        String wishlistItemName;
        WishlistHandler listener;
        String wishlistItemQty;
        WishlistItemData wishlistItem;
        float wishlistItemRating;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        listener = this.listener;
        wishlistItem = this.wishlistItem;
        wishlistItemQty = null;
        wishlistItemName = null;
        wishlistItemThumbNail = null;
        wishlistItemDescription = null;
        wishlistItemPrice = null;
        wishlistItemRating = 0.0f;
        // Mask 6 is the item bit 2 or the refresh bit 4. With a null item every string stays null
        // and the rating stays 0.0f, so the row is cleared rather than left showing old values.
        if ((dirtyFlags & 6) != 0 && wishlistItem != null) {
            wishlistItemQty = wishlistItem.getQty();
            wishlistItemName = wishlistItem.getName();
            wishlistItemThumbNail = wishlistItem.getThumbNail();
            wishlistItemDescription = wishlistItem.getDescription();
            wishlistItemRating = wishlistItem.getRating();
            wishlistItemPrice = wishlistItem.getPrice();
        }
        // Listeners and watchers are only attached on a full refresh. For example, after
        // setWishlistItem alone the flags are 2 and 2 & 4 is zero, so this block is skipped and
        // only the values below are rewritten.
        if ((dirtyFlags & 4) != 0) {
            this.decreaseQtyIcon.setOnClickListener(this.decreaseQtyListener);
            this.deleteIcon.setOnClickListener(this.deleteListener);
            this.increaseQtyIcon.setOnClickListener(this.increaseQtyListener);
            this.productLayout.setOnClickListener(this.productClickListener);
            this.moveToCartButton.setOnClickListener(this.moveToCartListener);
            // The three nulls leave out the before, on and after text-change callbacks, so only
            // the inverse-binding watcher is attached to each field.
            TextViewBindingAdapter.setTextWatcher(this.qtyInput, null, null, null, this.qtyWatcher);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, this.descriptionWatcher);
            this.updateButton.setOnClickListener(this.updateListener);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.nameText, wishlistItemName);
            TextViewBindingAdapter.setText(this.priceText, wishlistItemPrice);
            // The quantity and description fields are written from the item here, while the
            // watchers attached above copy edits the other way.
            TextViewBindingAdapter.setText(this.qtyInput, wishlistItemQty);
            TextViewBindingAdapter.setText(this.descriptionInput, wishlistItemDescription);
            // A null thumbnail url and a null placeholder are passed to the image loader
            // unchanged.
            BindingAdapterUtils.setImageWithPlaceholder(this.thumbnail, wishlistItemThumbNail, (Drawable) null);
            RatingBarBindingAdapter.setRating(this.ratingBar, wishlistItemRating);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in. Both view masks include 4, so this bit alone
            // rewires and redraws the whole row.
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
