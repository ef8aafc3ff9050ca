package com.lorvilia.mobikul.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An option the customer chooses when adding the product to the cart (a size...): its id, title
 * and the values to choose from.
 */
public class ProductCustomOption {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("values")
    @Expose
    private List<String> values;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getValues() {
        return values;
    }
}
