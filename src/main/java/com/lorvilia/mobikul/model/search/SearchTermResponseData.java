/*
 * Wraps the popular terms answer: BaseModel's shared fields plus termList, one TermList per term,
 * null when the key is missing.
 */
package com.lorvilia.mobikul.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

/**
 * The store's popular search terms.
 */
public class SearchTermResponseData extends BaseModel {
    @SerializedName("termList")
    @Expose
    private List<TermList> termList;

    public List<TermList> getTermList() {
        return termList;
    }
}
