package com.lorvilia.mobikul.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import org.json.JSONArray;

import java.util.List;

/**
 * The cart as the store computes it: items, totals, the applied coupon code, and whether every
 * item is virtual (nothing to ship).
 */
public class CartDetailsResponse extends BaseModel {
    @SerializedName("items")
    @Expose
    private List<CartItem> items;
    @SerializedName("subtotal")
    @Expose
    private Subtotal subtotal;
    @SerializedName("discount")
    @Expose
    private Tax discount;
    @SerializedName("grandTotal")
    @Expose
    private GrandTotal grandTotal;
    @SerializedName("couponCode")
    @Expose
    private String couponCode;
    @SerializedName("isVirtual")
    @Expose
    private boolean isVirtual;

    public List<CartItem> getItems() {
        return items;
    }

    public Subtotal getSubtotal() {
        return subtotal;
    }

    public Tax getDiscount() {
        return discount;
    }

    public GrandTotal getGrandTotal() {
        return grandTotal;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public boolean getIsVirtual() {
        return isVirtual;
    }

    /**
     * The item ids and, at the same index in getItemQtys, their quantities as they stand now:
     * what updateCart sends.
     */
    public JSONArray getItemIds() {
        JSONArray ids = new JSONArray();
        for (CartItem item : items) {
            ids.put(item.getId());
        }
        return ids;
    }

    public JSONArray getItemQtys() {
        JSONArray qtys = new JSONArray();
        for (CartItem item : items) {
            qtys.put(item.getQty());
        }
        return qtys;
    }
}
