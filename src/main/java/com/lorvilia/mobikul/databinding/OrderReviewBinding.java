/*
 * Maps the order review layout's views into fields once, then copies the order review data onto
 * them each time a rebind runs. setData and setHandler store their value, set a dirty bit and
 * request a rebind. executeBindings later reads and clears those bits under the object lock and
 * updates only the views they cover. The place order button gets its listener only on a full
 * invalidation, and that listener reads the handler field at tap time. All the text and visibility
 * come from the one OrderReviewData that the data object holds.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.OrderReviewHandler;
import com.lorvilia.mobikul.model.checkout.OrderReviewRequestData;

/**
 * Binds fragment_order_review: the order's items, addresses, methods and totals, and the bottom
 * bar's grand total and place order. The shipping address, method and total rows are gone for a
 * virtual order, the discount row without a coupon.
 */
public class OrderReviewBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slots 0 to 17 are the bound views: the root, the billing text, the shipping address row and
     * text, the shipping method row and text, the payment text, the subtotal title and value, the
     * shipping row, title and value, the discount row, title and value, the grand total title and
     * value, and the place order button.
     */
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final LinearLayout mboundView2;
    private final TextView mboundView3;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final LinearLayout mboundView9;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final LinearLayout mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView16;
    private final Button mboundView17;
    public final NestedScrollView scrollView;
    public final RecyclerView orderItemsRv;
    public final LinearLayout bottomBar;
    private final View.OnClickListener placeOrderCallback;
    private OrderReviewRequestData data;
    private OrderReviewHandler handler;
    /**
     * Dirty bits: 1 is the data, 2 the handler, 4 means everything.
     */
    private long mDirtyFlags = -1;

    static {
        // The views that have ids but no binding expression, mapped to their slots 18 to 20 of the
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 18);
        sViewsWithIds.put(R.id.order_items_rv, 19);
        sViewsWithIds.put(R.id.bottom_bar, 20);
    }

    public OrderReviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 21 slots: the 18 bound views plus the three id-only views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the lookup tag that the layout gave this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (Button) bindings[17];
        this.mboundView17.setTag(null);
        this.scrollView = (NestedScrollView) bindings[18];
        this.orderItemsRv = (RecyclerView) bindings[19];
        this.bottomBar = (LinearLayout) bindings[20];
        // Links the root view back to this binding object.
        setRootTag(root);
        // The listener is created before invalidateAll, so the first executeBindings has a
        // listener to attach; its id 1 is the only source id here.
        this.placeOrderCallback = new OnClickListener(this, 1);
        // Sets the full bit 4 and schedules the first executeBindings, which attaches the listener
        // and binds any data set by then.
        invalidateAll();
    }

    public static OrderReviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_order_review carries this tag; any other view, or an
        // untagged one, throws instead of being bound to the wrong layout.
        if ("layout/fragment_order_review_0".equals(view.getTag())) {
            return new OrderReviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (this.handler != null) {
            this.handler.placeOrder(callbackArg_0);
        }
    }

    /**
     * The views change only when executeBindings next runs, not in this call.
     */
    public void setData(OrderReviewRequestData data) {
        this.data = data;
        // The flags change under the same lock that executeBindings uses to read and clear them,
        // so a value set during a rebind is kept for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 23 is the variable id that setVariable maps to this setter.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 2 matches neither mask in executeBindings; the click callback reads this field when
     * tapped, so it only has to be set before the first tap.
     */
    public void setHandler(OrderReviewHandler handler) {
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
                setData((OrderReviewRequestData) variable);
                return true;
            case 27:
                setHandler((OrderReviewHandler) variable);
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
        // Takes the flags and zeroes them in one locked step; bits set after this point wait for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With no data, review is null and the block below is skipped, so the views keep whatever
        // they showed before.
        OrderReviewRequestData.OrderReviewData review = this.data != null ? this.data.getOrderReviewData() : null;
        // Only invalidateAll sets bit 4, so the listener is attached after construction and again
        // only on a later full invalidation.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView17.setOnClickListener(this.placeOrderCallback);
        }
        // Mask 5 is bits 1 and 4, meaning new data or everything dirty. For example, setData after
        // the first pass leaves flags 1: 1 & 5 is 1, so the text rebinds, while 1 & 4 is 0, so the
        // listener is left alone.
        if ((dirtyFlags & 5) != 0 && review != null) {
            TextViewBindingAdapter.setText(this.mboundView1, review.getBillingAddress());
            // The shipping address row hides for null or empty text; an empty string gives GONE,
            // though its text view is still set to it.
            this.mboundView2.setVisibility(review.getShippingAddress() == null || review.getShippingAddress().isEmpty() ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, review.getShippingAddress());
            this.mboundView4.setVisibility(review.getShippingMethod() == null || review.getShippingMethod().isEmpty() ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.mboundView5, review.getShippingMethod());
            TextViewBindingAdapter.setText(this.mboundView6, review.getPaymentMethod());
            // Subtotal and grand total are read without a null check, so the review data has to
            // carry both.
            TextViewBindingAdapter.setText(this.mboundView7, review.getSubtotal().getTitle());
            TextViewBindingAdapter.setText(this.mboundView8, review.getSubtotal().getValue());
            // The shipping and discount rows hide when their entry is null, and their title and
            // value views are then set to null.
            this.mboundView9.setVisibility(review.getShipping() == null ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.mboundView10, review.getShipping() == null ? null : review.getShipping().getTitle());
            TextViewBindingAdapter.setText(this.mboundView11, review.getShipping() == null ? null : review.getShipping().getValue());
            this.mboundView12.setVisibility(review.getDiscount() == null ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.mboundView13, review.getDiscount() == null ? null : review.getDiscount().getTitle());
            TextViewBindingAdapter.setText(this.mboundView14, review.getDiscount() == null ? null : review.getDiscount().getValue());
            TextViewBindingAdapter.setText(this.mboundView15, review.getGrandTotal().getTitle());
            TextViewBindingAdapter.setText(this.mboundView16, review.getGrandTotal().getValue());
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
