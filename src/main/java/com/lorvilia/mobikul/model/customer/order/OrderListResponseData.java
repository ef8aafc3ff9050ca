/*
 * Wraps one page of order-list rows together with the total count reported by the server. It also
 * carries a lazyLoading flag that is not read from JSON; its setter raises a property-change
 * notification.
 */
package com.lorvilia.mobikul.model.customer.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

@SuppressWarnings("unused")
public class OrderListResponseData extends BaseModel {

    @Expose
    @SerializedName("orderList")
    private List<OrderList> orderList = null;
    @Expose
    @SerializedName("totalCount")
    private int totalCount;

    /**
     * Has no Gson annotations, so it holds client-side paging state only and is changed through
     * setLazyLoading.
     */
    private boolean lazyLoading;

    public List<OrderList> getOrderList() {
        return orderList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isLazyLoading() {
        return lazyLoading;
    }

    public void setLazyLoading(boolean lazyLoading) {
        this.lazyLoading = lazyLoading;
        // The notification is raised after the assignment, so a listener that reads isLazyLoading
        // sees the new value.
        notifyPropertyChanged(45);
    }
}
