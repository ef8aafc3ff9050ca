/*
 * Applies a suggested tag by putting its label into the home screen's search view. Any other host
 * context gets no action.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;

import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.model.extra.SuggestionTagData;

public class SuggestionTagHandler {
    private Context context;
    private final SuggestionTagData tag;

    public SuggestionTagHandler(Context hostActivityContext, SuggestionTagData tag) {
        this.context = hostActivityContext;
        this.tag = tag;
    }

    public void applyTagFilter() {
        if (context instanceof HomeActivity) {
            HomeActivity homeActivity = ((HomeActivity) context);
            // Passing false fills in the query text without submitting it.
            homeActivity.binding.searchView.setQuery(tag.getLabel(), false);
        } else if (context instanceof CatalogProductActivity) {
        }
    }
}
