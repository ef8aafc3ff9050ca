/*
 * Holds one row of an order list, read from JSON keys such as "ship_to", "order_total" and
 * "order_id". There are no setters, so values come only from deserialization.
 */
package com.lorvilia.mobikul.model.customer.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OrderList {

    /**
     * Boxed Boolean, so it stays null when the key is absent instead of defaulting to false.
     * Unboxing getCanReorder in a condition would then throw.
     */
    @Expose
    @SerializedName("canReorder")
    private Boolean canReorder;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("ship_to")
    private String shipTo;
    @Expose
    @SerializedName("order_total")
    private String orderTotal;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * The order number is kept as text. The separate numeric id comes from the "id" key.
     */
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("id")
    private int id;

    public Boolean getCanReorder() {
        return canReorder;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getShipTo() {
        return shipTo;
    }

    public String getStatus() {
        return status;
    }

}
