/*
 * Gson reads the suggestion answer in two levels. The outer object holds one suggestProductArray,
 * and its nested class carries the tag list and the product list.
 */
package com.lorvilia.mobikul.model.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvilia.mobikul.model.BaseModel;

import java.util.List;

/**
 * Tags and products that match what is typed in the search view.
 */
public class SearchSuggestionResponse extends BaseModel {
    @SerializedName("suggestProductArray")
    @Expose
    private SuggestProductArray suggestProductArray;

    public SuggestProductArray getSuggestProductArray() {
        return suggestProductArray;
    }

    /**
     * Declared static so Gson can create it without an enclosing SearchSuggestionResponse. Either
     * list is null when its key is absent.
     */
    public static class SuggestProductArray {
        @SerializedName("tags")
        @Expose
        private List<SuggestionTagData> tags;
        @SerializedName("products")
        @Expose
        private List<SuggestionProductData> products;

        public List<SuggestionTagData> getTags() {
            return tags;
        }

        public List<SuggestionProductData> getProducts() {
            return products;
        }
    }
}
