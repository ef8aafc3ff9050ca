/*
 * One tag suggestion parsed by Gson, holding only its label text, which is null when absent.
 */
package com.lorvilia.mobikul.model.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuggestionTagData {
    @SerializedName("label")
    @Expose
    private String label;

    public String getLabel() {
        return label;
    }
}
