/*
 * Holds the Gson-mapped reply to an order save: a reorder flag, a string increment id and a
 * numeric order id, on top of whatever BaseModel carries.
 */
package com.lorvilia.mobikul.model.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

public class SaveOrderResponse  extends BaseModel {
    @SerializedName("canReorder")
    @Expose
    private boolean canReorder;
    @SerializedName("incrementId")
    @Expose
    private String incrementId;
    /**
     * Separate from the string incrementId; it stays 0 if the JSON omits the key, just as
     * canReorder stays false.
     */
    @SerializedName("orderId")
    @Expose
    private int orderId;

    public String getIncrementId() {
        return incrementId;
    }

    public int getOrderId() {
        return orderId;
    }

    public boolean isCanReorder() {
        return canReorder;
    }

    public void setCanReorder(boolean canReorder) {
        this.canReorder = canReorder;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
