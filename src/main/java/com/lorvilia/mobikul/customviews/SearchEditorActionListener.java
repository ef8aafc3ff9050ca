/*
 * Editor-action listener for the search field that submits the query for every editor action,
 * whatever actionId or key event arrives. It returns true to mark the action as handled. Instances
 * come from create.
 */
package com.lorvilia.mobikul.customviews;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final MaterialSearchView searchView;

    private SearchEditorActionListener(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    public static TextView.OnEditorActionListener create(MaterialSearchView searchView) {
        return new SearchEditorActionListener(searchView);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchView.submitQuery();
        return true;
    }
}
