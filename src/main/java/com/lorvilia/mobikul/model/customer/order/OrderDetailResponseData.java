/*
 * Holds one order's detail as parsed from a JSON response: its items, billing and shipping methods
 * and addresses, date, status label, increment id, totals and a reorder flag. Callers read it
 * through getters or fill it through setters. Only the two address getters change the stored
 * value: they turn each "<br>" into a newline on every read.
 */
package com.lorvilia.mobikul.model.customer.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

@SuppressWarnings("unused")
public class OrderDetailResponseData extends BaseModel {

    /**
     * Starts as null, so getItems returns null until a list is parsed or passed to setItems.
     */
    @Expose
    @SerializedName("items")
    private List<OrderItem> items = null;
    @Expose
    @SerializedName("billingMethod")
    private String billingMethod;
    /**
     * Starts as an empty string so getBillingAddress can call replace without a null check, unless
     * setBillingAddress stores null.
     */
    @Expose
    @SerializedName("billingAddress")
    private String billingAddress = "";
    @Expose
    @SerializedName("shippingMethod")
    private String shippingMethod = "";
    @Expose
    @SerializedName("shippingAddress")
    private String shippingAddress = "";
    @Expose
    @SerializedName("orderDate")
    private String orderDate = "";
    @Expose
    @SerializedName("statusLabel")
    private String statusLabel = "";
    @Expose
    @SerializedName("incrementId")
    private int incrementId;
    @Expose
    @SerializedName("totals")
    private Totals totals;
    @SerializedName("canReorder")
    private boolean canReorder;


    public String getBillingAddress() {
        // The markup is kept in the field and converted on each read, so "A<br>B" is returned as
        // "A\nB" while setBillingAddress and the field keep the raw text.
        return billingAddress.replace("<br>", "\n");
    }

    public String getBillingMethod() {
        return billingMethod;
    }

    public int getIncrementId() {
        return incrementId;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getShippingAddress() {
        // Same conversion as getBillingAddress. A null stored through setShippingAddress makes
        // this call throw NullPointerException.
        return shippingAddress.replace("<br>", "\n");
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public Totals getTotals() {
        return totals;
    }

    public boolean isCanReorder() {
        return canReorder;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setBillingMethod(String billingMethod) {
        this.billingMethod = billingMethod;
    }

    public void setCanReorder(boolean canReorder) {
        this.canReorder = canReorder;
    }

    public void setIncrementId(int incrementId) {
        this.incrementId = incrementId;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void setTotals(Totals totals) {
        this.totals = totals;
    }


}
