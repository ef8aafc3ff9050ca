package com.lorvilia.mobikul.handlers;

import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.helper.MobikulApplication;

/**
 * Actions of the home screen: the search bar, and a section's "view all", which opens the catalog
 * with the section's identifier as its category.
 */
public class HomeActionHandler {
    private final HomeActivity homeActivity;

    public HomeActionHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void toggleSearchBar(View view) {
        if (homeActivity.binding.searchView.isOpen()) {
            homeActivity.binding.searchView.close();
        } else {
            homeActivity.binding.searchView.open();
        }
    }

    public void viewAll(View view, String categoryIdentifier) {
        Intent intent = new Intent(homeActivity, ((MobikulApplication) homeActivity.getApplication()).getCatalogActivity());
        intent.putExtra("categoryName", categoryIdentifier);
        homeActivity.startActivity(intent);
    }
}
