/*
 * Robolectric tests cover the downloadable-products screen: the drawer opening it with customer
 * 1's download listed, the download saving the store's file, the View Order link, and error
 * dialogs while TestStore has the "maintenance" or "apiAccessRevoked" flag set. Before each test
 * the customer id is written to shared preferences. open() builds the activity, waits for its
 * adapter and lays out the list so row() can reach the first item's view. The texts and child
 * helpers flatten or search that row by view type and text.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.MyDownloadableProductsActivity;
import com.lorvilia.mobikul.activity.OrderDetailActivity;
import com.lorvilia.mobikul.helper.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    /** Customer 1, whose download the stand-in's seed holds. */
    @Before
    public void signIn() {
        // Only the customer id is written here; no name is stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit().putInt("customerId", 1).commit();
    }

    /**
     * Locks the state object during the read; the deep copy gives the caller an object detached
     * from the store's state.
     */
    private static JsonObject seedDownload() {
        synchronized (TestStore.start().state()) {
            return TestStore.start().state().getAsJsonObject("downloads").getAsJsonArray("customer/1").get(0).getAsJsonObject().deepCopy();
        }
    }

    private static MyDownloadableProductsActivity open(Intent intent) {
        MyDownloadableProductsActivity activity = Robolectric.buildActivity(MyDownloadableProductsActivity.class, intent).setup().get();
        // Waits for the adapter, which is set once the downloads have arrived.
        TestStore.waitUntil(() -> activity.binding.downloadableRecyclerView.getAdapter() != null);
        // The fixed 1080 by 2000 layout creates view holders; without it
        // findViewHolderForAdapterPosition returns null and row() fails.
        activity.binding.downloadableRecyclerView.measure(0, 0);
        activity.binding.downloadableRecyclerView.layout(0, 0, 1080, 2000);
        return activity;
    }

    private static MyDownloadableProductsActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MyDownloadableProductsActivity.class));
    }

    private static View row(MyDownloadableProductsActivity activity) {
        // Position 0 is the only row in the seeded data.
        return activity.binding.downloadableRecyclerView.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The row's texts, and its download image as "[image]". */
    private static String texts(View view) {
        // Each TextView adds its text followed by "|"; for example "View Order" becomes "View
        // Order|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        // An ImageView adds "[image]|" before any children, and a ViewGroup then adds its
        // children's parts in child order.
        StringBuilder texts = new StringBuilder(view instanceof ImageView ? "[image]|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static View child(View view, Class<?> type, String text) {
        // Depth-first search for the first view of the given type; when text is non-null it also
        // needs equal text, and the cast then needs a TextView type.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = child(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void drawerItemShowsTheCustomersDownloads() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.binding.endNavRecycler.measure(0, 0);
        home.binding.endNavRecycler.layout(0, 0, 800, 2000);
        // The drawer row at index 3 leads to the downloads screen.
        home.binding.endNavRecycler.getChildAt(3).performClick();
        MyDownloadableProductsActivity activity = open(shadowOf(home).getNextStartedActivity());

        assertEquals(1, activity.binding.downloadableRecyclerView.getAdapter().getItemCount());
        // Each shown field is followed by "|", in layout order, with the download image last as
        // "[image]|".
        assertEquals("Order #100000001|Scarf Knitting Pattern|Placed on 2026-11-02|Remaining downloads: Unlimited|Complete|View Order|[image]|",
                texts(row(activity)));
    }

    @Test
    public void downloadsWhileTheStoreIsDownOrRefusesShowAnError() {
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            // The auth key is reset before each flag so both runs start from the same key.
            SessionManager.getInstance().setAuthKey("revoked");
            TestStore.with(flag, () -> {
                // Built directly instead of through open(), because a failed load never sets the
                // adapter that open() waits for.
                MyDownloadableProductsActivity activity = Robolectric.buildActivity(MyDownloadableProductsActivity.class).setup().get();
                TestStore.waitUntilAnswered();
                String message = flag.equals("maintenance") ? activity.getString(R.string.error_request_failed) : "Invalid auth key";
                assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
            });
        }
    }

    @Test
    public void downloadSavesTheStoresFile() throws Exception {
        MyDownloadableProductsActivity activity = open();
        // The file is expected in the app's external Downloads directory, under the seeded
        // download's fileName.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), seedDownload().get("fileName").getAsString());
        // Deleting any earlier copy means exists() can only become true through this download.
        file.delete();

        // The row's ImageView is the download button.
        child(row(activity), ImageView.class, null).performClick();
        TestStore.waitUntil(file::exists);
        // The saved bytes, read as UTF-8, must equal the seeded content.
        assertEquals(seedDownload().get("content").getAsString(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aDownloadWhileTheStoreIsDownOrRefusesShowsAnError() {
        // The list is opened before any flag is set, so the row exists when the flagged clicks
        // happen.
        MyDownloadableProductsActivity activity = open();
        SessionManager.getInstance().setAuthKey("revoked");
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            TestStore.with(flag, () -> {
                child(row(activity), ImageView.class, null).performClick();
                TestStore.waitUntilAnswered();
            });
            String message = flag.equals("maintenance") ? activity.getString(R.string.error_request_failed) : "Invalid auth key";
            assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        }
    }

    @Test
    public void viewOrderOpensTheOrder() {
        MyDownloadableProductsActivity activity = open();

        child(row(activity), TextView.class, "View Order").performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("100000001", order.getStringExtra("incrementId"));
        // The boolean extra defaults to false when it is missing, so the assertion only passes
        // when the row sends true.
        assertTrue(order.getBooleanExtra("canReorder", false));
    }
}
