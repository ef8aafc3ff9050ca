/*
 * Gson fills the four counts from the nested qty object of an OrderItem, and each int reads 0 when
 * its key is missing.
 */
package com.lorvilia.mobikul.model.customer.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How many of an ordered product were ordered, shipped, canceled and refunded.
 */
public class Qty {
    /**
     * The counts are separate fields, and the class ties none of them to ordered.
     */
    @SerializedName("ordered")
    @Expose
    private int ordered;
    @SerializedName("shipped")
    @Expose
    private int shipped;
    @SerializedName("canceled")
    @Expose
    private int canceled;
    @SerializedName("refunded")
    @Expose
    private int refunded;

    public int getOrdered() {
        return ordered;
    }

    public int getShipped() {
        return shipped;
    }

    public int getCanceled() {
        return canceled;
    }

    public int getRefunded() {
        return refunded;
    }
}
