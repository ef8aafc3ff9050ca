/*
 * Checks HomeActivity's start drawer against the seeded state of the local store server: the
 * category, store and CMS page lists, what a click on each row opens or switches, and how rows
 * bind after expansion, view reuse and scrolling. The server is started once for the class, and
 * its state is shared by every test, so most expected values are read from that state. Each test
 * builds a fresh HomeActivity through home(), which pumps the main looper until the home answer
 * has arrived, before it touches the drawer's RecyclerViews.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CMSPageDetailsActivity;
import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.SessionManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartDrawerTest {

    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    /**
     * setup() sends the home request, and waitUntil runs the main looper until homeData is set,
     * failing the test if that takes more than 20 seconds.
     */
    private static HomeActivity home() {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestStore.waitUntil(() -> activity.homeData != null);
        return activity;
    }

    /** The row at that position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 800x3000 layout then creates
        // holders for the rows that fit. Without a layout, or for a position outside that area,
        // findViewHolderForAdapterPosition returns null and .itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 800, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static TextView text(RecyclerView list, int position) {
        View row = row(list, position);
        // A row that is itself a TextView is returned as it is. Otherwise its category_name child
        // is looked up, which is null if the row has none.
        return row instanceof TextView ? (TextView) row : row.findViewById(R.id.category_name);
    }

    private static JsonObject seed(String list, int index) {
        // start() returns the server that is already running, so this only reads the shared state.
        // The list name and index must exist, or Gson throws.
        return TestStore.start().state().getAsJsonArray(list).get(index).getAsJsonObject();
    }

    @Test
    public void drawerListsTheStoresCategoriesStoresAndCmsPages() {
        HomeActivity activity = home();
        JsonObject group = seed("storeGroups", 0);
        // Counts the categories whose parentId equals the first store group's rootCategoryId,
        // which is the number of top-level rows the drawer should show before anything is
        // expanded.
        int topCategories = 0;
        for (JsonElement category : TestStore.start().state().getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("parentId").getAsInt() == group.get("rootCategoryId").getAsInt()) {
                topCategories++;
            }
        }

        assertEquals(topCategories, activity.binding.startCategoryRecycler.getAdapter().getItemCount());
        // Category row 0 is compared with the second seeded category, and CMS row 1 with the
        // second seeded page.
        assertEquals(seed("categories", 1).get("name").getAsString(), text(activity.binding.startCategoryRecycler, 0).getText().toString());
        // While collapsed, the store list holds a single row with the first group's name. Clicking
        // it expands the list, which the store-switching tests rely on.
        assertEquals(1, activity.binding.startStoreRecycler.getAdapter().getItemCount());
        assertEquals(group.get("name").getAsString(), text(activity.binding.startStoreRecycler, 0).getText().toString());
        assertEquals(TestStore.start().state().getAsJsonArray("cmsPages").size(), activity.binding.startCmsRecycler.getAdapter().getItemCount());
        assertEquals(seed("cmsPages", 1).get("title").getAsString(), text(activity.binding.startCmsRecycler, 1).getText().toString());
    }

    @Test
    public void categoryOpensTheCatalogWithItsIdAndOneWithChildrenExpands() {
        HomeActivity activity = home();
        RecyclerView categories = activity.binding.startCategoryRecycler;

        // seed: Women (children Dresses, Tops), Men (Shirts), Accessories (id 8, no children)
        row(categories, 2).performClick();
        // getNextStartedActivity removes the intent it returns, so the assertNull further down
        // only sees activities started after this one. Position 2 is Accessories, a category with
        // no children, so it opens the catalog with its id and name.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("categoryId", 0));
        assertEquals("Accessories", intent.getStringExtra("categoryName"));

        // Women has children, so clicking it expands the list instead of opening anything: the 3
        // top rows plus Dresses and Tops make 5 rows.
        row(categories, 0).performClick();
        assertEquals(5, categories.getAdapter().getItemCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After the expansion the order is Women, Dresses, Tops, Men, Accessories, so position 2
        // is Tops. Clicking its name view must open the catalog with id 5.
        text(categories, 2).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("categoryId", 0));
    }

    @Test
    public void storeSwitchReloadsTheHomePageForThatStore() {
        final HomeActivity activity = home();
        // The first click expands the store list. homeData is then cleared, so the wait below can
        // only end on the reload that the switch to store 2 causes.
        row(activity.binding.startStoreRecycler, 0).performClick();
        activity.homeData = null;
        row(activity.binding.startStoreRecycler, 2).performClick();
        TestStore.waitUntil(() -> activity.homeData != null);

        // After the switch, the reloaded home answer, the saved store id and the saved store code
        // must all name the French store.
        assertEquals(2, activity.homeData.getStoreId());
        assertEquals(2, AppUtils.getStoreId(activity));
        assertEquals("fr", AppUtils.getStoreCode(activity));
        row(activity.binding.startStoreRecycler, 0).performClick();
        // Row 2, the current store, must use the accent colour, and row 1 must not.
        int accent = activity.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, text(activity.binding.startStoreRecycler, 2).getCurrentTextColor());
        assertNotEquals(accent, text(activity.binding.startStoreRecycler, 1).getCurrentTextColor());
    }

    @Test
    public void aStoreRowReusedForAnotherStoreIsNoLongerBold() {
        final HomeActivity activity = home();
        RecyclerView stores = activity.binding.startStoreRecycler;
        row(stores, 0).performClick();
        activity.homeData = null;
        row(stores, 2).performClick();
        TestStore.waitUntil(() -> activity.homeData != null);
        // without animations, collapsing and expanding binds French's row to English
        stores.setItemAnimator(null);
        // With no item animator, these three toggles rebind rows right away, so one holder ends up
        // showing a different store than it last showed.
        row(stores, 0).performClick();
        row(stores, 0).performClick();
        row(stores, 0).performClick();

        // Only the current store's row may be bold. A row reused from the bold one must have its
        // style reset to NORMAL.
        assertEquals(Typeface.BOLD, text(stores, 2).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, text(stores, 1).getTypeface().getStyle());
    }

    @Test
    public void cmsPageShowsItsContent() {
        HomeActivity home = home();
        // CMS row 2 must start the detail screen with the third seeded page's id as the identifier
        // extra.
        row(home.binding.startCmsRecycler, 2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        JsonObject page = seed("cmsPages", 2);
        assertEquals(page.get("id").getAsInt(), intent.getIntExtra("identifier", 0));

        // without a valid key the store answers code 3 and the screen asks again with its credentials
        SessionManager.getInstance().setAuthKey("");
        // The intent started from the drawer is replayed, so the detail screen asks for that same
        // page.
        final CMSPageDetailsActivity activity = Robolectric.buildActivity(CMSPageDetailsActivity.class, intent).setup().get();
        final android.webkit.WebView webView = activity.findViewById(R.id.webView);
        // The wait ends once the WebView has received HTML through loadDataWithBaseURL. The page
        // content is then checked by containment rather than equality, and the page title must
        // appear in the action bar.
        TestStore.waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);

        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(page.get("content").getAsString()));
        assertEquals(page.get("title").getAsString(), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void categoriesBelowAnExpandedOneKeepTheirRowsWhenScrolledTo() {
        RecyclerView categories = home().binding.startCategoryRecycler;
        // Expanding Women pushes Men and Accessories down to positions 3 and 4.
        row(categories, 0).performClick();
        // once the expansion has run, a drawer one row high binds each row again as it scrolls in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each pass scrolls one position further and lays the list out only one pixel high. Rows
        // are therefore detached and rebound as they scroll in, and positions 3 and 4 must still
        // carry their own names afterwards.
        for (int i = 0; i < 5; i++) {
            categories.scrollToPosition(i);
            categories.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
            categories.layout(0, 0, 800, 1);
        }
        assertEquals("Men", text(categories, 3).getText().toString());
        assertEquals("Accessories", text(categories, 4).getText().toString());
    }

    @Test
    public void cmsPageWhileTheStoreIsDownOrRefusesTheAppShowsAnError() {
        // The intent is built by hand for page identifier 1, without going through the drawer.
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMSPageDetailsActivity.class).putExtra("identifier", 1);
        // While maintenance is set, the server answers every call with 503. Once the progress
        // dialog has closed, the latest dialog must be an error-type SweetAlertDialog. with()
        // removes the flag in a finally block, even when the assertion fails.
        TestStore.with("maintenance", () -> {
            CMSPageDetailsActivity activity = Robolectric.buildActivity(CMSPageDetailsActivity.class, intent).setup().get();
            TestStore.waitUntil(() -> !activity.progressDialog.isShowing());
            assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        });
        // With a non-empty revoked key and apiAccessRevoked set, the server answers code 3 to the
        // API credentials as well. The retry therefore fails, and the store's message appears in
        // content_text.
        SessionManager.getInstance().setAuthKey("revoked");
        TestStore.with("apiAccessRevoked", () -> {
            CMSPageDetailsActivity activity = Robolectric.buildActivity(CMSPageDetailsActivity.class, intent).setup().get();
            TestStore.waitUntil(() -> !activity.progressDialog.isShowing());
            assertEquals("Invalid auth key", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        });
    }
}
