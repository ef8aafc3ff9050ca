package com.lorvilia.mobikul.model.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One filterable attribute of a product list with the values it takes there.
 */
public class LayeredData implements Serializable {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("options")
    @Expose
    private ArrayList<Option> options;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    /**
     * A value of the attribute, sent back as the filter's value, and the number of products with it.
     */
    public static class Option implements Serializable {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("count")
        @Expose
        private int count;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public int getCount() {
            return count;
        }
    }
}
