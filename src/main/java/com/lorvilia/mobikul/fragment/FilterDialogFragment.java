/*
 * Builds its whole view in onCreateView from two arguments: the chosen filters, carried as a JSON
 * array string, and the list's LayeredData attributes. Every click ends in apply. apply gives the
 * host CatalogProductActivity its current sort with a new filter array, then pops the back stack
 * to close this screen. The host therefore has to be that activity.
 */
package com.lorvilia.mobikul.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.databinding.SelectedFilterItemBinding;
import com.lorvilia.mobikul.model.catalog.LayeredData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Over the list: the chosen filters, each with a clear button, then the values of each filterable
 * attribute. Clearing or choosing one reloads the list with the new filter and closes this.
 */
public class FilterDialogFragment extends Fragment {

    public static FilterDialogFragment newInstance(ArrayList<LayeredData> layeredData, JSONArray filterAttributes) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("layeredData", layeredData);
        // The array travels as its string form and is parsed back in onCreateView under the same
        // filterPrices key.
        args.putString("filterPrices", filterAttributes.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        ViewGroup selectedFilters = view.findViewById(R.id.selected_filters);
        ViewGroup filterOptions = view.findViewById(R.id.filter_options);
        try {
            final JSONArray filter = new JSONArray(getArguments().getString("filterPrices"));
            for (int i = 0; i < filter.length(); i++) {
                // attachToRoot is true, so each chosen-filter row goes into selectedFilters
                // directly without an addView call, unlike the option rows below.
                SelectedFilterItemBinding item = DataBindingUtil.inflate(inflater, R.layout.item_catalog_selected_filter, selectedFilters, true);
                item.setSelectedFilter(filter.getJSONObject(i).getString("label"));
                // Copied into a final local so each clear listener remembers its own position.
                final int index = i;
                item.clearFilterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a copy without the cleared entry; clearing index 1 of [a, b, c]
                        // gives [a, c], and the array itself is left unchanged.
                        JSONArray rest = new JSONArray();
                        for (int j = 0; j < filter.length(); j++) {
                            if (j != index) {
                                rest.put(filter.opt(j));
                            }
                        }
                        apply(rest);
                    }
                });
            }
            for (final LayeredData attribute : (ArrayList<LayeredData>) getArguments().getSerializable("layeredData")) {
                // attachToRoot false returns the TextView itself rather than the parent, which the
                // cast needs; it is added by hand after styling.
                TextView heading = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, filterOptions, false);
                heading.setText(attribute.getLabel());
                heading.setTypeface(Typeface.DEFAULT_BOLD);
                filterOptions.addView(heading);
                for (final LayeredData.Option option : attribute.getOptions()) {
                    TextView optionView = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, filterOptions, false);
                    // Shows the value with its product count, e.g. Red (12).
                    optionView.setText(option.getLabel() + " (" + option.getCount() + ")");
                    optionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // JSONArray.put appends to the chosen-filter array itself and
                                // returns it, so the new code, value and label entry is applied
                                // together with those already chosen.
                                apply(filter.put(new JSONObject().put("code", attribute.getCode())
                                        .put("value", option.getId()).put("label", option.getLabel())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    filterOptions.addView(optionView);
                }
            }
        } catch (JSONException e) {
            // A filter string that fails to parse stops the build there; the view is still
            // returned with whatever rows were made before.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Passes the host's current sort back unchanged, so only the filter differs in the reload.
     */
    private void apply(JSONArray filter) {
        CatalogProductActivity activity = (CatalogProductActivity) getActivity();
        activity.loadProducts(activity.getSortData(), filter);
        getFragmentManager().popBackStack();
    }
}
