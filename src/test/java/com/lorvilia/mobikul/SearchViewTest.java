/*
 * Robolectric tests of the search view that the home screen opens from its toolbar, run against
 * the TestStore started once for the class. Each test opens the search through openSearch and then
 * drives the view through its data binding. Typing fetches tag and product suggestions from the
 * store, a tag fills the query, a product opens its page, and the keyboard's search action opens
 * the catalog. The voice button hands off to a speech recognizer whose result fills the query, and
 * the back button closes the view.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.databinding.MaterialSearchViewBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchViewTest {

    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    /** The home screen with its search opened from the toolbar. */
    private static HomeActivity openSearch() {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The toolbar search is opened only after the home screen has its store data.
        TestStore.waitUntil(() -> activity.homeData != null);
        shadowOf(activity).clickMenuItem(R.id.action_search);
        // Runs the work the menu click posted to the main looper, so the search view is open
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Lays the recycler out so its rows exist, then returns their texts in row order. Each row
     * must itself be a TextView.
     */
    private static List<String> texts(RecyclerView recycler) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void typingShowsTheStoresSuggestionsAndATagFillsTheQuery() throws Exception {
        HomeActivity activity = openSearch();
        final MaterialSearchViewBinding search = activity.binding.searchView.binding;
        assertEquals(View.VISIBLE, search.searchLayout.getVisibility());
        // No speech recognizer is registered here, so the voice button stays hidden; the voice
        // test registers one and sees it shown.
        assertEquals(View.GONE, search.voiceButton.getVisibility());

        search.searchInput.setText("dr");
        // Half a second plus an idle looper gives any delayed lookup time to run; a still-null
        // adapter shows that two letters fetch nothing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(search.tagsRecyclerView.getAdapter());

        search.searchInput.setText("dre");
        // With three letters the store answers. The products adapter being set marks that answer
        // as handled, and both lists are then read in the store's order.
        TestStore.waitUntil(() -> search.productsRecyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("dress", "summer dress", "evening dress"), texts(search.tagsRecyclerView));
        assertEquals(Arrays.asList("Blue Summer Dress", "Red Evening Dress"), texts(search.productsRecyclerView));

        // Row 1 is "summer dress"; tapping a tag copies its text into the input.
        search.tagsRecyclerView.getChildAt(1).performClick();
        assertEquals("summer dress", search.searchInput.getText().toString());
    }

    @Test
    public void aProductSuggestionOpensItsPage() {
        HomeActivity activity = openSearch();
        final MaterialSearchViewBinding search = activity.binding.searchView.binding;
        search.searchInput.setText("linen");
        TestStore.waitUntil(() -> search.productsRecyclerView.getAdapter() != null);
        // Called only for its layout, so that row 0 exists.
        texts(search.productsRecyclerView);
        search.productsRecyclerView.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProductActivity.class.getName(), started.getComponent().getClassName());
        // "linen" matches the store's product 5; its id and name travel to the product page as
        // extras.
        assertEquals(5, started.getIntExtra("productId", 0));
        assertEquals("Linen Shirt", started.getStringExtra("productName"));
    }

    @Test
    public void submittingOpensTheCatalogWithTheQueryAndClosesTheSearch() {
        HomeActivity activity = openSearch();
        MaterialSearchViewBinding search = activity.binding.searchView.binding;
        search.searchInput.setText("shirt");
        // Fires the keyboard's search key as the input method would.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, started.getAction());
        assertEquals("shirt", started.getStringExtra(SearchManager.QUERY));
        assertFalse(activity.binding.searchView.isOpen());
    }

    @Test
    public void theVoiceButtonAsksTheRecognizerAndItsResultFillsTheQuery() {
        // Registering an activity for ACTION_RECOGNIZE_SPEECH before the home screen is built lets
        // the search view find a recognizer and show its voice button.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech.recognizer";
        recognizer.activityInfo.name = "speech.recognizer.RecognizeActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        HomeActivity activity = openSearch();
        MaterialSearchViewBinding search = activity.binding.searchView.binding;
        assertEquals(View.VISIBLE, search.voiceButton.getVisibility());

        search.voiceButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // The recognizer is started for a result with request code 42.
        assertEquals(42, asked.requestCode);

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("straw hat")));
        // receiveResult delivers the answer to the home screen as RESULT_OK for the asked intent,
        // and its single phrase lands in the input.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals("straw hat", search.searchInput.getText().toString());
    }

    @Test
    public void theBackButtonClosesTheSearch() {
        HomeActivity activity = openSearch();
        MaterialSearchViewBinding search = activity.binding.searchView.binding;
        search.backButton.performClick();
        // isOpen turns false at once, but the layout is hidden only after the closing work has run
        // on the looper, so a full second is idled first.
        assertFalse(activity.binding.searchView.isOpen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, search.searchLayout.getVisibility());
    }
}
