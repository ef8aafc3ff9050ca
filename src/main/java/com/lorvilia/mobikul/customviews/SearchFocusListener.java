/*
 * Focus listener for the search input. On gaining focus it shows the soft keyboard for the field
 * and makes the suggestion lists visible. Losing focus does nothing here, since close() hides the
 * lists itself.
 */
package com.lorvilia.mobikul.customviews;

import android.view.View;

import com.lorvilia.mobikul.helper.MessageHelper;

final class SearchFocusListener implements View.OnFocusChangeListener {

    private final MaterialSearchView searchView;

    private SearchFocusListener(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    public static View.OnFocusChangeListener create(MaterialSearchView searchView) {
        return new SearchFocusListener(searchView);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            MessageHelper.showKeyboard(searchView.binding.searchInput);
            searchView.showResults();
        }
    }
}
