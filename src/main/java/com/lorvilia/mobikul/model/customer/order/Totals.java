/*
 * Gson reads an order's totals block into the cart package's Subtotal, Shipping, Tax and
 * GrandTotal types, so order and cart totals share one shape.
 */
package com.lorvilia.mobikul.model.customer.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.cart.GrandTotal;
import com.lorvilia.mobikul.model.cart.Shipping;
import com.lorvilia.mobikul.model.cart.Subtotal;
import com.lorvilia.mobikul.model.cart.Tax;

/**
 * The totals of an order.
 */
public class Totals {
    @SerializedName("subtotal")
    @Expose
    private Subtotal subtotal;
    @SerializedName("shipping")
    @Expose
    private Shipping shipping;
    @SerializedName("tax")
    @Expose
    private Tax tax;
    /**
     * The discount line is parsed with the Tax type, so only the fields that Tax declares are
     * picked up from it. The field is null when the key is absent.
     */
    @SerializedName("discount")
    @Expose
    private Tax discount;
    @SerializedName("grandTotal")
    @Expose
    private GrandTotal grandTotal;

    public Subtotal getSubtotal() {
        return subtotal;
    }

    public Shipping getShipping() {
        return shipping;
    }

    public Tax getTax() {
        return tax;
    }

    public Tax getDiscount() {
        return discount;
    }

    public GrandTotal getGrandTotal() {
        return grandTotal;
    }
}
