package com.lorvilia.mobikul.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A rating by name ("Quality"...) and its stars: a seller's average, or a line of the store's
 * rating form, whose stars the customer sets.
 */
public class ProductRatingData {
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private float value;

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
