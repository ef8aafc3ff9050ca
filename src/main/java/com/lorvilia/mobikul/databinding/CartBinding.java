/*
 * Shows a CartDetailsResponse: its totals, the optional discount row and the coupon cancel link.
 * Six button clicks are routed to CartActions. setModel and setHandlers mark dirty bits and
 * request a rebind. executeBindings reads the model once, pulls titles and values from its
 * subtotal, discount and grand total, and writes them to the views; it attaches the click
 * listeners only on a full rebind. Clicks arrive in _internalCallbackOnClick by the id given to
 * each OnClickListener, and they are dropped until both the model and the handlers are set.
 */
package com.lorvilia.mobikul.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.CartActions;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.model.cart.CartDetailsResponse;

/**
 * Binds activity_cart: the item list, the coupon field with apply and cancel, the totals, the
 * update, empty and continue-shopping buttons, and the bottom bar's proceed to checkout.
 */
public class CartBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions, found by id. They take the slots 14 to 17 after the
     * thirteen bound views, which is why the constructor passes 18 as the total.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout mainContainer;
    private final Button mboundView1;
    public final TextView cancelCouponTv;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    private final Button mboundView10;
    private final Button mboundView11;
    private final Button mboundView12;
    private final Button mboundView13;
    public final NestedScrollView scrollView;
    public final RecyclerView cartItemsRecyclerView;
    public final EditText couponCodeEdit;
    public final LinearLayout bottomBar;
    private final View.OnClickListener applyCouponCallback;
    private final View.OnClickListener cancelCouponCallback;
    private final View.OnClickListener updateCartCallback;
    private final View.OnClickListener emptyCartCallback;
    private final View.OnClickListener openHomeCallback;
    private final View.OnClickListener checkoutCallback;
    private CartDetailsResponse model;
    private CartActions handlers;
    /**
     * Dirty bits: 1 is the model, 2 the handlers, 4 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.cart_items_recycler_view, 15);
        sViewsWithIds.put(R.id.coupon_code_edit, 16);
        sViewsWithIds.put(R.id.bottom_bar, 17);
    }

    public CartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slots 1 to 13 hold the tagged views that executeBindings writes; slot 0 is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mainContainer = (RelativeLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.cancelCouponTv = (TextView) bindings[2];
        this.cancelCouponTv.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (Button) bindings[13];
        this.mboundView13.setTag(null);
        this.scrollView = (NestedScrollView) bindings[14];
        this.cartItemsRecyclerView = (RecyclerView) bindings[15];
        this.couponCodeEdit = (EditText) bindings[16];
        this.bottomBar = (LinearLayout) bindings[17];
        setRootTag(root);
        // The ids 1 to 6 pick the branch in _internalCallbackOnClick: apply coupon, cancel coupon,
        // update, empty, continue shopping and checkout, in that order.
        this.applyCouponCallback = new OnClickListener(this, 1);
        this.cancelCouponCallback = new OnClickListener(this, 2);
        this.updateCartCallback = new OnClickListener(this, 3);
        this.emptyCartCallback = new OnClickListener(this, 4);
        this.openHomeCallback = new OnClickListener(this, 5);
        this.checkoutCallback = new OnClickListener(this, 6);
        invalidateAll();
    }

    public static CartBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_cart_0".equals(view.getTag())) {
            return new CartBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CartActions cartActions = this.handlers;
        CartDetailsResponse cartDetails = this.model;
        // Every click needs both the handlers and the model. Until both are set, all six buttons
        // do nothing, including those whose branch never reads the model.
        if (cartActions == null || cartDetails == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Applies whatever is typed in the coupon field at the moment of the click.
                cartActions.applyCoupon(callbackArg_0, this.couponCodeEdit.getText().toString());
                break;
            case 2:
                // Cancel passes the code the cart already holds, not the field text, to the same
                // applyCoupon call.
                cartActions.applyCoupon(callbackArg_0, cartDetails.getCouponCode());
                break;
            case 3:
                // Ids and quantities are read from the model at click time, not from the rows on
                // screen.
                cartActions.updateCart(callbackArg_0, cartDetails.getItemIds(), cartDetails.getItemQtys());
                break;
            case 4:
                cartActions.confirmEmptyCart(callbackArg_0);
                break;
            case 5:
                cartActions.openHome(callbackArg_0);
                break;
            case 6:
                // The login state is read through the clicked view's context at click time, and it
                // is passed together with the cart's virtual flag.
                cartActions.proceedToCheckout(AppUtils.isLoggedIn(callbackArg_0.getContext()), cartDetails.getIsVirtual());
                break;
        }
    }

    public void setModel(CartDetailsResponse model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 23 is the id setVariable routes to setModel, so both paths mark the same bit.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setHandlers(CartActions handlers) {
        this.handlers = handlers;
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
                // An unknown id returns false and leaves both the model and the handlers
                // unchanged.
                setModel((CartDetailsResponse) variable);
                return true;
            case 27:
                setHandlers((CartActions) variable);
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
        // The model is read once into a local, so one pass of executeBindings uses a single model
        // even if setModel runs meanwhile.
        CartDetailsResponse cartDetails = this.model;
        String subtotalTitle = null;
        String subtotalValue = null;
        String discountTitle = null;
        String discountValue = null;
        String grandTotalTitle = null;
        String grandTotalValue = null;
        boolean hasCoupon = false;
        // 5 is 4|1: the model changed, or everything is dirty. With a null model every value stays
        // null and hasCoupon stays false, so the texts are set to null and both the coupon link
        // and the discount row hide.
        if ((dirtyFlags & 5) != 0 && cartDetails != null) {
            // Each total is optional; a missing one leaves its title and value null.
            if (cartDetails.getSubtotal() != null) {
                subtotalTitle = cartDetails.getSubtotal().getTitle();
                subtotalValue = cartDetails.getSubtotal().getValue();
            }
            if (cartDetails.getDiscount() != null) {
                discountTitle = cartDetails.getDiscount().getTitle();
                discountValue = cartDetails.getDiscount().getValue();
            }
            if (cartDetails.getGrandTotal() != null) {
                grandTotalTitle = cartDetails.getGrandTotal().getTitle();
                grandTotalValue = cartDetails.getGrandTotal().getValue();
            }
            // A coupon counts only when its code is non-null and non-empty. For example, a code of
            // "" hides the cancel link.
            hasCoupon = cartDetails.getCouponCode() != null && !cartDetails.getCouponCode().isEmpty();
        }
        // Listeners are attached only on a full rebind. They read the model and handlers when
        // clicked, so a new model needs no new listeners.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView1.setOnClickListener(this.applyCouponCallback);
            this.cancelCouponTv.setOnClickListener(this.cancelCouponCallback);
            this.mboundView10.setOnClickListener(this.updateCartCallback);
            this.mboundView11.setOnClickListener(this.emptyCartCallback);
            this.mboundView12.setOnClickListener(this.openHomeCallback);
            this.mboundView13.setOnClickListener(this.checkoutCallback);
        }
        if ((dirtyFlags & 5) != 0) {
            this.cancelCouponTv.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView3, subtotalTitle);
            TextViewBindingAdapter.setText(this.mboundView4, subtotalValue);
            // The discount row shows only when a discount value exists. A discount with a title
            // but a null value stays hidden.
            this.mboundView5.setVisibility(discountValue != null ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView6, discountTitle);
            TextViewBindingAdapter.setText(this.mboundView7, discountValue);
            TextViewBindingAdapter.setText(this.mboundView8, grandTotalTitle);
            TextViewBindingAdapter.setText(this.mboundView9, grandTotalValue);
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
