package com.lorvilia.mobikul.model.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One order the store can sort a product list in: an attribute code and a direction.
 */
public class SortingData implements Serializable {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("label")
    @Expose
    private String label;

    public String getCode() {
        return code;
    }

    public String getDirection() {
        return direction;
    }

    public String getLabel() {
        return label;
    }
}
