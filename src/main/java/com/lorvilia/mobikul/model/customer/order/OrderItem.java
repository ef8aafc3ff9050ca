/*
 * Gson builds one OrderItem per product line of an order answer and nests a Qty object for the
 * counts found under the qty key.
 */
package com.lorvilia.mobikul.model.customer.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product of an order: name, SKU, its subtotal and quantities.
 */
public class OrderItem {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sku")
    @Expose
    private String sku;
    /**
     * Held as a String, so any sum or comparison of line totals must parse it first.
     */
    @SerializedName("subTotal")
    @Expose
    private String subTotal;
    @SerializedName("qty")
    @Expose
    private Qty qty;

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public Qty getQty() {
        return qty;
    }
}
