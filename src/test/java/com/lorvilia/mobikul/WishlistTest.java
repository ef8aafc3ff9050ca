/*
 * Drives WishlistActivty against the local store server. A signed-in customer is set up by putting
 * a wishlist straight into the server's state and the customer id into the app's
 * customerPreference settings. The test then opens the screen, clicks its rows, and reads the
 * outcome back from that state or from dialogs and view texts. An accepted action makes the screen
 * start itself again, and restarted() delivers that intent and waits for the reload. Every read or
 * write of the shared state is done while synchronized on the state object, and reads go through
 * deep copies.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.activity.WishlistActivty;
import com.lorvilia.mobikul.databinding.ItemWishlistBinding;
import com.lorvilia.mobikul.fragment.EmptyStateFragment;
import com.lorvilia.mobikul.helper.SessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    /**
     * Signs this customer in with a wishlist of these products (qty 1 each) in the stand-in. Each
     * test has its own customer, as the stand-in's state outlives a test.
     */
    private static JsonArray signInWithWishlist(int customerId, int... productIds) {
        // Item ids are customerId * 100 + i, so customer 31 with products 1 and 3 gets items 3100
        // and 3101. Ids of different customers stay apart while a wishlist has fewer than 100
        // items.
        JsonArray items = new JsonArray();
        for (int i = 0; i < productIds.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", customerId * 100 + i);
            item.addProperty("productId", productIds[i]);
            item.addProperty("qty", 1);
            item.addProperty("description", "");
            items.add(item);
        }
        synchronized (TestStore.start().state()) {
            // The key "customer/<id>" replaces any wishlist this customer had before.
            TestStore.start().state().getAsJsonObject("wishlists").add("customer/" + customerId, items);
        }
        // commit() writes synchronously, so an activity built right after this already reads the
        // new customerId.
        RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit().putInt("customerId", customerId).commit();
        // The returned array is the same object the server holds, so callers see its later changes
        // by reading it through copy().
        return items;
    }

    private static JsonArray copy(JsonArray list) {
        synchronized (TestStore.start().state()) {
            // Copying under the lock gives a snapshot that the server cannot change while a caller
            // reads its size or qty.
            return list.deepCopy();
        }
    }

    private static ActivityController<WishlistActivty> open(Intent intent) {
        ActivityController<WishlistActivty> controller = Robolectric.buildActivity(WishlistActivty.class, intent).setup();
        // The wait takes an adapter on the list as the sign that the wishlist answer has been
        // shown.
        TestStore.waitUntil(() -> controller.get().recyclerView.getAdapter() != null);
        return controller;
    }

    private static ActivityController<WishlistActivty> open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), WishlistActivty.class));
    }

    /** An accepted action starts the screen again; delivered to it (single top), it reloads. */
    private static void restarted(ActivityController<WishlistActivty> controller) {
        // The activity started by the accepted action must be the wishlist screen itself.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WishlistActivty.class.getName(), intent.getComponent().getClassName());
        RecyclerView.Adapter<?> before = controller.get().recyclerView.getAdapter();
        // newIntent delivers the intent to the running instance. The wait then ends once the
        // reload has installed a different adapter object.
        controller.newIntent(intent);
        TestStore.waitUntil(() -> controller.get().recyclerView.getAdapter() != before);
    }

    private static ItemWishlistBinding row(WishlistActivty activity, int position) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 4000);
        // The list is measured and laid out at 1080x4000 first, otherwise there is no holder for
        // the position. The row's binding is then fetched from its item view.
        return DataBindingUtil.getBinding(activity.recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String texts(View view) {
        // Collects texts depth-first, each followed by "|", and ignores visibility. "Blue Summer
        // Dress|$39.00|1||" is therefore name, price, quantity and an empty text field. Views that
        // are not text add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static View find(View view, String text) {
        // Returns the first TextView in depth-first order whose text matches exactly, or null, in
        // which case the caller's performClick throws.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void drawerItemShowsTheCustomersWishlistAndARowOpensItsProduct() {
        signInWithWishlist(31, 1, 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A single idle runs the home screen's pending work. This test does not wait for homeData.
        shadowOf(Looper.getMainLooper()).idle();
        home.binding.endNavRecycler.measure(0, 0);
        home.binding.endNavRecycler.layout(0, 0, 800, 2000);
        // The third attached child of the end drawer list is taken to be the wishlist entry. Its
        // click starts the wishlist screen, which open() then builds.
        home.binding.endNavRecycler.getChildAt(2).performClick();
        WishlistActivty activity = open(shadowOf(home).getNextStartedActivity()).get();

        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // Each row starts with the product name. The first row also shows the price, quantity 1
        // and an empty description field.
        assertTrue(texts(row(activity, 0).getRoot()).startsWith("Blue Summer Dress|$39.00|1||"));
        assertTrue(texts(row(activity, 1).getRoot()).startsWith("Striped Cotton Top|"));

        // Clicking row 1 opens product 3, the second wishlist entry.
        row(activity, 1).getRoot().performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(3, product.getIntExtra("productId", 0));
    }

    @Test
    public void theWishlistWhileTheStoreIsDownOrRefusesShowsAnError() {
        signInWithWishlist(37, 1);
        // Both flags are tried in turn, each with the revoked key set before. maintenance must
        // show the app's error_request_failed text, while apiAccessRevoked must show the store's
        // "Invalid auth key". waitUntilAnswered returns only when no HTTP call is running and the
        // main looper is idle.
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            SessionManager.getInstance().setAuthKey("revoked");
            TestStore.with(flag, () -> {
                WishlistActivty activity = Robolectric.buildActivity(WishlistActivty.class).setup().get();
                TestStore.waitUntilAnswered();
                String message = flag.equals("maintenance") ? activity.getString(R.string.error_request_failed) : "Invalid auth key";
                assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
            });
        }
    }

    @Test
    public void changedQuantityAndCommentAreSavedByUpdate() {
        JsonArray items = signInWithWishlist(32, 1);
        ActivityController<WishlistActivty> controller = open();
        WishlistActivty activity = controller.get();

        // Two increases and one decrease from quantity 1 leave 2. The description is typed into
        // the second child of detailLayout, and both values go out with the single update click.
        row(activity, 0).increaseQtyIcon.performClick();
        row(activity, 0).increaseQtyIcon.performClick();
        row(activity, 0).decreaseQtyIcon.performClick();
        ((EditText) row(activity, 0).detailLayout.getChildAt(1)).setText("for my sister");
        row(activity, 0).updateButton.performClick();
        // Polls the server's copy of the item until its qty is 2, then checks that the description
        // was saved by the same update.
        TestStore.waitUntil(() -> copy(items).get(0).getAsJsonObject().get("qty").getAsInt() == 2);
        assertEquals("for my sister", copy(items).get(0).getAsJsonObject().get("description").getAsString());

        restarted(controller);
    }

    @Test
    public void quantityTheStoreRefusesIsNotSaved() {
        signInWithWishlist(33, 1);
        WishlistActivty activity = open().get();

        // Decreasing from quantity 1 asks for 0, which the store refuses. The app must show
        // something_went_wrong and must not start itself again.
        row(activity, 0).decreaseQtyIcon.performClick();
        row(activity, 0).updateButton.performClick();
        TestStore.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.something_went_wrong)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Runs the click and waits until the wait dialog it opened is closed and the error shown. */
    private static void failed(WishlistActivty activity, Runnable click) {
        // The dialog that is latest right after the click is taken to be the wait dialog. The wait
        // then needs that dialog closed and error_request_failed shown in the activity's own
        // window, not in a dialog.
        click.run();
        Dialog wait = ShadowDialog.getLatestDialog();
        TestStore.waitUntil(() -> !wait.isShowing()
                && texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.error_request_failed)));
    }

    @Test
    public void updateRemoveAndAddToCartAnsweredWith503ShowAnError() {
        JsonArray items = signInWithWishlist(36, 1);
        WishlistActivty activity = open().get();
        TestStore.with("maintenance", () -> {
            // Update, remove and add to cart each run under the same maintenance flag. Remove also
            // needs its confirm button pressed before any request goes out.
            failed(activity, () -> row(activity, 0).updateButton.performClick());
            failed(activity, () -> {
                row(activity, 0).deleteIcon.performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
            });
            failed(activity, () -> find(row(activity, 0).getRoot(), activity.getString(R.string.add_to_cart)).performClick());
        });
        // Because all three actions failed, the server still holds the one item and the screen did
        // not start itself again.
        assertEquals(1, copy(items).size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void removeAsksFirstAndAnEmptiedWishlistShowsTheEmptyState() {
        JsonArray items = signInWithWishlist(34, 2);
        ActivityController<WishlistActivty> controller = open();

        // The delete icon only opens a confirm dialog. The item stays on the server until
        // confirm_button is clicked.
        row(controller.get(), 0).deleteIcon.performClick();
        assertEquals(1, copy(items).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        TestStore.waitUntil(() -> copy(items).size() == 0);

        restarted(controller);
        shadowOf(Looper.getMainLooper()).idle();
        // After the reload finds an empty wishlist, the empty-state fragment is looked up by its
        // class's simple name used as a tag. Its texts must begin with the empty headline and the
        // prompt.
        Fragment empty = controller.get().getSupportFragmentManager().findFragmentByTag(EmptyStateFragment.class.getSimpleName());
        assertTrue(texts(empty.getView()).startsWith("Your wishlist is empty|Add items to your wishlist now|"));
    }

    @Test
    public void addToCartMovesTheItemIntoTheCartAndTheCartCountFollows() {
        JsonArray items = signInWithWishlist(35, 4);
        ActivityController<WishlistActivty> controller = open();

        // Adding product 4 to the cart empties the wishlist on the server and creates the cart
        // under "customer/35". That cart is deep-copied under the lock before its first item is
        // read.
        find(row(controller.get(), 0).getRoot(), controller.get().getString(R.string.add_to_cart)).performClick();
        TestStore.waitUntil(() -> copy(items).size() == 0);
        JsonObject cartItem;
        synchronized (TestStore.start().state()) {
            cartItem = TestStore.start().state().getAsJsonObject("carts").getAsJsonObject("customer/35")
                    .getAsJsonArray("items").get(0).getAsJsonObject().deepCopy();
        }
        assertEquals(4, cartItem.get("productId").getAsInt());

        restarted(controller);
        // After the restart the list has no rows, and the cart count reported by the activity is
        // 1.
        assertEquals(0, controller.get().recyclerView.getAdapter().getItemCount());
        assertEquals(1, controller.get().getCartCount());
    }
}
