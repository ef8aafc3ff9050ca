package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.helper.MobikulApplication;

public class SearchHandler {
    private final Context context;

    public SearchHandler(Context context) {
        this.context = context;
    }

    /**
     * Opens the catalog activity with the given search query.
     *
     * @param view entry view was clicked
     */
    public void launchSearch(View view, String searchQueryJSON) {
        // The target activity class comes from the application object, so it must be a
        // MobikulApplication, or the cast throws ClassCastException.
        Intent searchIntent = new Intent(context, ((MobikulApplication)context.getApplicationContext()).getCatalogActivity());
        // The query string is passed on as given, unparsed.
        searchIntent.putExtra("searchQueryJSON", searchQueryJSON);
        context.startActivity(searchIntent);
    }
}
