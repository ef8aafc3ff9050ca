/*
 * Robolectric tests run CheckoutActivity against carts seeded into TestStore with putCart and
 * check both the screens and what the store saved. Each step is a fragment tagged with its class's
 * simple name. step(activity) reads the current step as the back-stack depth, and step(activity,
 * class) waits until that fragment has a view. texts() flattens the visible text into a
 * "|"-separated string that the assertions match as substrings. find() and click() look up shown
 * text, and click() idles the main looper before and after it clicks. A customer is signed in by
 * writing customerId to the customerPreference preferences before opening; a guest gets a quoteId
 * there instead.
 */
package com.lorvilia.mobikul;

import static com.lorvilia.mobikul.TestStore.putCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.lorvilia.mobikul.activity.CheckoutActivity;
import com.lorvilia.mobikul.activity.CustomerDashboardActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.OrderDetailActivity;
import com.lorvilia.mobikul.activity.OrderPlacedActivity;
import com.lorvilia.mobikul.databinding.CheckoutBillingShippingBinding;
import com.lorvilia.mobikul.fragment.CheckoutFragment;
import com.lorvilia.mobikul.fragment.OrderReviewFragment;
import com.lorvilia.mobikul.fragment.PaymentMethodFragment;
import com.lorvilia.mobikul.fragment.ShippingMethodFragment;
import com.lorvilia.mobikul.helper.SessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout from a cart in the stand-in store: address, shipping method, payment method, review,
 * place order; and the order placed screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @BeforeClass
    public static void startStore() {
        // Started before any test so the activities' setup requests are answered.
        TestStore.start();
    }

    private static void signIn() {
        // Customer 1's carts and orders live in the store under "customer/1", the key the tests
        // seed and read.
        RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit()
                .putInt("customerId", 1).putString("customerEmail", "jane@example.com").commit();
    }

    private static CheckoutActivity open(boolean isVirtual) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class);
        // Passed as a boxed Boolean. True makes the flow skip the shipping step, as
        // aVirtualCartSkipsShipping checks.
        intent.putExtra("isVirtual", Boolean.valueOf(isVirtual));
        final CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        // The form becomes visible only after the store's address data arrives, so returning any
        // earlier would leave the form empty.
        TestStore.waitUntil(() -> form(activity).checkoutForm.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static CheckoutBillingShippingBinding form(CheckoutActivity activity) {
        return ((CheckoutFragment) activity.getSupportFragmentManager().findFragmentByTag("CheckoutFragment")).getBinding();
    }

    /** The step's view once the store answered and it is shown. */
    private static View step(final CheckoutActivity activity, final Class<? extends Fragment> step) {
        // Polls until the fragment tagged with the class's simple name exists and has built its
        // view, since each step appears only after the store answers.
        TestStore.waitUntil(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(step.getSimpleName());
            return fragment != null && fragment.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(step.getSimpleName()).getView();
    }

    private static String texts(View view) {
        // A TextView adds its text and a "|". For example, a row with "Flat Rate" and "$15.00"
        // gives "Flat Rate|$15.00|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        // Children go depth-first in order, and any child not VISIBLE is skipped with its whole
        // subtree. A View that is neither TextView nor ViewGroup adds "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static View find(View view, String text) {
        // Returns the first TextView found depth-first whose text matches exactly and that isShown
        // (it and every ancestor visible), or null.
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

    private static void click(View root, String text) {
        // Idling first lets pending fragment transactions and layouts finish, so the target text
        // exists. Idling afterwards runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        // The text itself is the failure message, so a missing label names what was sought.
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickContinue(View step) {
        click(step, step.getContext().getString(R.string.checkout_continue));
    }

    private static String message(CheckoutActivity activity) {
        // Reads the whole window, so error text shown anywhere on the screen is included.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(activity.getWindow().getDecorView());
    }

    private static EditText streetLine(RecyclerView street, int line) {
        // Measuring and laying out the street list creates its row views; each row's second child
        // is that street line's EditText.
        street.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        street.layout(0, 0, 1080, 2000);
        return (EditText) ((ViewGroup) street.findViewHolderForAdapterPosition(line).itemView).getChildAt(1);
    }

    private static int step(CheckoutActivity activity) {
        // Back-stack depth is the step number: 1 is the address, then 2 and 3 for the steps after
        // it.
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    private static JsonObject state(String list, String key) {
        // Reads under a lock on the state object and returns a deep copy, so the assertions look
        // at a fixed snapshot.
        synchronized (TestStore.start().state()) {
            return TestStore.start().state().getAsJsonObject(list).get(key).deepCopy().getAsJsonObject();
        }
    }

    @Test
    public void signedInCustomerGoesThroughTheFourStepsToTheOrderPlacedScreen() {
        signIn();
        // putCart takes id and quantity pairs: product 1 twice and product 3 once, as the review's
        // "Qty: 2" and "Qty: 1" show.
        putCart("customer/1", 1, 2, 3, 1);
        CheckoutActivity activity = open(false);

        // A signed-in customer's saved address is preselected as the billing address.
        assertEquals("Jane Doe, 12 Rose Lane, Springfield, Oregon 97403, United States",
                form(activity).billingAddressSpinner.getSelectedItem());
        clickContinue(form(activity).getRoot());

        View shipping = step(activity, ShippingMethodFragment.class);
        // An exact match: the heading, two methods with their prices, and the continue button, in
        // that order.
        assertEquals(activity.getString(R.string.checkout_shipping_method) + "|Flat Rate|$15.00|Free Shipping|$0.00|"
                + activity.getString(R.string.checkout_continue) + "|", texts(shipping));
        click(shipping, "Flat Rate");
        clickContinue(shipping);

        View payment = step(activity, PaymentMethodFragment.class);
        String methods = texts(payment);
        assertTrue(methods, methods.contains("|Check / Money order|Cash On Delivery|") && !methods.contains("PayPal"));
        click(payment, "Cash On Delivery");
        clickContinue(payment);

        View review = step(activity, OrderReviewFragment.class);
        String order = texts(review);
        assertTrue(order, order.contains("Blue Summer Dress|Qty: 2|$39.00|$78.00|Striped Cotton Top|Qty: 1|$25.00|$25.00|"));
        assertTrue(order, order.contains("|Flat Rate - $15.00|") && order.contains("|Cash On Delivery|"));
        // $78.00 + $25.00 gives a subtotal of $103.00, and adding $15.00 Flat Rate shipping gives
        // $118.00.
        assertTrue(order, order.contains("Subtotal|$103.00|Shipping & Handling (Flat Rate)|$15.00|Grand Total|$118.00|"));
        click(review, activity.getString(R.string.checkout_place_order));

        TestStore.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent placed = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPlacedActivity.class.getName(), placed.getComponent().getClassName());
        JsonArray orders = TestStore.start().state().getAsJsonObject("orders").getAsJsonArray("customer/1");
        // The newest order is the last one in customer 1's list; its incrementId must be the one
        // handed to the order placed screen.
        JsonObject saved = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(saved.get("incrementId").getAsString(), placed.getStringExtra("incrementId"));
        assertEquals(15.0, saved.get("shipping").getAsDouble(), 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestsInvalidAddressIsRefusedWithTheFieldErrorsAndAValidOneAccepted() {
        // A guest is identified by quote 201, so the cart is seeded under "quote/201".
        RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit().putInt("quoteId", 201).commit();
        putCart("quote/201", 3, 1);
        CheckoutActivity activity = open(false);
        CheckoutBillingShippingBinding form = form(activity);

        assertTrue(form.billingFirstName.isShown());
        form.billingFirstName.setText("Ann");
        form.billingLastName.setText("Lee");
        // An incomplete email, while telephone, street, city and post code stay empty.
        form.billingEmail.setText("ann@");
        clickContinue(form.getRoot());
        assertTrue(message(activity).contains(activity.getString(R.string.msg_fill_req_field)));
        // The first name was filled, so it alone carries no error among the checked fields.
        assertNull(form.billingFirstName.getError());
        assertEquals("Email is required", form.billingEmail.getError().toString());
        assertEquals("Telephone is required", form.billingTelephone.getError().toString());
        assertEquals("City is required", form.billingCity.getError().toString());
        assertEquals("Zip/Postal Code is required", form.billingPostCode.getError().toString());
        assertEquals("Street Address 1 is required", streetLine(form.billingStreet, 0).getError().toString());
        // The refused form never opened the shipping step.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ShippingMethodFragment"));

        form.billingEmail.setText("ann@example.com");
        form.billingTelephone.setText("5550199");
        streetLine(form.billingStreet, 0).setText("5 Elm Road");
        form.billingCity.setText("Albany");
        form.billingPostCode.setText("12207");
        form.billingStateSpinner.setSelection(1);
        // Lets the state spinner's selection be handled before continuing.
        shadowOf(Looper.getMainLooper()).idle();
        clickContinue(form.getRoot());

        step(activity, ShippingMethodFragment.class);
        JsonObject billing = state("carts", "quote/201").getAsJsonObject("billingAddress");
        assertEquals("ann@example.com", billing.get("email").getAsString());
        assertEquals(43, billing.get("region_id").getAsInt());
        // The street is saved as a two-line array whose unused second line is empty.
        assertEquals("[\"5 Elm Road\",\"\"]", billing.get("street").toString());
    }

    @Test
    public void theBillingAddressReusedForShippingTakesItsCountry() {
        RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit().putInt("quoteId", 202).commit();
        putCart("quote/202", 3, 1);
        CheckoutActivity activity = open(false);
        CheckoutBillingShippingBinding form = form(activity);
        // Country position 1 is France; the shipping address should take it once the billing
        // address is reused.
        form.billingCountrySpinner.setSelection(1);
        click(form.getRoot(), activity.getString(R.string.checkout_ship_to_different_address));
        click(form.getRoot(), activity.getString(R.string.checkout_use_billing_address));

        assertEquals("France", form.shippingCountrySpinner.getSelectedItem());
    }

    @Test
    public void aMissingShippingOrPaymentMethodIsRefusedAndTheStepsGoBack() {
        signIn();
        putCart("customer/1", 5, 1);
        CheckoutActivity activity = open(false);
        clickContinue(form(activity).getRoot());

        View shipping = step(activity, ShippingMethodFragment.class);
        clickContinue(shipping);
        // Continuing without a chosen method shows a message and leaves the depth at 2, with no
        // payment step.
        assertTrue(message(activity).contains(activity.getString(R.string.message_no_shipping_method_chosen)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PaymentMethodFragment"));
        assertEquals(2, step(activity));

        click(shipping, "Flat Rate");
        clickContinue(shipping);
        View payment = step(activity, PaymentMethodFragment.class);
        clickContinue(payment);
        assertTrue(message(activity).contains(activity.getString(R.string.message_no_payment_method_chosen)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OrderReviewFragment"));
        assertEquals(3, step(activity));

        // Tapping the shipping step's header pops back to depth 2 and removes the payment
        // fragment.
        click(activity.getWindow().getDecorView(), activity.getString(R.string.checkout_step_shipping));
        assertEquals(2, step(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PaymentMethodFragment"));
        activity.onBackPressed();
        assertEquals(1, step(activity));
        // Back from the first step closes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVirtualCartSkipsShipping() {
        signIn();
        putCart("customer/1", 9, 1);
        CheckoutActivity activity = open(true);
        // Neither the shipping step header nor the option to ship elsewhere is shown for a virtual
        // cart.
        assertNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.checkout_step_shipping)));
        assertNull(find(form(activity).getRoot(), activity.getString(R.string.checkout_ship_to_different_address)));
        clickContinue(form(activity).getRoot());

        View payment = step(activity, PaymentMethodFragment.class);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ShippingMethodFragment"));
        // Payment is the second step here because shipping was skipped.
        assertEquals(2, step(activity));
        click(payment, "Check / Money order");
        clickContinue(payment);

        String order = texts(step(activity, OrderReviewFragment.class));
        // Product 9 costs $50.00 and no shipping line appears, so the subtotal equals the grand
        // total.
        assertTrue(order, order.contains("Subtotal|$50.00|Grand Total|$50.00|") && !order.contains("Shipping"));
        click(activity.getWindow().getDecorView(), activity.getString(R.string.checkout_step_payment));
        assertEquals(2, step(activity));
        click(activity.getWindow().getDecorView(), activity.getString(R.string.checkout_step_address));
        assertEquals(1, step(activity));
        // Step headers only move back within the flow, so the activity stays open.
        assertFalse(activity.isFinishing());
    }

    /** Runs the click and waits until the wait dialog it opened is closed and the text shown. */
    private static void answered(CheckoutActivity activity, Runnable click, String text) {
        click.run();
        Dialog wait = ShadowDialog.getLatestDialog();
        // The text may be in the activity's window or in the latest dialog's window, so both are
        // searched once the wait dialog has closed.
        TestStore.waitUntil(() -> !wait.isShowing() && (message(activity) + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains(text));
    }

    @Test
    public void eachStepWhileTheStoreIsDownOrRefusesShowsAnErrorAndStays() {
        signIn();
        putCart("customer/1", 9, 1);
        CheckoutActivity activity = open(true);
        String failed = activity.getString(R.string.error_request_failed);
        // Two refused attempts on the address step; each should show its error and leave the flow
        // at step 1.
        TestStore.with("maintenance", () -> answered(activity, () -> clickContinue(form(activity).getRoot()), failed));
        SessionManager.getInstance().setAuthKey("revoked");
        TestStore.with("apiAccessRevoked", () -> answered(activity, () -> clickContinue(form(activity).getRoot()), "Invalid auth key"));
        assertEquals(1, step(activity));

        // Outside any flag the store answers again, and the same continue now works.
        clickContinue(form(activity).getRoot());
        View payment = step(activity, PaymentMethodFragment.class);
        click(payment, "Check / Money order");
        TestStore.with("maintenance", () -> answered(activity, () -> clickContinue(payment), failed));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OrderReviewFragment"));

        // placing the order, and the address step of a checkout opened again
        clickContinue(payment);
        View review = step(activity, OrderReviewFragment.class);
        SessionManager.getInstance().setAuthKey("revoked");
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            String message = flag.equals("maintenance") ? activity.getString(R.string.error_request_failed) : "Invalid auth key";
            TestStore.with(flag, () -> {
                // While the flag is still set, a checkout opened fresh should stop its loading
                // progress and show the same error.
                answered(activity, () -> click(review, activity.getString(R.string.checkout_place_order)), message);
                CheckoutActivity reopened = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
                TestStore.waitUntilAnswered();
                assertEquals(View.GONE, form(reopened).loadingProgress.getVisibility());
                assertTrue(message(reopened).contains(message));
            });
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPlacedOrderIsInTheDashboardsOrdersAndOpensItsDetail() {
        signIn();
        putCart("customer/1", 9, 1);
        CheckoutActivity activity = open(true);
        clickContinue(form(activity).getRoot());
        View payment = step(activity, PaymentMethodFragment.class);
        click(payment, "Check / Money order");
        clickContinue(payment);
        click(step(activity, OrderReviewFragment.class), activity.getString(R.string.checkout_place_order));
        TestStore.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The incrementId passed to the order placed screen is the one the dashboard and the
        // detail must show.
        String incrementId = shadowOf(activity).getNextStartedActivity().getStringExtra("incrementId");

        CustomerDashboardActivity dashboard = Robolectric.buildActivity(CustomerDashboardActivity.class).setup().get();
        RecyclerView orders = DashboardTest.orders(dashboard);
        // The dashboard loads its orders from the store, so this waits for the first row; that row
        // should be the order just placed.
        TestStore.waitUntil(() -> orders.getChildCount() > 0);
        String row = texts(orders.getChildAt(0));
        assertTrue(row, row.startsWith("Order #" + incrementId + "|") && row.contains("|Total: $50.00|"));
        orders.getChildAt(0).performClick();
        // The detail is built from the intent that the dashboard's row click started.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        TestStore.waitUntil(() -> texts(detail.binding.getRoot()).contains("E-Gift Card"));
        String order = texts(detail.binding.getRoot());
        assertTrue(order, order.startsWith("Order #" + incrementId + "|") && order.contains("|E-Gift Card|GC-001|$50.00|Ordered: 1|")
                && order.contains("|Grand Total|$50.00|Reorder|"));
    }

    @Test
    public void theOrderPlacedScreenOpensTheOrderAndGoesHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPlacedActivity.class)
                .putExtra("incrementId", "100000042").putExtra("canReorder", true);
        OrderPlacedActivity activity = Robolectric.buildActivity(OrderPlacedActivity.class, intent).setup().get();

        // The order id line is clickable and opens that order's detail, passing canReorder along.
        click(activity.getWindow().getDecorView(), "Your order ID is 100000042");
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("100000042", order.getStringExtra("incrementId"));
        assertTrue(order.getBooleanExtra("canReorder", false));
        // a guest's order is not the customer's: the store's message shows and nothing is bound
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, order).setup().get();
        // This activity has no signed-in customer, so the store refuses the order and the detail
        // binds no items.
        TestStore.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("The order does not exist.|", texts(ShadowDialog.getLatestDialog().findViewById(R.id.content_text)));
        assertNull(detail.binding.productInfoList.getAdapter());

        click(activity.getWindow().getDecorView(), activity.getString(R.string.continue_shopping));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Compared by equality, so home starts a new task that clears the old one and carries no
        // other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }
}
