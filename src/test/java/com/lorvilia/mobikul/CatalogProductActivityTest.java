/*
 * Robolectric tests drive CatalogProductActivity against the products held in TestStore and
 * compare the names the list shows with names looked up in the same store data. Tests open the
 * activity through open(), which sets it up and then blocks until the adapter has items. row()
 * lays the RecyclerView out at a fixed size so rows exist for each position, and shown() reads
 * every row's name through it. names() turns product ids into names, so each expected list follows
 * the order of the ids given. Replies from the store are awaited with TestStore.waitUntil, while
 * dialogs opened by a click need the main looper idled first.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CatalogProductActivity;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.databinding.CatalogProductGridItemBinding;
import com.lorvilia.mobikul.databinding.CatalogProductListItemBinding;
import com.lorvilia.mobikul.fragment.FilterDialogFragment;
import com.lorvilia.mobikul.fragment.SortDialogFragment;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.SessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CatalogProductActivityTest {

    @BeforeClass
    public static void startStore() {
        // Started once before any test, so the requests made during setup() have a store to answer
        // them.
        TestStore.start();
    }

    private static Intent intent() {
        // The extras each test adds to this intent decide which list the activity loads.
        return new Intent(RuntimeEnvironment.getApplication(), CatalogProductActivity.class);
    }

    private static CatalogProductActivity open(Intent intent) {
        final CatalogProductActivity activity = Robolectric.buildActivity(CatalogProductActivity.class, intent).setup().get();
        // setup() returns before the store answers, so this waits for the first page. A request
        // that yields no products never meets this wait, which is why the error test builds its
        // activity without open().
        TestStore.waitUntil(() -> activity.getBinding().recyclerView.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static CatalogProductActivity women() {
        // Category 3 named "Women"; the first test pins its list as products 1, 2, 3 and 4 in that
        // order.
        return open(intent().putExtra("categoryId", 3).putExtra("categoryName", "Women"));
    }

    private static View row(CatalogProductActivity activity, int position) {
        RecyclerView list = activity.getBinding().recyclerView;
        // An exact 1080 by 20000 measure gives every row of these short lists room to be laid out.
        // findViewByPosition returns null for a position that was not laid out, and callers would
        // then fail on that null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The names the list shows, top to bottom. */
    private static List<String> shown(CatalogProductActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.getBinding().recyclerView.getAdapter().getItemCount(); i++) {
            // row() lays the list out again for each position, so the names are read from rows
            // bound at that moment.
            names.add(((TextView) row(activity, i).findViewById(R.id.catalog_product_name)).getText().toString());
        }
        return names;
    }

    private static List<String> names(int... ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            // The outer loop runs over the ids, so the names come out in argument order. An id
            // with no matching product adds nothing.
            for (JsonElement product : TestStore.start().state().getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("id").getAsInt() == id) {
                    names.add(product.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        return names;
    }

    private static void idle() {
        // Runs the pending main-looper work, such as the dialog fragment a button click shows, so
        // the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryShowsItsProductsAndThoseOfItsSubcategories() {
        assertEquals(names(1, 2, 3, 4), shown(women()));
    }

    @Test
    public void searchShowsTheProductsNamedByTheQuery() {
        // A search intent carries its text as SearchManager.QUERY; "dress" should match only
        // products 1 and 2.
        Intent intent = intent().setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "dress");
        assertEquals(names(1, 2), shown(open(intent)));
    }

    @Test
    public void advancedSearchShowsTheProductsMatchingTheForm() {
        // The form's JSON is keyed "0", "1": the name contains "shirt" and the price runs from 40
        // with an empty upper bound, which leaves product 6 alone.
        String query = "{\"0\":{\"code\":\"name\",\"value\":\"shirt\",\"inputType\":\"string\"},"
                + "\"1\":{\"code\":\"price\",\"inputType\":\"price\",\"value\":{\"from\":\"40\",\"to\":\"\"}}}";
        assertEquals(names(6), shown(open(intent().putExtra("advanceSearchQueryJSON", query))));
    }

    @Test
    public void viewAllShowsTheHomeSection() {
        // A categoryName of "hotDeals" with no categoryId asks for that home section, expected as
        // products 1, 4 and 8.
        assertEquals(names(1, 4, 8), shown(open(intent().putExtra("categoryName", "hotDeals"))));
    }

    @Test
    public void theListWhileTheStoreIsDownOrRefusesShowsAnError() {
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            // The auth key is set to "revoked" for each flag before the activity is built.
            SessionManager.getInstance().setAuthKey("revoked");
            TestStore.with(flag, () -> {
                // Built directly rather than through open(), because a refused request leaves the
                // list empty.
                CatalogProductActivity activity = Robolectric.buildActivity(CatalogProductActivity.class, intent().putExtra("categoryId", 3)).setup().get();
                TestStore.waitUntilAnswered();
                // Maintenance shows the app's generic failure text, while a revoked key shows the
                // store's own message.
                String message = flag.equals("maintenance") ? activity.getString(R.string.error_request_failed) : "Invalid auth key";
                assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
            });
        }
    }

    @Test
    public void sortReordersTheListAsTheStoreSorts() {
        final CatalogProductActivity activity = women();
        activity.getBinding().sortButton.performClick();
        // The sort dialog is a fragment shown through a transaction, and it only exists after the
        // looper runs.
        idle();
        SortDialogFragment sort = (SortDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SortDialogFragment.class.getSimpleName());
        // "Price: high to low"
        ((AlertDialog) sort.getDialog()).getListView().performItemClick(null, 2, 2);
        // The list reloads after the store answers, so this polls until the order becomes 2, 4, 1,
        // 3.
        TestStore.waitUntil(() -> shown(activity).equals(names(2, 4, 1, 3)));
    }

    @Test
    public void filterNarrowsTheListAndClearingItWidensItAgain() {
        final CatalogProductActivity activity = women();
        activity.getBinding().filterButton.performClick();
        idle();
        // The filter dialog lays out its options as child views, with child 0 the heading.
        ViewGroup options = activity.findViewById(R.id.filter_options);
        // the heading "Price", then "$25.00 - $50.00 (3)" and "$75.00 - $100.00 (1)"
        assertEquals("$75.00 - $100.00 (1)", ((TextView) options.getChildAt(2)).getText().toString());
        // Choosing the range that holds one product should leave only product 2 and close the
        // dialog.
        options.getChildAt(2).performClick();
        TestStore.waitUntil(() -> shown(activity).equals(names(2)));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(FilterDialogFragment.class.getSimpleName()));

        activity.getBinding().filterButton.performClick();
        idle();
        // Reopening the dialog and clearing the filter should bring back all four products of the
        // category.
        activity.findViewById(R.id.clear_filter_iv).performClick();
        TestStore.waitUntil(() -> shown(activity).equals(names(1, 2, 3, 4)));
    }

    @Test
    public void toggleSwitchesBetweenGridAndList() {
        CatalogProductActivity activity = women();
        // The list starts in grid form, so the first toggle gives list rows and the second gives
        // grid rows again; row() re-lays out the list after each toggle.
        activity.getBinding().layoutToggle.performClick();
        assertTrue(DataBindingUtil.getBinding(row(activity, 0)) instanceof CatalogProductListItemBinding);
        activity.getBinding().layoutToggle.performClick();
        assertTrue(DataBindingUtil.getBinding(row(activity, 0)) instanceof CatalogProductGridItemBinding);
    }

    @Test
    public void rowOpensTheProductPageWithTheWholeList() {
        CatalogProductActivity activity = women();
        // Row 1 is product 2. The product page receives all four items plus the index of the
        // tapped one, so it can move between them.
        row(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getParcelableArrayListExtra("productPageDataList").size());
        assertEquals(1, started.getIntExtra("selectedProductnumber", -1));
    }

    @Test
    public void addToCartRaisesTheCartCountAndPutsTheItemInTheStoresCart() {
        final CatalogProductActivity activity = women();
        ArrayList<View> buttons = new ArrayList<>();
        // Row 0's add-to-cart button is found by its label text, not by an id.
        row(activity, 0).findViewsWithText(buttons, activity.getString(R.string.add_to_cart), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        TestStore.waitUntil(() -> activity.getCartCount() == 1);
        // The store keeps guest-style carts under "quote/" followed by the quote id the app holds.
        JsonObject cart = TestStore.start().state().getAsJsonObject("carts")
                .getAsJsonObject("quote/" + AppUtils.getQuoteId(activity));
        assertEquals(1, cart.getAsJsonArray("items").get(0).getAsJsonObject().get("productId").getAsInt());
    }

    private static boolean succeeded() {
        // A success alert that is the latest dialog marks the finished wishlist request.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE;
    }

    @Test
    public void addToWishlistPutsTheProductInTheCustomersWishlist() {
        // Writing customerId 1 to customerPreference makes the app treat the user as signed in.
        // Without it, the last test shows that wishlist taps are refused.
        RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit().putInt("customerId", 1).commit();
        CatalogProductActivity activity = women();
        ((CatalogProductGridItemBinding) DataBindingUtil.getBinding(row(activity, 1))).wishlistIcon.performClick();
        TestStore.waitUntil(CatalogProductActivityTest::succeeded);
        boolean inWishlist = false;
        // Row 1 holds product 2; the loop ORs together a match over every item in customer 1's
        // wishlist.
        for (JsonElement item : TestStore.start().state().getAsJsonObject("wishlists").getAsJsonArray("customer/1")) {
            inWishlist |= item.getAsJsonObject().get("productId").getAsInt() == 2;
        }
        assertTrue(inWishlist);
    }

    /** Runs the click and waits until the wait dialog it opened is closed and the error shown. */
    private static void failed(Runnable click) {
        click.run();
        // Taken right after the click, so this is the wait dialog that the click opened.
        Dialog wait = ShadowDialog.getLatestDialog();
        // The test waits for both conditions, because the error alert only counts once the wait
        // dialog is gone.
        TestStore.waitUntil(() -> !wait.isShowing() && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
    }

    @Test
    public void addToCartAndWishlistAnsweredWith503ShowAnError() {
        RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit().putInt("customerId", 1).commit();
        CatalogProductActivity activity = women();
        // Recorded before the failing calls, so the final assertion shows the failed add left the
        // count unchanged.
        int cartCount = activity.getCartCount();
        ArrayList<View> buttons = new ArrayList<>();
        // Found before maintenance starts, because the row and its label come from a normal load.
        row(activity, 0).findViewsWithText(buttons, activity.getString(R.string.add_to_cart), View.FIND_VIEWS_WITH_TEXT);
        TestStore.with("maintenance", () -> {
            failed(() -> buttons.get(0).performClick());
            failed(() -> ((CatalogProductGridItemBinding) DataBindingUtil.getBinding(row(activity, 1))).wishlistIcon.performClick());
        });
        assertEquals(cartCount, activity.getCartCount());
    }

    @Test
    public void aGuestsWishlistTapIsRefused() {
        CatalogProductActivity activity = women();
        ((CatalogProductGridItemBinding) DataBindingUtil.getBinding(row(activity, 1))).wishlistIcon.performClick();
        assertEquals(activity.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        // No dialog of any kind opened, so the tap never reached a request.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
