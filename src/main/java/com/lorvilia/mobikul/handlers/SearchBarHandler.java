/*
 * Forwards the search bar's back, clear and voice buttons to the MaterialSearchView given at
 * construction.
 */
package com.lorvilia.mobikul.handlers;

import android.view.View;

import com.lorvilia.mobikul.customviews.MaterialSearchView;

/**
 * The buttons of the search bar.
 */
public class SearchBarHandler {
    /**
     * The one view that every button acts on, fixed for the handler's life.
     */
    private final MaterialSearchView searchView;

    public SearchBarHandler(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    public void onClickBack(View view) {
        searchView.close();
    }

    public void onClickClear(View view) {
        searchView.setQuery("", false);
    }

    public void onClickVoice(View view) {
        searchView.startVoiceSearch();
    }
}
