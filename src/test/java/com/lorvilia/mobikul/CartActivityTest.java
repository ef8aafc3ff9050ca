/*
 * Robolectric tests drive CartActivity against TestStore, a local store server started once for
 * the class. Each test writes a customerId or quoteId into the customerPreference file, seeds that
 * cart with putCart as productId and quantity pairs, and opens the screen. It then clicks views
 * found by their visible text and checks the store's JSON state or the texts, dialogs, toasts and
 * intents the activity produced. TestStore.with runs a block while the store answers in a named
 * failure mode.
 */
package com.lorvilia.mobikul;

import static com.lorvilia.mobikul.TestStore.putCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CartActivity;
import com.lorvilia.mobikul.activity.CheckoutActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.LoginActivity;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.databinding.CartItemBinding;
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
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * Runs once before any test. items, coupon and the wishlist test call TestStore.start() again
     * only to reach its state().
     */
    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    /**
     * commit() writes synchronously, so the value is in the preferences before the activity that
     * reads it is built.
     */
    private static void putCustomerPreference(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Builds the activity through setup(), then blocks until OkHttp has no running call and the
     * main looper is idle. The last clause also accepts a hidden mainContainer, because an empty
     * cart is recognized that way rather than by an adapter.
     */
    private static ActivityController<CartActivity> openCart(Intent intent) {
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class, intent).setup();
        final CartActivity activity = controller.get();
        // both loads (onCreate and onResume) answered and handled
        TestStore.waitUntil(() -> ((OkHttpClient) RetrofitClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle()
                && (activity.getBinding().cartItemsRecyclerView.getAdapter() != null
                || activity.getBinding().mainContainer.getVisibility() == View.GONE));
        return controller;
    }

    private static CartActivity openCart() {
        return openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).get();
    }

    /**
     * Joins the text of every TextView under view depth first, each followed by a | and hidden
     * views included. A cart row gives Blue Summer Dress|$39.00|-|2|+|$78.00|, which is the string
     * the toolbar test matches with startsWith.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The visible view under root that shows this text. */
    private static View find(View view, String text) {
        // The text must match exactly and isShown() must be true, so a label inside a hidden
        // container is skipped and the search goes on to later siblings.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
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

    private static void click(View root, int stringId) {
        // Drains pending main-thread work first, so a dialog or list posted by a previous step is
        // on screen before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, root.getContext().getString(stringId));
        assertNotNull(root.getContext().getString(stringId), view);
        view.performClick();
    }

    /**
     * The list is measured and laid out by hand at 1080 by 2000 so that view holders exist.
     * Without a layout, findViewHolderForAdapterPosition can return null and the itemView read
     * below would throw.
     */
    private static CartItemBinding row(CartActivity activity, int position) {
        activity.getBinding().cartItemsRecyclerView.measure(0, 0);
        activity.getBinding().cartItemsRecyclerView.layout(0, 0, 1080, 2000);
        return DataBindingUtil.getBinding(activity.getBinding().cartItemsRecyclerView
                .findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Clicks confirm_button on the latest dialog, so it must follow the click that opened the
     * confirmation.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    }

    /**
     * Holds the state object's monitor while taking a deep copy, so a poll in waitUntil gets a
     * snapshot instead of the live array.
     */
    private static JsonArray items(JsonObject cart) {
        synchronized (TestStore.start().state()) {
            return cart.getAsJsonArray("items").deepCopy();
        }
    }

    /**
     * Null when the cart has no couponCode key, which is how cancelCouponRemovesIt sees that the
     * coupon is gone.
     */
    private static String coupon(JsonObject cart) {
        synchronized (TestStore.start().state()) {
            return cart.has("couponCode") ? cart.get("couponCode").getAsString() : null;
        }
    }

    /**
     * getNextStartedActivity consumes the intent, so each start can be asserted only once.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        TestStore.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the click and waits until its answer is handled: the wait dialog closed and the text shown. */
    private static void answered(CartActivity activity, Runnable click, String text) {
        click.run();
        // Taken right after the click, so the click must open the wait dialog. Otherwise this is
        // an older dialog and the isShowing check proves nothing.
        Dialog wait = ShadowDialog.getLatestDialog();
        TestStore.waitUntilAnswered();
        assertFalse(wait.isShowing());
        // The text is searched on the activity's window and in the newest dialog, which by now may
        // be the one opened by the answer.
        assertTrue((texts(activity.getWindow().getDecorView()) + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains(text));
    }

    /**
     * Every request-making action during maintenance, including remove and empty after their
     * confirmation, must end with error_request_failed.
     */
    @Test
    public void theCartsRequestsAnsweredWith503OrRefusedShowAnError() {
        putCustomerPreference("customerId", 3);
        putCart("customer/3", 1, 1);
        CartActivity activity = openCart();
        String failed = activity.getString(R.string.error_request_failed);
        TestStore.with("maintenance", () -> {
            answered(activity, () -> click(activity.getBinding().getRoot(), R.string.update_bag), failed);
            activity.getBinding().couponCodeEdit.setText("save10");
            answered(activity, () -> click(activity.getBinding().getRoot(), R.string.apply_coupon), failed);
            answered(activity, () -> {
                click(activity.getBinding().getRoot(), R.string.empty_bag_action);
                confirmDialog();
            }, failed);
            answered(activity, () -> {
                click(row(activity, 0).getRoot(), R.string.remove_item);
                confirmDialog();
            }, failed);
            answered(activity, () -> click(row(activity, 0).getRoot(), R.string.move_to_wishlist), failed);
        });
        // With apiAccessRevoked and a revoked key, an update ends on the generic
        // something_went_wrong text.
        SessionManager.getInstance().setAuthKey("revoked");
        TestStore.with("apiAccessRevoked", () -> answered(activity,
                () -> click(activity.getBinding().getRoot(), R.string.update_bag), activity.getString(R.string.something_went_wrong)));
        // No failing action may start a screen, whereas successful ones start CartActivity again,
        // as the other tests check.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeToolbarCartShowsItemsAndTotals() {
        putCustomerPreference("quoteId", 101);
        // Products 1 and 3 at quantities 2 and 1 give two rows and a count of 3. Product 1's line
        // is 2 × $39.00 = $78.00, which leaves $25.00 for product 3 in the $103.00 subtotal.
        putCart("quote/101", 1, 2, 3, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_cart);
        // The cart is opened from the intent the toolbar click started, so this also checks that
        // the menu item targets CartActivity.
        CartActivity activity = openCart(started(home, CartActivity.class)).get();

        assertEquals(2, activity.getBinding().cartItemsRecyclerView.getAdapter().getItemCount());
        assertTrue(texts(row(activity, 0).getRoot()).startsWith("Blue Summer Dress|$39.00|-|2|+|$78.00|"));
        String screen = texts(activity.getBinding().getRoot());
        assertTrue(screen, screen.contains("Subtotal|$103.00|") && screen.contains("Grand Total|$103.00|"));
        assertEquals(3, activity.getCartCount());
    }

    @Test
    public void changedQuantityIsSentByUpdate() {
        putCustomerPreference("quoteId", 102);
        // One of product 2. Plus makes the quantity 2, and a reloaded grand total of $178.00 means
        // product 2 costs $89.00.
        JsonObject cart = putCart("quote/102", 2, 1);
        ActivityController<CartActivity> controller = openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        CartActivity activity = controller.get();

        row(activity, 0).increaseQtyButton.performClick();
        assertEquals("2", row(activity, 0).quantityEdit.getText().toString());
        click(activity.getBinding().getRoot(), R.string.update_bag);
        TestStore.waitUntil(() -> items(cart).get(0).getAsJsonObject().get("qty").getAsInt() == 2);

        // After the update the activity starts CartActivity again. Handing that intent to
        // newIntent reloads the same instance, whose new totals are then awaited.
        controller.newIntent(started(activity, CartActivity.class));
        TestStore.waitUntil(() -> texts(activity.getBinding().getRoot()).contains("Grand Total|$178.00|"));
    }

    @Test
    public void removeAsksThenRemovesTheItem() {
        putCustomerPreference("quoteId", 103);
        JsonObject cart = putCart("quote/103", 1, 1, 3, 1);
        CartActivity activity = openCart();

        click(row(activity, 0).getRoot(), R.string.remove_item);
        // Still two items, because the remove click only opens the confirmation and the request
        // goes out after confirmDialog.
        assertEquals(2, items(cart).size());
        confirmDialog();
        TestStore.waitUntil(() -> items(cart).size() == 1);
        assertEquals(3, items(cart).get(0).getAsJsonObject().get("productId").getAsInt());
        started(activity, CartActivity.class);
    }

    @Test
    public void signedInCustomerMovesAnItemToTheWishlist() {
        putCustomerPreference("customerId", 1);
        // Product 4 at quantity 2 for signed-in customer 1. The move must empty the cart and carry
        // the quantity over.
        JsonObject cart = putCart("customer/1", 4, 2);
        CartActivity activity = openCart();

        click(row(activity, 0).getRoot(), R.string.move_to_wishlist);
        TestStore.waitUntil(() -> items(cart).size() == 0);
        JsonObject wish = null;
        // Keeps the last wishlist entry for product 4. If none is found, wish stays null and the
        // qty read fails the test.
        for (JsonElement e : TestStore.start().state().getAsJsonObject("wishlists").getAsJsonArray("customer/1")) {
            wish = e.getAsJsonObject().get("productId").getAsInt() == 4 ? e.getAsJsonObject() : wish;
        }
        assertEquals(2, wish.get("qty").getAsInt());
        started(activity, CartActivity.class);
    }

    @Test
    public void guestCannotMoveToWishlist() {
        putCustomerPreference("quoteId", 104);
        JsonObject cart = putCart("quote/104", 4, 1);
        CartActivity activity = openCart();

        // A guest with only a quoteId gets the login_first toast, and the cart keeps its one item.
        click(row(activity, 0).getRoot(), R.string.move_to_wishlist);
        assertEquals(activity.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        assertEquals(1, items(cart).size());
    }

    @Test
    public void emptyCartAsksThenEmptiesIt() {
        putCustomerPreference("quoteId", 105);
        JsonObject cart = putCart("quote/105", 1, 1, 2, 1);
        CartActivity activity = openCart();

        click(activity.getBinding().getRoot(), R.string.empty_bag_action);
        confirmDialog();
        TestStore.waitUntil(() -> items(cart).size() == 0);
        started(activity, CartActivity.class);
    }

    @Test
    public void couponFromTheStoreLowersTheTotal() {
        putCustomerPreference("quoteId", 106);
        // Product 3 at quantity 4 makes $100.00, so the $10.00 off from SAVE10 leaves $90.00,
        // which matches product 3's $25.00 in the toolbar test.
        JsonObject cart = putCart("quote/106", 3, 4);
        ActivityController<CartActivity> controller = openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        CartActivity activity = controller.get();

        activity.getBinding().couponCodeEdit.setText("save10");
        click(activity.getBinding().getRoot(), R.string.apply_coupon);
        // The code is typed as save10, but the store is expected to keep it as SAVE10.
        TestStore.waitUntil(() -> "SAVE10".equals(coupon(cart)));

        controller.newIntent(started(activity, CartActivity.class));
        TestStore.waitUntil(() -> texts(activity.getBinding().getRoot()).contains("Discount (SAVE10)|-$10.00|"));
        assertTrue(texts(activity.getBinding().getRoot()).contains("Grand Total|$90.00|"));
        assertEquals(View.VISIBLE, activity.getBinding().cancelCouponTv.getVisibility());
    }

    @Test
    public void cancelCouponRemovesIt() {
        putCustomerPreference("quoteId", 107);
        JsonObject cart = putCart("quote/107", 3, 1);
        // The coupon is put on the store's cart before the screen opens, so the first load already
        // carries it.
        cart.addProperty("couponCode", "SAVE10");
        CartActivity activity = openCart();

        activity.getBinding().cancelCouponTv.performClick();
        TestStore.waitUntil(() -> coupon(cart) == null);
        started(activity, CartActivity.class);
    }

    @Test
    public void unknownCouponIsRefused() {
        putCustomerPreference("quoteId", 108);
        putCart("quote/108", 3, 1);
        CartActivity activity = openCart();

        activity.getBinding().couponCodeEdit.setText("BOGUS");
        click(activity.getBinding().getRoot(), R.string.apply_coupon);
        // The refusal is read from the dialog's content_text, which must name the code that was
        // sent.
        TestStore.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content_text) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString().contains("BOGUS"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyCartShowsTheEmptyStateWhichLeadsHome() {
        putCustomerPreference("quoteId", 109);
        // No putCart for quote 109, so the store has no items for it and mainContainer is hidden.
        CartActivity activity = openCart();

        assertEquals(View.GONE, activity.getBinding().mainContainer.getVisibility());
        EmptyStateFragment empty = (EmptyStateFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EmptyStateFragment.class.getSimpleName());
        TestStore.waitUntil(() -> texts(empty.getView()).contains(activity.getString(R.string.empty_bag)));
        click(empty.getView(), R.string.continue_shopping);
        Intent home = started(activity, HomeActivity.class);
        // assertEquals on the whole flag set means the home intent carries exactly these two flags
        // and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void guestChoosesInTheBottomSheetSignedInGoesToCheckout() {
        putCustomerPreference("quoteId", 110);
        // Guest cart of product 5. Because getBooleanExtra defaults to true, each checkout intent
        // must send isVirtual as false to pass.
        putCart("quote/110", 5, 1);
        CartActivity activity = openCart();

        click(activity.getBinding().getRoot(), R.string.proceed_to_checkout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        click(sheet.getWindow().getDecorView(), R.string.checkout_as_guest);
        assertFalse(started(activity, CheckoutActivity.class).getBooleanExtra("isVirtual", true));

        click(activity.getBinding().getRoot(), R.string.proceed_to_checkout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.sign_in);
        // Sign-in is started for a result, and feeding RESULT_OK back makes the activity go on to
        // checkout.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
        started(activity, CheckoutActivity.class);

        // Once a customerId is stored, the click leads to checkout without any sheet being
        // clicked.
        putCustomerPreference("customerId", 2);
        click(activity.getBinding().getRoot(), R.string.proceed_to_checkout);
        assertFalse(started(activity, CheckoutActivity.class).getBooleanExtra("isVirtual", true));
        // A quantity changed but not yet sent blocks checkout with error_update_cart_to_proceed.
        row(activity, 0).increaseQtyButton.performClick();
        click(activity.getBinding().getRoot(), R.string.proceed_to_checkout);
        assertEquals(activity.getString(R.string.error_update_cart_to_proceed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartWhileTheStoreIsDownOrRefusesShowsAnError() {
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            SessionManager.getInstance().setAuthKey("revoked");
            TestStore.with(flag, () -> {
                Robolectric.buildActivity(CartActivity.class).setup();
                // both loads (onCreate and onResume) answered and handled
                TestStore.waitUntilAnswered();
            });
            // Maintenance shows the app's error_request_failed text, while a refused key on the
            // first load shows the store's own Invalid auth key message.
            String message = flag.equals("maintenance") ? RuntimeEnvironment.getApplication().getString(R.string.error_request_failed) : "Invalid auth key";
            assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        }
    }
}
