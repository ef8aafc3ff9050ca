/*
 * Robolectric tests of the store's search screens, run against the TestStore started once for the
 * class. The drawer test checks which screen each search menu row starts. The search terms test
 * compares the rows with the store's own "searchTerms" state and follows a term into the catalog.
 * The advanced search tests fill the form built from the store's answer, find its inputs by view
 * tags, and read the JSON the catalog is started with. One test repeats the two store-backed
 * screens under the store's "maintenance" and "apiAccessRevoked" flags and reads the error dialog
 * each one shows.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.AdvanceSearchActivity;
import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.SearchTermActivity;
import com.lorvilia.mobikul.helper.SessionManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The start drawer's search menu, the search terms screen and the advanced search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMenuTest {

    @BeforeClass
    public static void startStore() {
        // Started before any test, so each screen built below gets its answers from the store.
        TestStore.start();
    }

    /**
     * A RecyclerView creates its row views only during layout, so tests call this before
     * getChildAt; without it getChildCount stays 0. The 1080 by 2000 bounds must be tall enough
     * for every row a test reads.
     */
    private static void layOut(RecyclerView recycler) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 2000);
    }

    private static AdvanceSearchActivity advanceSearch() {
        final AdvanceSearchActivity activity = Robolectric.buildActivity(AdvanceSearchActivity.class).setup().get();
        // The form is built from the store's answer, so the tag lookups in type would find nothing
        // before it is set.
        TestStore.waitUntil(() -> activity.form != null);
        return activity;
    }

    /** Types into the field with this tag, or into its "from" or "to" input. */
    private static void type(AdvanceSearchActivity activity, String tag, String input, String text) {
        // Tags are "inputType/" plus the field's index. A null input means the tagged view is
        // itself the EditText; otherwise its child tagged with input, such as "priceFrom", is the
        // one typed into.
        View field = activity.binding.content.findViewWithTag(tag);
        ((EditText) (input == null ? field : field.findViewWithTag(input))).setText(text);
    }

    private static TextView term(SearchTermActivity activity, int row) {
        // Each row is a ViewGroup whose first child is the term's TextView; the recycler must
        // already be laid out.
        return (TextView) ((ViewGroup) activity.termRecycler.getChildAt(row)).getChildAt(0);
    }

    @Test
    public void theDrawersSearchMenuOpensTheSearchTermsAndTheAdvancedSearch() {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestStore.waitUntil(() -> activity.homeData != null);
        RecyclerView menu = activity.binding.startSearchRecycler;
        layOut(menu);
        // Row 0 opens the search terms and row 1 the advanced search.
        assertEquals(2, menu.getChildCount());

        menu.getChildAt(0).performClick();
        // getNextStartedActivity also removes the intent it returns, so the next check sees only
        // the second click's start.
        assertEquals(SearchTermActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        assertEquals(AdvanceSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchTermsComeFromTheStoreAndATermOpensTheCatalog() {
        final SearchTermActivity activity = Robolectric.buildActivity(SearchTermActivity.class).setup().get();
        TestStore.waitUntil(() -> activity.termRecycler.getAdapter() != null);
        layOut(activity.termRecycler);
        int i = 0;
        // Rows must follow the store's array order one to one; start() is called here only to read
        // its state.
        for (JsonElement term : TestStore.start().state().getAsJsonArray("searchTerms")) {
            assertEquals(term.getAsJsonObject().get("term").getAsString(), term(activity, i++).getText().toString());
        }
        // the most searched term ("dress") shows in the biggest text
        assertEquals(48f, term(activity, 0).getTextSize(), 0.01);
        assertTrue(term(activity, 3).getTextSize() < term(activity, 0).getTextSize());

        // Row 2 is the store's "sun hat". The catalog gets the plain term as the "searchQueryJSON"
        // extra, not a JSON object.
        activity.termRecycler.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("sun hat", started.getStringExtra("searchQueryJSON"));
    }

    @Test
    public void theSearchTermsAndTheAdvancedSearchWhileTheStoreIsDownOrRefusesShowAnError() {
        // Four runs in all, each screen under each flag, with the revoked auth key set again
        // before each run.
        for (Class<? extends Activity> screen : Arrays.asList(SearchTermActivity.class, AdvanceSearchActivity.class)) {
            for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
                SessionManager.getInstance().setAuthKey("revoked");
                TestStore.with(flag, () -> {
                    Activity activity = Robolectric.buildActivity(screen).setup().get();
                    TestStore.waitUntilAnswered();
                    // Under "maintenance" the screen shows its own request-failed string; under
                    // "apiAccessRevoked" it shows the store's text.
                    String message = flag.equals("maintenance") ? activity.getString(R.string.error_request_failed) : "Invalid auth key";
                    assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
                });
            }
        }
    }

    @Test
    public void theAdvancedSearchSendsTheFilledFormToTheCatalog() throws Exception {
        AdvanceSearchActivity activity = advanceSearch();
        // The query is keyed "0" to "4" by field index: 0 is a name, 2 a price range with
        // "priceFrom" and "priceTo" inputs, 3 a set of checkboxes, 4 a date range, and field 1 is
        // left untouched.
        type(activity, "inputType/0", null, "dress");
        type(activity, "inputType/2", "priceFrom", "10");
        type(activity, "inputType/2", "priceTo", "50");
        ((CheckBox) activity.binding.content.findViewWithTag("inputType/3/check/1")).setChecked(true);
        activity.binding.searchButton.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogProductActivity.class.getName(), started.getComponent().getClassName());
        JSONObject query = new JSONObject(started.getStringExtra("advanceSearchQueryJSON"));
        // These compare whole JSON strings, so they also fix the key order.
        assertEquals("{\"code\":\"name\",\"value\":\"dress\",\"inputType\":\"string\"}", query.getJSONObject("0").toString());
        // An untouched field still sends its entry: an empty value for field 1 and an empty "from"
        // bound for the date range.
        assertEquals("", query.getJSONObject("1").getString("value"));
        assertEquals("{\"from\":\"10\",\"to\":\"50\"}", query.getJSONObject("2").getJSONObject("value").toString());
        assertEquals("{\"11\":\"false\",\"12\":\"true\",\"13\":\"false\"}", query.getJSONObject("3").getJSONObject("value").toString());
        assertEquals("", query.getJSONObject("4").getJSONObject("value").getString("from"));
        assertFalse(query.has("5"));
    }

    @Test
    public void anEmptyOrHalfFilledAdvancedSearchSaysNothingSelected() {
        // Neither click may start the catalog.
        AdvanceSearchActivity activity = advanceSearch();
        activity.binding.searchButton.performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nothing Selected", dialog.getTitleText());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a blank name, one price bound and one date bound count as nothing
        type(activity, "inputType/0", null, "   ");
        type(activity, "inputType/2", "priceFrom", "10");
        type(activity, "inputType/4", "dateTo", "2026-01-01");
        // Dismissed first, so isShowing below can only be true if the second click showed a dialog
        // again.
        dialog.dismiss();
        activity.binding.searchButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
