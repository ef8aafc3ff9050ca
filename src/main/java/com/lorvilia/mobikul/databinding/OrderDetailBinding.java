/*
 * Fills the activity_order_detail layout from one OrderDetailResponseData and forwards reorder
 * clicks to an OrderDetailHandler. setOrderDetail, setPresenter and invalidateAll record pending
 * work as bits in mDirtyFlags (0x1 order, 0x2 presenter, 0x4 full refresh) and ask for a rebind.
 * The library later calls executeBindings(), which takes and clears those bits under the object
 * lock, reads the order's fields, derives texts and GONE/VISIBLE states, and writes them to the
 * views. Changes that the order object reports about itself come back through onFieldChange and
 * set 0x1 again. The reorder button's listener calls _internalCallbackOnClick, which reads the
 * current presenter and order when the click happens.
 */
package com.lorvilia.mobikul.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.handlers.OrderDetailHandler;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;
import com.lorvilia.mobikul.model.cart.GrandTotal;
import com.lorvilia.mobikul.model.cart.Shipping;
import com.lorvilia.mobikul.model.cart.Subtotal;
import com.lorvilia.mobikul.model.cart.Tax;
import com.lorvilia.mobikul.model.customer.order.OrderDetailResponseData;
import com.lorvilia.mobikul.model.customer.order.Totals;

/**
 * Implementing the Listener interface lets the generated OnClickListener made in the constructor
 * report each click, with its source id, back to this object.
 */
public class OrderDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener   {

    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by a binding tag; the RecyclerView is the only one and is
     * stored in slot 29 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.product_info_rv, 29);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x4.
     * Access happens under synchronized(this), so bits that a setter adds while executeBindings()
     * takes and clears them are not lost.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout coordinatorLayout;
    private final TextView titleText;
    private final TextView shippingMethodView;
    private final TextView billingMethodLabel;
    private final TextView billingMethodView;
    private final TableRow subtotalRow;
    private final TextView subtotalTitle;
    private final TextView subtotalValue;
    private final TableRow shippingRow;
    private final TextView shippingTitle;
    private final TextView shippingValue;
    private final TableRow discountRow;
    private final View divider;
    private final TextView discountTitle;
    private final TextView discountValue;
    private final TableRow taxRow;
    private final TextView taxTitle;
    private final TextView taxValue;
    private final TableRow grandTotalRow;
    private final TextView grandTotalTitle;
    private final TextView grandTotalValue;
    private final Button reorderButton;
    private final TextView orderDateView;
    private final TextView statusView;
    private final TextView shippingAddressLabel;
    private final TextView shippingAddressView;
    private final TextView billingAddressLabel;
    private final TextView billingAddressView;
    private final TextView shippingMethodLabel;
    /**
     * Public and left alone by executeBindings(); its adapter and items must be supplied by the
     * code that holds this binding.
     */
    public final RecyclerView productInfoList;
    /**
     * Created once with source id 1; it is attached to reorderButton only on a pass that carries
     * bit 0x4.
     */
    private final View.OnClickListener mReorderListener;
    /**
     * May be null; executeBindings() then hides the title, divider, reorder button and all five
     * total rows, and a click does nothing.
     */
    private OrderDetailResponseData mOrderDetail;
    /**
     * Read only by the click callback, never by executeBindings().
     */
    private OrderDetailHandler mPresenter;

    /**
     * Each mapped view is cast into its field by slot index, so a layout whose slot holds another
     * view type throws ClassCastException here.
     */
    public OrderDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding tracks; slot 0 is the order object
        // registered in setOrderDetail.
        super(bindingComponent, root, 1);
        // 30 slots cover indexes 0 to 29: tagged views land at the index given in their binding
        // tag, and product_info_rv lands at 29 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clearing each binding tag after mapping frees the view's tag; the root keeps its own tag
        // through setRootTag.
        this.coordinatorLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.shippingMethodView = (TextView) bindings[10];
        this.shippingMethodView.setTag(null);
        this.billingMethodLabel = (TextView) bindings[11];
        this.billingMethodLabel.setTag(null);
        this.billingMethodView = (TextView) bindings[12];
        this.billingMethodView.setTag(null);
        this.subtotalRow = (TableRow) bindings[13];
        this.subtotalRow.setTag(null);
        this.subtotalTitle = (TextView) bindings[14];
        this.subtotalTitle.setTag(null);
        this.subtotalValue = (TextView) bindings[15];
        this.subtotalValue.setTag(null);
        this.shippingRow = (TableRow) bindings[16];
        this.shippingRow.setTag(null);
        this.shippingTitle = (TextView) bindings[17];
        this.shippingTitle.setTag(null);
        this.shippingValue = (TextView) bindings[18];
        this.shippingValue.setTag(null);
        this.discountRow = (TableRow) bindings[19];
        this.discountRow.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.discountTitle = (TextView) bindings[20];
        this.discountTitle.setTag(null);
        this.discountValue = (TextView) bindings[21];
        this.discountValue.setTag(null);
        this.taxRow = (TableRow) bindings[22];
        this.taxRow.setTag(null);
        this.taxTitle = (TextView) bindings[23];
        this.taxTitle.setTag(null);
        this.taxValue = (TextView) bindings[24];
        this.taxValue.setTag(null);
        this.grandTotalRow = (TableRow) bindings[25];
        this.grandTotalRow.setTag(null);
        this.grandTotalTitle = (TextView) bindings[26];
        this.grandTotalTitle.setTag(null);
        this.grandTotalValue = (TextView) bindings[27];
        this.grandTotalValue.setTag(null);
        this.reorderButton = (Button) bindings[28];
        this.reorderButton.setTag(null);
        this.orderDateView = (TextView) bindings[3];
        this.orderDateView.setTag(null);
        this.statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        this.shippingAddressLabel = (TextView) bindings[5];
        this.shippingAddressLabel.setTag(null);
        this.shippingAddressView = (TextView) bindings[6];
        this.shippingAddressView.setTag(null);
        this.billingAddressLabel = (TextView) bindings[7];
        this.billingAddressLabel.setTag(null);
        this.billingAddressView = (TextView) bindings[8];
        this.billingAddressView.setTag(null);
        this.shippingMethodLabel = (TextView) bindings[9];
        this.shippingMethodLabel.setTag(null);
        // Found by id, so it has no binding tag to clear.
        this.productInfoList = (RecyclerView) bindings[29];
        // Stores this binding on the root view so the library can return it later for that view.
        setRootTag(root);
        // listeners
        mReorderListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4, which every mask in executeBindings() includes. The first pass therefore fills all views
        // and attaches the reorder listener even before any setter runs.
        invalidateAll();
    }

    public static OrderDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag the library assigns to activity_order_detail; any other tag,
        // including null, throws before any view is cast.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailBinding(bindingComponent, view);
    }

    /**
     * Overwrites the pending bits instead of OR-ing them. Nothing is lost, because 0x4 alone
     * enters both the value branch and the listener branch of executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // Only schedules the pass; executeBindings() runs later, when the library processes the
        // pending bits.
        requestRebind();
    }

    /**
     * Reports true while any of 0x1, 0x2 or 0x4 is pending. A presenter change alone sets 0x2,
     * which no branch in executeBindings() tests, so that pass updates no views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The 0 passed first matches case 0 in onFieldChange(int, Object, int), which routes changes of this
     * object to onChangeOrderDetail.
     */
    public void setOrderDetail(OrderDetailResponseData OrderDetail) {
        updateRegistration(0, OrderDetail);
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            // OR-ing keeps bits that are already pending, so a presenter change and an order
            // change made between passes both survive.
            mDirtyFlags |= 0x1L;
        }
        // 23 is the id that setVariable maps to this setter, so callbacks observing this binding
        // learn which variable changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Only stores the handler, and executeBindings() never applies it to a view. The click callback fetches
     * mPresenter when the click happens, so a late or replaced presenter is used from the next
     * click on.
     */
    public void setPresenter(OrderDetailHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 27 matches the setVariable case that calls this setter.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic entry for code that only knows variable ids. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false so the caller can tell
        // that the layout has no such variable.
        switch (variableId) {
            case 23:
                setOrderDetail((OrderDetailResponseData) variable);
                return true;
            case 27:
                setPresenter((OrderDetailHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered slot; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderDetail((OrderDetailResponseData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderDetail(OrderDetailResponseData OrderDetail, int fieldId) {
        // fieldId 0 is the data binding library's id for a change to the whole object, as sent by
        // notifyChange(); a change reported for a single property falls through, returns false and
        // schedules no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits in one locked step means a setter that runs during this pass
        // leaves its bit for the next pass instead of having it cleared here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are copied to locals once, so the whole pass works from one snapshot even if
        // a setter replaces them midway.
        OrderDetailHandler presenter = mPresenter;
        OrderDetailResponseData orderDetail = mOrderDetail;
        // Each derived value starts at its null, false or 0 default, which is what the views
        // receive when the order or a nested object is missing.
        boolean canReorder = false;
        int orderDetailGetIncrementId = 0;
        boolean orderDetailGetIncrementIdEqual0 = false;
        String billingAddress = null;
        String statusLabel = null;
        String orderDate = null;
        Totals totals = null;
        String shippingAddress = null;
        String shippingMethod = null;
        String billingMethod = null;
        Shipping shipping = null;
        Subtotal subtotal = null;
        Tax tax = null;
        Tax discount = null;
        GrandTotal grandTotal = null;
        boolean billingAddressEmptyBillingAddress = false;
        boolean statusLabelEmptyStatusLabel = false;
        boolean orderDateEmptyOrderDate = false;
        boolean billingMethodEmptyBillingMethod = false;
        boolean shippingMethodEmptyShippingMethod = false;
        boolean shippingAddressEmptyShippingAddress = false;
        String titleTextResourcesGetStringTitleActivityOrderNoXOrderDetailGetIncrementId = null;
        String orderDateViewResourcesGetStringPlacedOnXdateOrderDate = null;
        int reorderButtonVisibility = 0;
        int incrementIdVisibility = 0;
        int statusLabelVisibility = 0;
        int billingMethodVisibility = 0;
        int orderDateVisibility = 0;
        int shippingMethodVisibility = 0;
        int shippingAddressVisibility = 0;
        int billingAddressVisibility = 0;
        String subtotalGetTitle = null;
        String subtotalGetValue = null;
        float subtotalGetUnformatedValue = 0f;
        String shippingGetTitle = null;
        String shippingGetValue = null;
        float shippingGetUnformatedValue = 0f;
        String taxGetTitle = null;
        String taxGetValue = null;
        float taxGetUnformatedValue = 0f;
        String discountGetTitle = null;
        String discountGetValue = null;
        float discountGetUnformatedValue = 0f;
        String grandTotalGetTitle = null;
        String grandTotalGetValue = null;
        float grandTotalGetUnformatedValue = 0f;
        boolean subtotalGetUnformatedValueEqual = false;
        boolean taxGetUnformatedValueEqual0 = false;
        boolean discountGetUnformatedValueEqual = false;
        boolean grandTotalGetUnformatedValueEqual = false;
        boolean shippingGetUnformatedValueEqual0 = false;
        int subtotalRowVisibility = 0;
        int shippingRowVisibility = 0;
        int discountRowVisibility = 0;
        int taxRowVisibility = 0;
        int grandTotalRowVisibility = 0;


        // 0x5 is the order bit plus the full-refresh bit; a presenter-only pass (0x2) skips all
        // reads and view writes.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null order, every string stays null, canReorder stays false and
                // incrementId stays 0.
                if (orderDetail != null) {
                    // read orderDetail.billingAddress
                    billingAddress = orderDetail.getBillingAddress();
                    // read orderDetail.totals
                    totals = orderDetail.getTotals();
                    // read orderDetail.statusLabel
                    statusLabel = orderDetail.getStatusLabel();
                    // read orderDetail.canReorder
                    canReorder = orderDetail.isCanReorder();
                    // read orderDetail.incrementId
                    orderDetailGetIncrementId = orderDetail.getIncrementId();
                    // read orderDetail.billingMethod
                    billingMethod = orderDetail.getBillingMethod();
                    // read orderDetail.orderDate
                    orderDate = orderDetail.getOrderDate();
                    // read orderDetail.shippingMethod
                    shippingMethod = orderDetail.getShippingMethod();
                    // read orderDetail.shippingAddress
                    shippingAddress = orderDetail.getShippingAddress();
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    if(canReorder) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }


                // A null address never reaches isEmpty(), so the flag stays false and the address
                // views stay VISIBLE with null text; only an empty string hides them. The same
                // rule holds for the status, billing method, order date, shipping method and
                // shipping address checks below.
                if (billingAddress != null) {
                    // read orderDetail.billingAddress.empty
                    billingAddressEmptyBillingAddress = billingAddress.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(billingAddressEmptyBillingAddress) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }


                // A null totals object leaves all five nested objects null, so their unformatted
                // values stay 0 and every total row ends up GONE.
                if (totals != null) {
                    // read orderDetail.totals.shipping
                    shipping = totals.getShipping();
                    // read orderDetail.totals.subtotal
                    subtotal = totals.getSubtotal();
                    // read orderDetail.totals.tax
                    tax = totals.getTax();
                    // read orderDetail.totals.discount
                    discount = totals.getDiscount();
                    // read orderDetail.totals.grandTotal
                    grandTotal = totals.getGrandTotal();
                }


                if (statusLabel != null) {
                    // read orderDetail.statusLabel.empty
                    statusLabelEmptyStatusLabel = statusLabel.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(statusLabelEmptyStatusLabel) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read orderDetail.canReorder ? View.VISIBLE : View.GONE
                reorderButtonVisibility = ((canReorder) ? (View.VISIBLE) : (View.GONE));
                // read orderDetail.incrementId == 0
                orderDetailGetIncrementIdEqual0 = (orderDetailGetIncrementId) == (0);


                    // Formatted even for a null order: incrementId is then 0, and the title is
                    // hidden below because incrementId == 0 maps to GONE. Example: incrementId
                    // 100000123 is inserted into title_activity_order_noX and the title is
                    // VISIBLE.
                    titleTextResourcesGetStringTitleActivityOrderNoXOrderDetailGetIncrementId = titleText.getResources().getString(R.string.title_activity_order_noX, orderDetailGetIncrementId);



                    // orderDate is passed as it is, so a null date is formatted with null and the
                    // date view still stays VISIBLE, since only an empty string hides it.
                    orderDateViewResourcesGetStringPlacedOnXdateOrderDate = orderDateView.getResources().getString(R.string.placed_on_Xdate, orderDate);
                if((dirtyFlags & 0x5L) != 0) {
                    if(orderDetailGetIncrementIdEqual0) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }


                if (billingMethod != null) {
                    // read orderDetail.billingMethod.empty
                    billingMethodEmptyBillingMethod = billingMethod.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(billingMethodEmptyBillingMethod) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }


                if (orderDate != null) {
                    // read orderDetail.orderDate.empty
                    orderDateEmptyOrderDate = orderDate.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(orderDateEmptyOrderDate) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                if (shippingMethod != null) {
                    // read orderDetail.shippingMethod.empty
                    shippingMethodEmptyShippingMethod = shippingMethod.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(shippingMethodEmptyShippingMethod) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }


                if (shippingAddress != null) {
                    // read orderDetail.shippingAddress.empty
                    shippingAddressEmptyShippingAddress = shippingAddress.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(shippingAddressEmptyShippingAddress) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                // read orderDetail.billingAddress.empty ? View.GONE : View.VISIBLE
                billingAddressVisibility = ((billingAddressEmptyBillingAddress) ? (View.GONE) : (View.VISIBLE));
                // read orderDetail.statusLabel.empty ? View.GONE : View.VISIBLE
                statusLabelVisibility = ((statusLabelEmptyStatusLabel) ? (View.GONE) : (View.VISIBLE));
                // read orderDetail.incrementId == 0 ? View.GONE : View.VISIBLE
                incrementIdVisibility = ((orderDetailGetIncrementIdEqual0) ? (View.GONE) : (View.VISIBLE));
                // read orderDetail.billingMethod.empty ? View.GONE : View.VISIBLE
                billingMethodVisibility = ((billingMethodEmptyBillingMethod) ? (View.GONE) : (View.VISIBLE));
                // read orderDetail.orderDate.empty ? View.GONE : View.VISIBLE
                orderDateVisibility = ((orderDateEmptyOrderDate) ? (View.GONE) : (View.VISIBLE));
                // read orderDetail.shippingMethod.empty ? View.GONE : View.VISIBLE
                shippingMethodVisibility = ((shippingMethodEmptyShippingMethod) ? (View.GONE) : (View.VISIBLE));
                // read orderDetail.shippingAddress.empty ? View.GONE : View.VISIBLE
                shippingAddressVisibility = ((shippingAddressEmptyShippingAddress) ? (View.GONE) : (View.VISIBLE));


            // Each nested total is read only when present; a missing one keeps a null title, a
            // null value and an unformatted value of 0.
            if (shipping != null) {
                // read orderDetail.totals.shipping.title
                shippingGetTitle = shipping.getTitle();
                // read orderDetail.totals.shipping.value
                shippingGetValue = shipping.getValue();
                // read orderDetail.totals.shipping.getUnformatedValue
                shippingGetUnformatedValue = shipping.getUnformatedValue();
            }
            if (subtotal != null) {
                subtotalGetTitle = subtotal.getTitle();
                subtotalGetValue = subtotal.getValue();
                subtotalGetUnformatedValue = subtotal.getUnformatedValue();
            }
            if (tax != null) {
                taxGetUnformatedValue = tax.getUnformatedValue();
                taxGetTitle = tax.getTitle();
                taxGetValue = tax.getValue();
            }
            // The discount object is typed as Tax and is read the same way as the tax.
            if (discount != null) {
                discountGetTitle = discount.getTitle();
                discountGetUnformatedValue = discount.getUnformatedValue();
                discountGetValue = discount.getValue();
            }
            if (grandTotal != null) {
                grandTotalGetValue = grandTotal.getValue();
                grandTotalGetUnformatedValue = grandTotal.getUnformatedValue();
                grandTotalGetTitle = grandTotal.getTitle();
            }
            // read orderDetail.totals.shipping.getUnformatedValue == 0d
            shippingGetUnformatedValueEqual0 = (shippingGetUnformatedValue) == (0d);
            // read orderDetail.totals.subtotal.getUnformatedValue == 0d
            subtotalGetUnformatedValueEqual = (subtotalGetUnformatedValue) == (0d);
            // read orderDetail.totals.tax.getUnformatedValue == 0d
            taxGetUnformatedValueEqual0 = (taxGetUnformatedValue) == (0d);
            // read orderDetail.totals.discount.getUnformatedValue == 0d
            discountGetUnformatedValueEqual = (discountGetUnformatedValue) == (0d);
            // read orderDetail.totals.grandTotal.getUnformatedValue == 0d
            grandTotalGetUnformatedValueEqual = (grandTotalGetUnformatedValue) == (0d);
            // Row visibility comes from the unformatted float, not from the display string: only
            // exactly 0.0 hides a row. Example: a tax of 0.0f makes taxRowVisibility GONE, 1.25f
            // makes it VISIBLE, and a discount of -5.0f is not 0, so its row stays VISIBLE.
            if((dirtyFlags & 0x5L) != 0) {
                if(shippingGetUnformatedValueEqual0) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(subtotalGetUnformatedValueEqual) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(taxGetUnformatedValueEqual0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(discountGetUnformatedValueEqual) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(grandTotalGetUnformatedValueEqual) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read orderDetail.totals.tax.getUnformatedValue == 0d ? View.GONE : View.VISIBLE
            taxRowVisibility = ((taxGetUnformatedValueEqual0) ? (View.GONE) : (View.VISIBLE));
            // read orderDetail.totals.discount.getUnformatedValue == 0d ? View.GONE : View.VISIBLE
            discountRowVisibility = ((discountGetUnformatedValueEqual) ? (View.GONE) : (View.VISIBLE));
            // read orderDetail.totals.grandTotal.getUnformatedValue == 0d ? View.GONE : View.VISIBLE
            grandTotalRowVisibility = ((grandTotalGetUnformatedValueEqual) ? (View.GONE) : (View.VISIBLE));
            // read orderDetail.totals.shipping.getUnformatedValue == 0d ? View.GONE : View.VISIBLE
            shippingRowVisibility = ((shippingGetUnformatedValueEqual0) ? (View.GONE) : (View.VISIBLE));
            // read orderDetail.totals.subtotal.getUnformatedValue == 0d ? View.GONE : View.VISIBLE
            subtotalRowVisibility = ((subtotalGetUnformatedValueEqual) ? (View.GONE) : (View.VISIBLE));
        }
        // Views are written only after all values are derived; a presenter-only pass touches none
        // of them.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextResourcesGetStringTitleActivityOrderNoXOrderDetailGetIncrementId);
            this.titleText.setVisibility(incrementIdVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingMethodView, shippingMethod);
            this.shippingMethodView.setVisibility(shippingMethodVisibility);
            // The billing method label and its value share one visibility, as do the shipping
            // method, shipping address and billing address label and value pairs below.
            this.billingMethodLabel.setVisibility(billingMethodVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.billingMethodView, billingMethod);
            this.billingMethodView.setVisibility(billingMethodVisibility);
            this.subtotalRow.setVisibility(subtotalRowVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalTitle, subtotalGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalValue, subtotalGetValue);
            this.shippingRow.setVisibility(shippingRowVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingTitle, shippingGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingValue, shippingGetValue);
            this.discountRow.setVisibility(discountRowVisibility);
            // The divider follows the title's visibility, so both disappear when incrementId is 0.
            this.divider.setVisibility(incrementIdVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountTitle, discountGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountValue, discountGetValue);
            this.taxRow.setVisibility(taxRowVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taxTitle, taxGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taxValue, taxGetValue);
            this.grandTotalRow.setVisibility(grandTotalRowVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.grandTotalTitle, grandTotalGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.grandTotalValue, grandTotalGetValue);
            // Shown only when canReorder is true; otherwise GONE.
            this.reorderButton.setVisibility(reorderButtonVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDateView, orderDateViewResourcesGetStringPlacedOnXdateOrderDate);
            this.orderDateView.setVisibility(orderDateVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, statusLabel);
            this.statusView.setVisibility(statusLabelVisibility);
            // The status label also goes to BindingAdapterUtils.setOrderStatusBackground,
            // including when it is null or empty.
            BindingAdapterUtils.setOrderStatusBackground(this.statusView, statusLabel);
            this.shippingAddressLabel.setVisibility(shippingAddressVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingAddressView, shippingAddress);
            this.shippingAddressView.setVisibility(shippingAddressVisibility);
            this.billingAddressLabel.setVisibility(billingAddressVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.billingAddressView, billingAddress);
            this.billingAddressView.setVisibility(billingAddressVisibility);
            this.shippingMethodLabel.setVisibility(shippingMethodVisibility);
        }
        // Only a pass carrying 0x4, from the constructor or a later invalidateAll(), attaches the
        // listener; order and presenter changes don't reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.reorderButton.setOnClickListener(mReorderListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // presenter
        OrderDetailHandler presenter = mPresenter;
        // orderDetail != null
        boolean orderDetailJavaLangObjectNull = false;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter != null && orderDetail != null
        boolean presenterAndOrderDetailNotNull = false;
        int orderDetailGetIncrementId = 0;
        // Both fields are read when the click happens, so the click uses whatever order and
        // presenter were set last, even if no pass has run since.
        OrderDetailResponseData orderDetail = mOrderDetail;

        orderDetailJavaLangObjectNull = (orderDetail) != (null);
        presenterJavaLangObjectNull = (presenter) != (null);
        presenterAndOrderDetailNotNull = (presenterJavaLangObjectNull) && (orderDetailJavaLangObjectNull);
        // sourceId is not checked; the only listener created uses id 1. A click with no presenter
        // or no order does nothing.
        if (presenterAndOrderDetailNotNull) {
            if (orderDetail != null) {
                // read orderDetail.incrementId
                orderDetailGetIncrementId = orderDetail.getIncrementId();
            }

            // The handler receives the clicked view and the order's incrementId, which is 0 only
            // if the order reports 0.
            presenter.onClickReorder(callbackArg_0, orderDetailGetIncrementId);
        }
    }
}
