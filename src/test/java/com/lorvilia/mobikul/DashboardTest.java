/*
 * Robolectric tests drive the customer dashboard, the address form, the order detail screen and
 * the profile and banner image pickers against TestStore, whose JSON state they read and edit
 * directly to check what the app sent. Each test first writes a signed-in customer into shared
 * preferences and builds activities through Robolectric. It then polls with TestStore.waitUntil
 * until the views or the store state show the expected result. Error tests run steps inside
 * TestStore.with under the "maintenance" or "apiAccessRevoked" flag and read the latest dialog's
 * content_text. The find and texts helpers walk view trees so that assertions can match on shown
 * text.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.CartActivity;
import com.lorvilia.mobikul.activity.CustomerDashboardActivity;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.NewAddressActivity;
import com.lorvilia.mobikul.activity.OrderDetailActivity;
import com.lorvilia.mobikul.fragment.OrderListFragment;
import com.lorvilia.mobikul.fragment.ReviewListFragment;
import com.lorvilia.mobikul.helper.SessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode gives real bitmap pixels, which the banner test needs when it compresses a
 * PNG and later reads a pixel colour back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {

    /**
     * Runs once for the class; the helpers below call TestStore.start() again to reach the state
     * they read and edit.
     */
    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    /**
     * Each call walks state() again, so a polling condition built on it sees later changes to the
     * first customer's entry.
     */
    private static JsonObject customer() {
        return TestStore.start().state().getAsJsonArray("customers").get(0).getAsJsonObject();
    }

    /**
     * commit() writes synchronously, so the id and name are stored before the next activity reads
     * them; the name is built from the store's customer record so it matches what the dashboard
     * shows.
     */
    private static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit()
                .putInt("customerId", 1).putString("customerName",
                        customer().get("firstname").getAsString() + " " + customer().get("lastname").getAsString()).commit();
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is returned so a
     * test can pause and resume the same activity later.
     */
    private static ActivityController<CustomerDashboardActivity> dashboard() {
        return Robolectric.buildActivity(CustomerDashboardActivity.class).setup();
    }

    /**
     * Searches the fragments attached to the dashboard and returns the order list's RecyclerView;
     * it throws AssertionError when no OrderListFragment is attached.
     */
    static RecyclerView orders(CustomerDashboardActivity dashboard) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment) {
                return ((OrderListFragment) fragment).recyclerView;
            }
        }
        throw new AssertionError("no orders tab");
    }

    /**
     * canReorder is passed as a String extra; the wait on an item name means callers get a screen
     * whose order has already loaded.
     */
    private static OrderDetailActivity orderDetail(String incrementId, String canReorder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("incrementId", incrementId).putExtra("canReorder", canReorder);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestStore.waitUntil(() -> texts(detail.binding.getRoot()).contains("Blue Summer Dress"));
        return detail;
    }

    @Test
    public void drawerItemOpensDashboardWithNameAddressesOrdersAndReviews() {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work posted to the main looper so the drawer adapter is filled before the list
        // is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = home.binding.endNavRecycler;
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt returns null.
        menu.measure(0, 0);
        menu.layout(0, 0, 800, 2000);
        // The drawer row at index 1 is expected to open the dashboard, which the next assertion
        // checks.
        menu.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerDashboardActivity.class.getName(), intent.getComponent().getClassName());

        // Starts the dashboard from the intent the drawer fired, so any extras it carries reach
        // the activity.
        CustomerDashboardActivity dashboard = Robolectric.buildActivity(CustomerDashboardActivity.class, intent).setup().get();
        View root = dashboard.findViewById(android.R.id.content);
        // The billing address is one TextView whose lines are joined with newlines: name, street,
        // city with region and postcode, country, then the phone number after "T: ".
        TestStore.waitUntil(() -> texts(root).contains("Order #100000001") && texts(root).contains("Lovely blouse")
                && texts(root).contains("Jane Doe\n12 Rose Lane\nSpringfield, Oregon, 97403\nUS\nT: 5550100"));
        assertTrue(texts(root).contains("Jane Doe"));
        assertTrue(texts(root).contains("Silk Blouse"));
        assertTrue(texts(root).contains("Total: $117.00"));
    }

    @Test
    public void pickedBannerImageIsUploadedAndShown() throws Exception {
        signIn();
        CustomerDashboardActivity dashboard = dashboard().get();
        // The gallery provider serves whatever file this static field points at.
        EndDrawerTest.Gallery.image = new File(dashboard.getCacheDir(), "banner.png");
        // A 40 by 20 bitmap filled with solid blue, saved as a PNG, is the picked image.
        Bitmap blue = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(EndDrawerTest.Gallery.image)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(EndDrawerTest.Gallery.class, "gallery");
        // With read permission already granted, the picker goes straight to the gallery without
        // first asking for permission.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        dashboard.findViewById(R.id.banner_image).performClick();
        // Item 0 of the chooser dialog leads to the gallery; item 1 leads to the camera, as the
        // camera test below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(dashboard).getNextStartedActivityForResult();
        // Hands the activity the picked uri, as the gallery would when it returns.
        shadowOf(dashboard).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/1")));
        // A non-empty bannerImage on the store's customer shows the upload has reached the store.
        TestStore.waitUntil(() -> !customer().get("bannerImage").getAsString().isEmpty());
        ImageView banner = dashboard.findViewById(R.id.banner_image);
        // Only after the upload does the test wait for Glide to put a bitmap into the banner view.
        TestStore.waitUntil(() -> banner.getDrawable() != null && banner.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        int pixel = ((GlideBitmapDrawable) banner.getDrawable().getCurrent()).getBitmap().getPixel(1, 1);
        // Checks the colour with margins instead of exact equality, so decoding or scaling that
        // shifts the channels slightly still passes: a blue channel over 200 and a red channel
        // under 60.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    @Test
    public void newAddressWithoutStreetIsRefusedThenSavedAndListed() {
        signIn();
        ActivityController<CustomerDashboardActivity> controller = dashboard();
        CustomerDashboardActivity dashboard = controller.get();
        // A filled billing address shows the dashboard has finished loading before the add button
        // is pressed.
        TestStore.waitUntil(() -> ((TextView) dashboard.findViewById(R.id.billing_address)).length() > 0);
        dashboard.findViewById(R.id.add_address).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("New Address", intent.getStringExtra("activityTitle"));

        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
        RecyclerView street = form.findViewById(R.id.street);
        // The street list has two rows, one for each street line.
        TestStore.waitUntil(() -> street.getChildCount() == 2);
        // Fills every field except the street, so the first save has only the street to refuse.
        int[] fields = {R.id.first_name, R.id.last_name, R.id.telephone, R.id.city, R.id.region, R.id.postcode, R.id.country};
        for (int field : fields) {
            ((EditText) form.findViewById(field)).setText("Ann");
        }
        // The input is the second child of the first street row.
        EditText firstLine = (EditText) ((ViewGroup) street.getChildAt(0)).getChildAt(1);
        // The address count before saving is the index the new address will take in the store's
        // list.
        int saved = customer().getAsJsonArray("addresses").size();
        form.findViewById(R.id.save_address).performClick();
        assertEquals("Street Address 1 is required", firstLine.getError().toString());

        firstLine.setText("5 Elm Street");
        form.findViewById(R.id.save_address).performClick();
        // The form finishes only after a save is accepted, so this wait marks the save as done.
        TestStore.waitUntil(form::isFinishing);
        JsonObject address = customer().getAsJsonArray("addresses").get(saved).getAsJsonObject();
        assertEquals("5 Elm Street", address.getAsJsonArray("street").get(0).getAsString());
        // Pausing and resuming makes the dashboard show the new entry, listed as "Ann Ann", "5 Elm
        // Street", "Ann, Ann, Ann", "Ann", "T: Ann", one per line.
        controller.pause().resume();
        TestStore.waitUntil(() -> texts(dashboard.findViewById(R.id.additional_addresses)).contains("Ann Ann\n5 Elm Street\nAnn, Ann, Ann\nAnn\nT: Ann"));
    }

    @Test
    public void theAddressFormItsSaveAndAnOrderWhileTheStoreIsDownOrRefusesShowAnError() {
        signIn();
        Intent address = new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class).putExtra("activityTitle", "New Address");
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, address).setup().get();
        RecyclerView street = form.findViewById(R.id.street);
        TestStore.waitUntil(() -> street.getChildCount() == 2);
        for (int field : new int[] {R.id.first_name, R.id.last_name, R.id.telephone, R.id.city, R.id.region, R.id.postcode, R.id.country}) {
            ((EditText) form.findViewById(field)).setText("Ann");
        }
        ((EditText) ((ViewGroup) street.getChildAt(0)).getChildAt(1)).setText("5 Elm Street");
        Intent order = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("incrementId", "100000001");
        // Three steps are tried: opening the form again (which loads its data), saving the filled
        // form, and opening an order.
        for (Runnable step : new Runnable[] {() -> Robolectric.buildActivity(NewAddressActivity.class, address).setup(),
                () -> form.findViewById(R.id.save_address).performClick(), () -> Robolectric.buildActivity(OrderDetailActivity.class, order).setup()}) {
            // Each step runs once under each flag, giving six runs in all.
            for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
                // The session's auth key is reset before every run so each step starts from the
                // same key.
                SessionManager.getInstance().setAuthKey("revoked");
                TestStore.with(flag, () -> {
                    step.run();
                    // Waiting for the answer inside TestStore.with makes the request complete
                    // while the flag is still set.
                    TestStore.waitUntilAnswered();
                });
                // Under maintenance the app shows its own request-failed string; under the revoked
                // flag it shows the text "Invalid auth key".
                String message = flag.equals("maintenance") ? form.getString(R.string.error_request_failed) : "Invalid auth key";
                assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
            }
        }
        // None of the failed saves closed the form.
        assertFalse(form.isFinishing());
    }

    @Test
    public void orderOpensItsDetailWithItemsAndTotals() {
        signIn();
        CustomerDashboardActivity dashboard = dashboard().get();
        RecyclerView orders = orders(dashboard);
        // Waits until the first page of orders has rows before clicking one.
        TestStore.waitUntil(() -> orders.getChildCount() > 0);
        // The first row belongs to order 100000001, as the next assertion checks.
        orders.getChildAt(0).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("100000001", intent.getStringExtra("incrementId"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestStore.waitUntil(() -> texts(detail.binding.getRoot()).contains("Blue Summer Dress"));
        List<String> texts = texts(detail.binding.getRoot());
        // The totals add up: a $107.00 subtotal plus $10.00 shipping and handling gives the
        // $117.00 grand total, so no discount line is expected.
        for (String text : new String[] {"Order #100000001", "Leather Belt", "Ordered: 2", "Shipped: 2", "$78.00",
                "Subtotal", "$107.00", "Shipping & Handling", "$10.00", "Grand Total", "$117.00", "Reorder"}) {
            assertTrue(text, texts.contains(text));
        }
        assertFalse(texts.contains("Discount"));
    }

    @Test
    public void pushStartedOrderReordersIntoTheCart() {
        signIn();
        // Removing customer 1's cart means the items counted below are only those that the reorder
        // added.
        TestStore.start().state().getAsJsonObject("carts").remove("customer/1");
        OrderDetailActivity detail = orderDetail("100000001", "true");
        View reorder = find(detail.binding.getRoot(), "Reorder");
        assertEquals(View.VISIBLE, reorder.getVisibility());
        reorder.performClick();
        // the answer has come, so the store has added every item
        TestStore.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        JsonArray items = TestStore.start().state().getAsJsonObject("carts").getAsJsonObject("customer/1").getAsJsonArray("items");
        // The cart holds two lines: product 1 with quantity 2, then product 7.
        assertEquals(2, items.size());
        assertEquals(1, items.get(0).getAsJsonObject().get("productId").getAsInt());
        assertEquals(2, items.get(0).getAsJsonObject().get("qty").getAsInt());
        assertEquals(7, items.get(1).getAsJsonObject().get("productId").getAsInt());
        assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // With canReorder "false" the button is still in the layout but hidden; find locates it
        // because, unlike texts, it also looks inside views that are not visible.
        assertEquals(View.GONE, find(orderDetail("100000001", "false").binding.getRoot(), "Reorder").getVisibility());
    }

    @Test
    public void ordersLoadTheirNextPageAtTheEndOfTheList() {
        signIn();
        JsonArray seeded = TestStore.start().state().getAsJsonObject("orders").getAsJsonArray("customer/1");
        // Works on a deep copy so the seeded array can be put back unchanged in the finally block.
        JsonArray orders = seeded.deepCopy();
        // Adds 11 copies of the first order with increment ids 100000002 to 100000012 (i = 2 gives
        // "100000002"), so the list holds 12 orders.
        for (int i = 2; i <= 12; i++) {
            JsonObject order = seeded.get(0).getAsJsonObject().deepCopy();
            order.addProperty("incrementId", String.valueOf(100000000 + i));
            orders.add(order);
        }
        TestStore.start().state().getAsJsonObject("orders").add("customer/1", orders);
        try {
            RecyclerView list = orders(dashboard().get());
            // The first page must bring at least 10 orders before the test scrolls.
            TestStore.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
            // Scrolling to the tenth row reaches the end of the first page, and the list should
            // then load the last 2 orders to reach 12.
            list.scrollToPosition(9);
            TestStore.waitUntil(() -> list.getAdapter().getItemCount() == 12);
            list.scrollToPosition(11);
            TestStore.waitUntil(() -> texts(list).contains("Order #100000001"));
        } finally {
            // Putting the seeded orders back keeps the extra orders out of the other tests, even
            // when an assertion fails.
            TestStore.start().state().getAsJsonObject("orders").add("customer/1", seeded);
        }
    }

    @Test
    public void imageUploadsWhileTheStoreIsDownShowAnError() throws Exception {
        signIn();
        CustomerDashboardActivity dashboard = dashboard().get();
        EndDrawerTest.Gallery.image = new File(dashboard.getCacheDir(), "picked.png");
        EndDrawerTest.writeImage(EndDrawerTest.Gallery.image, Color.BLUE);
        Robolectric.setupContentProvider(EndDrawerTest.Gallery.class, "gallery");
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Lets the dashboard's own loads finish before the maintenance flag is set, so only the
        // uploads meet it.
        TestStore.waitUntilAnswered();
        TestStore.with("maintenance", () -> {
            // The profile image and the banner image each go through the same pick-and-upload
            // flow.
            for (int image : new int[] {R.id.profile_image, R.id.banner_image}) {
                dashboard.findViewById(image).performClick();
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
                shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.parse("content://gallery/images/1")));
                // The toast is checked only once the progress dialog has closed, after the failed
                // upload.
                TestStore.waitUntil(() -> !dashboard.progressDialog.isShowing());
                assertEquals(dashboard.getString(R.string.error_please_try_again), ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void cameraNeedsBothPermissionsAndItsFileIsUploadedWhenTheResultHasNoUri() throws Exception {
        signIn();
        CustomerDashboardActivity dashboard = dashboard().get();
        // The provider is registered under MediaStore.AUTHORITY here, so media store lookups in
        // the camera path go to it.
        Robolectric.setupContentProvider(EndDrawerTest.Gallery.class, MediaStore.AUTHORITY);
        dashboard.findViewById(R.id.profile_image).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        // Takes any queued start off the list, so the null check below sees only starts made after
        // the permission result.
        shadowOf(dashboard).getNextStartedActivityForResult();
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result marks the first requested permission granted and the second denied, and with
        // one denied the camera must not be launched.
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(null, shadowOf(dashboard).getNextStartedActivityForResult());

        // the camera saves its photo to the file it was handed and answers with no uri
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dashboard.findViewById(R.id.profile_image).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(dashboard).getNextStartedActivityForResult();
        // The camera is meant to write its photo to the EXTRA_OUTPUT uri, so the test writes a
        // green image to that path itself.
        EndDrawerTest.writeImage(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.GREEN);
        String before = customer().get("profileImage").getAsString();
        // The result intent carries no data uri, so the upload has to come from the file handed to
        // the camera.
        shadowOf(dashboard).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        TestStore.waitUntil(() -> !customer().get("profileImage").getAsString().equals(before));
    }

    @Test
    public void reviewsWhileTheStoreIsDownOrRefusesShowAnError() {
        signIn();
        CustomerDashboardActivity dashboard = dashboard().get();
        TestStore.waitUntilAnswered();
        SessionManager.getInstance().setAuthKey("revoked");
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            TestStore.with(flag, () -> {
                // the reviews tab opened again while the dashboard waits
                dashboard.progressDialog.show();
                // commitNow adds the fragment at once, so its load starts inside the flagged
                // block; the flag doubles as the fragment tag.
                dashboard.getSupportFragmentManager().beginTransaction().add(ReviewListFragment.newInstance(), flag).commitNow();
                TestStore.waitUntilAnswered();
            });
            assertFalse(dashboard.progressDialog.isShowing());
            String message = flag.equals("maintenance") ? dashboard.getString(R.string.error_request_failed) : "Invalid auth key";
            assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        }
    }

    @Test
    public void addressesOrdersAndReorderWhileTheStoreIsDownOrRefusesShowAnError() {
        signIn();
        // The order detail opens before any flag is set, so its Reorder button is present for the
        // flagged runs.
        OrderDetailActivity detail = orderDetail("100000001", "true");
        SessionManager.getInstance().setAuthKey("revoked");
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            String message = flag.equals("maintenance") ? detail.getString(R.string.error_request_failed) : "Invalid auth key";
            TestStore.with(flag, () -> {
                // Dialogs shown before this run are counted so that only new ones are checked.
                int shown = ShadowDialog.getShownDialogs().size();
                CustomerDashboardActivity dashboard = dashboard().get();
                TestStore.waitUntilAnswered();
                assertFalse(dashboard.progressDialog.isShowing());
                // When the orders fail to load, the list gets no adapter.
                assertNull(orders(dashboard).getAdapter());
                find(detail.binding.getRoot(), "Reorder").performClick();
                TestStore.waitUntilAnswered();
                // the address book, the orders, the reviews and the reorder each show it
                int errors = 0;
                for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
                    // Counts the new dialogs whose content_text equals the expected message,
                    // turning a null text into "null".
                    errors += message.equals(String.valueOf(((TextView) dialog.findViewById(R.id.content_text)).getText())) ? 1 : 0;
                }
                assertEquals(4, errors);
            });
            // A failed reorder must not open the cart.
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * including views that are not visible; it returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gathers the text of each TextView depth-first, and skips a view that is not VISIBLE together
     * with everything under it; callers match whole strings, so each expected text must be the
     * full text of one TextView.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        } else if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
