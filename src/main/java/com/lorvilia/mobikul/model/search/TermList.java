package com.lorvilia.mobikul.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One popular search term of the store; popular terms come with a bigger text size (pixels).
 */
public class TermList {
    @SerializedName("term")
    @Expose
    private String term;
    @SerializedName("textSize")
    @Expose
    private float textSize;

    public String getTerm() {
        return term;
    }

    public float getTextSize() {
        return textSize;
    }
}
