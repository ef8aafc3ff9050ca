/*
 * Holds one cart line as Gson fills it from the store's cart answer: the line and product ids, the
 * name, the thumbnail, the price and subtotal as formatted text, and the quantity.
 */
package com.lorvilia.mobikul.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of the cart. The quantity is text, as the row's quantity field shows and edits it.
 */
public class CartItem {
    /**
     * The cart line's own id, distinct from productId; CartDetailsResponse.getItemIds sends this
     * one when the cart is updated.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("productId")
    @Expose
    private int productId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("thumbNail")
    @Expose
    private String thumbNail;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("subTotal")
    @Expose
    private String subTotal;
    @SerializedName("qty")
    @Expose
    private String qty;

    public int getId() {
        return id;
    }

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public String getPrice() {
        return price;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getQty() {
        return qty;
    }

    /**
     * The only setter: an edited quantity stays here until CartDetailsResponse.getItemQtys reads
     * it back, at the same index as the line's id.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }
}
