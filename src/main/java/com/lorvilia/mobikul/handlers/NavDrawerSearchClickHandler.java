package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvilia.mobikul.model.search.NavDrawerStartSearchMenuData;

/**
 * A click on an entry of the start drawer's search menu opens the entry's screen.
 */
public class NavDrawerSearchClickHandler {
    private final Context context;

    public NavDrawerSearchClickHandler(Context context) {
        this.context = context;
    }

    public void onClickSearchMenuItem(View view, NavDrawerStartSearchMenuData data) {
        context.startActivity(new Intent(context, data.getActivity()));
    }
}
