/*
 * Collects the values of a search form built at runtime on AdvanceSearchActivity into one JSON
 * object. If any field was filled, it starts the catalog activity class supplied by
 * MobikulApplication, passing that JSON as a string extra. search walks the form's field list by
 * index, finds each field's views by tags of the form "inputType/<i>", and stores an entry keyed
 * by that index with the attribute code, input type and value. The result is kept in the queryJson
 * field, which submitSearch reads, so submitSearch relies on search having rebuilt it first. When
 * nothing was filled, a dialog asks the user to choose an option and nothing is sent.
 */
package com.lorvilia.mobikul.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorvilia.mobikul.activity.AdvanceSearchActivity;
import com.lorvilia.mobikul.helper.MobikulApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSearchHandler {

    /**
     * Replaced by each call to search; submitSearch serialises whatever the most recent call
     * built.
     */
    private JSONObject queryJson;
    private final AdvanceSearchActivity activity;

    public AdvanceSearchHandler(AdvanceSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Called only from search after queryJson has been filled; calling it before any search would
     * hit a null queryJson.
     */
    private void submitSearch() {
        Intent intent = new Intent(activity, ((MobikulApplication) activity.getApplication()).getCatalogActivity());
        intent.putExtra("advanceSearchQueryJSON", queryJson.toString());
        activity.startActivity(intent);
    }

    /**
     * Example: a string field "name" holding "dress" and a price field with from "10" and to empty
     * give
     * {"0":{"code":"name","value":"dress","inputType":"string"},"1":{"code":"price","inputType":"price","value":{"from":"10","to":""}}},
     * and the search is sent because the string field counts as selected.
     */
    public void search(View view) {
        queryJson = new JSONObject();
        boolean somethingSelected = false;

        // The index i is both the suffix used to find a field's views and the key of its entry, so
        // the views must carry tags matching their position in getFieldList.
        for (int i = 0; i < activity.form.getFieldList().size(); i++) {
            try {
                // There is no default branch, so a field whose input type matches none of these
                // cases adds nothing and does not count as selected.
                switch (activity.form.getFieldList().get(i).getInputType()) {
                    case "string":
                        EditText editText = activity.binding.content.findViewWithTag("inputType/" + i);
                        // A string field counts as selected when it is non-blank after trimming,
                        // yet its value is stored untrimmed below.
                        if (!editText.getText().toString().trim().equals("")) {
                            somethingSelected = true;
                        }
                        JSONObject inputTypeString = new JSONObject();
                        inputTypeString.put("code", activity.form.getFieldList().get(i).getAttributeCode());
                        inputTypeString.put("value", editText.getText().toString());
                        inputTypeString.put("inputType", "string");
                        // The entry is added even when the text is empty; only somethingSelected
                        // depends on it being filled.
                        queryJson.put("" + i, inputTypeString);
                        break;

                    case "price":
                        LinearLayout priceLayout = activity.binding.content.findViewWithTag("inputType/" + i);
                        EditText priceFromEditText = priceLayout.findViewWithTag("priceFrom");
                        EditText priceToEditText = priceLayout.findViewWithTag("priceTo");
                        // A price range counts as selected only when both bounds are non-blank; a
                        // single bound is still sent but cannot by itself allow the search.
                        if (!priceFromEditText.getText().toString().trim().equals("") && !priceToEditText.getText().toString().trim().equals("")) {
                            somethingSelected = true;
                        }
                        JSONObject inputTypePrice = new JSONObject();
                        JSONObject priceFromAndTo = new JSONObject();
                        inputTypePrice.put("code", activity.form.getFieldList().get(i).getAttributeCode());
                        inputTypePrice.put("inputType", "price");
                        priceFromAndTo.put("from", priceFromEditText.getText().toString().trim());
                        priceFromAndTo.put("to", priceToEditText.getText().toString().trim());
                        inputTypePrice.put("value", priceFromAndTo);
                        queryJson.put("" + i, inputTypePrice);
                        break;

                    case "select":
                        JSONObject inputTypeSelect = new JSONObject();
                        JSONObject checkOptions = new JSONObject();
                        // Every option gets an entry with the string "true" or "false", and one
                        // checked box is enough to count as selected; options sharing a value
                        // overwrite each other's entry.
                        for (int j = 0; j < activity.form.getFieldList().get(i).getOptions().size(); j++) {
                            // Each option's checkbox is found by the tag
                            // "inputType/<i>/check/<j>", with j its position in the field's option
                            // list.
                            if (((CheckBox) activity.binding.content.findViewWithTag("inputType/" + i + "/check/" + j)).isChecked()) {
                                checkOptions.put(activity.form.getFieldList().get(i).getOptions().get(j).getValue(), "true");
                                somethingSelected = true;
                            } else {
                                checkOptions.put(activity.form.getFieldList().get(i).getOptions().get(j).getValue(), "false");
                            }
                        }
                        inputTypeSelect.put("code", activity.form.getFieldList().get(i).getAttributeCode());
                        inputTypeSelect.put("inputType", "select");
                        inputTypeSelect.put("value", checkOptions);
                        queryJson.put("" + i, inputTypeSelect);
                        break;

                    case "date":
                        LinearLayout dateLayout = activity.binding.content.findViewWithTag("inputType/" + i);
                        EditText textInputEditTextFrom = dateLayout.findViewWithTag("dateFrom");
                        EditText textInputEditTextTo = dateLayout.findViewWithTag("dateTo");
                        // As with price, a date range counts only when both "dateFrom" and
                        // "dateTo" are non-blank after trimming.
                        if (!textInputEditTextFrom.getText().toString().trim().equals("") && !textInputEditTextTo.getText().toString().trim().equals("")) {
                            somethingSelected = true;
                        }
                        JSONObject inputTypeDate = new JSONObject();
                        JSONObject dateFromAndTo = new JSONObject();
                        inputTypeDate.put("code", activity.form.getFieldList().get(i).getAttributeCode());
                        inputTypeDate.put("inputType", "date");
                        dateFromAndTo.put("from", textInputEditTextFrom.getText().toString().trim());
                        dateFromAndTo.put("to", textInputEditTextTo.getText().toString().trim());
                        inputTypeDate.put("value", dateFromAndTo);
                        queryJson.put("" + i, inputTypeDate);
                        break;

                    case "yesno":
                        // yes/no fields are not added to the query
                        break;
                }
            } catch (JSONException e) {
                // A JSONException abandons only the field being built, so its entry is missing,
                // and the loop goes on with the next field.
                e.printStackTrace();
            }
        }
        // The JSON is sent only when at least one field passed its own non-blank or checked test.
        if (somethingSelected) {
            submitSearch();
        } else {
            new SweetAlertDialog(activity).setTitleText("Nothing Selected").setContentText("Please select at least one search option !!!").show();
        }
    }
}
