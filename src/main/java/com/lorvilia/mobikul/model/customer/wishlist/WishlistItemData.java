/*
 * Gson builds one item per wishlist entry. Only qty and description have setters, so those two are
 * changed in place on the parsed object while the rest stay as parsed.
 */
package com.lorvilia.mobikul.model.customer.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product on the customer's wishlist; quantity and comment are edited on the item until the
 * wishlist is saved.
 */
public class WishlistItemData {
    /**
     * id and productId are two separate int keys, and each reads 0 when absent.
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
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Text both when parsed and when set through setQty, so an edited quantity stays a String
     * until a caller parses it.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    /**
     * Overwritten by setDescription, so after an edit the getter returns the edited text rather
     * than the parsed one.
     */
    @SerializedName("description")
    @Expose
    private String description;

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

    public float getRating() {
        return rating;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
