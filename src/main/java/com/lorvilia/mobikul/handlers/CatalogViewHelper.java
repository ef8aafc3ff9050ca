/*
 * Click handlers for the catalog screen that switch its product list between grid and list and
 * open the sort and filter screens. Sort opens as a dialog fragment. Filter is added into the main
 * container with a back stack entry, so the back button removes it. The methods cast the context
 * to CatalogProductActivity or BaseActivity.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.BaseActivity;
import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.fragment.FilterDialogFragment;
import com.lorvilia.mobikul.fragment.SortDialogFragment;
import com.lorvilia.mobikul.model.catalog.LayeredData;
import com.lorvilia.mobikul.model.catalog.SortingData;

import java.util.ArrayList;
import java.util.List;

/**
 * A class with all helper method for catalog.
 */

public class CatalogViewHelper {

    /**
     * Must be a CatalogProductActivity; every method casts it to reach the recycler view, fragment
     * manager or current filter attributes.
     */
    private Context context;

    public CatalogViewHelper(Context context) {
        this.context = context;
    }

    /**
     * Switches between a two-column grid and a single-column list. The grid is applied when the
     * adapter's getItemViewType(0) returns 1, and the icon is set to the other mode.
     */
    public void toggleLayout(View view) {
        // The clicked view must be an ImageView and the recycler view must have an adapter, or the
        // casts and calls throw; the icon set is the one for switching back.
        if (((CatalogProductActivity) context).getBinding().recyclerView.getAdapter().getItemViewType(0) == 1) {
            ((CatalogProductActivity) context).getBinding().recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            ((ImageView) view).setImageResource(R.drawable.ic_vector_list);
        } else {
            ((CatalogProductActivity) context).getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ((ImageView) view).setImageResource(R.drawable.ic_vector_grid);
        }
    }

    /**
     * A null or empty list only shows a toast; otherwise the list is cast to ArrayList, which
     * throws for another List type, and passed with the activity's current filter attributes.
     */
    public void showSortOptions(List<SortingData> sortingData) {
        if (sortingData == null || sortingData.size() == 0) {
            Toast.makeText(context, R.string.msg_no_sort_data_available, Toast.LENGTH_SHORT).show();
        } else {
            FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
            // The dialog is tagged with its simple class name.
            SortDialogFragment.newInstance((ArrayList<SortingData>) sortingData, ((CatalogProductActivity) context).getFilterAttributes()).show(fm, SortDialogFragment.class.getSimpleName());
        }
    }

    /**
     * A null or empty list only shows a toast; otherwise the list must be an ArrayList for the
     * cast to succeed.
     */
    public void showFilterOptions(List<LayeredData> layeredNavigation) {
                if (layeredNavigation == null || layeredNavigation.isEmpty() || layeredNavigation.size() == 0) {
                    Toast.makeText(context, R.string.msg_no_filter_option_available, Toast.LENGTH_SHORT).show();
                } else {
                    FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                    FilterDialogFragment filterDialogFragment = FilterDialogFragment.newInstance((ArrayList<LayeredData>) layeredNavigation, ((CatalogProductActivity) context).getFilterAttributes());
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    // Added, not replaced, over main_container, so the catalog stays underneath
                    // the filter fragment.
                    fragmentTransaction.add(R.id.main_container, filterDialogFragment, FilterDialogFragment.class.getSimpleName());
                    // The back stack entry is named with the class name plus "backstack"; a back
                    // press pops it and shows the catalog again.
                    fragmentTransaction.addToBackStack(FilterDialogFragment.class.getSimpleName() + "backstack");
                    fragmentTransaction.commit();
                }

    }

}
