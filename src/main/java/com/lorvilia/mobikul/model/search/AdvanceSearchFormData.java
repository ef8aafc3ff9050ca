/*
 * Gson parses the form in three levels: fieldList holds FieldData, and each FieldData may hold
 * OptionData. Both nested classes are static, so Gson can build them without an outer instance.
 */
package com.lorvilia.mobikul.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

/**
 * The store's advanced search form: its fields, each of one input type (string, price, select,
 * date or yesno); a select field has options.
 */
public class AdvanceSearchFormData extends BaseModel {
    @SerializedName("fieldList")
    @Expose
    private List<FieldData> fieldList;

    public List<FieldData> getFieldList() {
        return fieldList;
    }

    /**
     * inputType is a plain String that callers must compare against the type names themselves.
     * Nothing here ties options to the select type, so options is simply null wherever the key is
     * absent.
     */
    public static class FieldData {
        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("inputType")
        @Expose
        private String inputType;
        @SerializedName("attributeCode")
        @Expose
        private String attributeCode;
        @SerializedName("options")
        @Expose
        private List<OptionData> options;

        public String getLabel() {
            return label;
        }

        public String getInputType() {
            return inputType;
        }

        public String getAttributeCode() {
            return attributeCode;
        }

        public List<OptionData> getOptions() {
            return options;
        }
    }

    /**
     * label and value are separate strings, so the text shown for an option can differ from the
     * value kept for it.
     */
    public static class OptionData {
        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("value")
        @Expose
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
