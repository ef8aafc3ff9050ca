/*
 * Shows a plain list dialog of the sort labels from the sortingData argument. A tap builds a
 * two-element JSON array of the chosen order's code and direction. That array goes to the host
 * CatalogProductActivity's loadProducts, together with the filter array parsed back from its
 * string argument. The dialog closes on the tap, as list dialogs do.
 */
package com.lorvilia.mobikul.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.model.catalog.SortingData;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The store's sort orders of the list; the chosen one reloads the list in that order with the
 * filter it was opened with.
 */
public class SortDialogFragment extends DialogFragment {

    public static SortDialogFragment newInstance(ArrayList<SortingData> sortingData, JSONArray filterAttributes) {
        SortDialogFragment fragment = new SortDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("sortingData", sortingData);
        args.putString("filterAttributes", filterAttributes.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<SortingData> sortingData = (ArrayList<SortingData>) getArguments().getSerializable("sortingData");
        // Labels keep the list's order, so the tapped index maps straight back to sortingData.
        String[] labels = new String[sortingData.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = sortingData.get(i).getLabel();
        }
        return new AlertDialog.Builder(getActivity()).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Code name with direction asc, for example, gives ["name","asc"] as the sort
                // argument.
                try {
                    ((CatalogProductActivity) getActivity()).loadProducts(
                            new JSONArray().put(sortingData.get(which).getCode()).put(sortingData.get(which).getDirection()),
                            new JSONArray(getArguments().getString("filterAttributes")));
                } catch (JSONException e) {
                    // A filter string that fails to parse means no reload, though the dialog still
                    // closes.
                    e.printStackTrace();
                }
            }
        }).create();
    }
}
