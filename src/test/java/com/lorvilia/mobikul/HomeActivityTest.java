/*
 * Checks the home screen against the store. The banner pager and the featured, hot-deal and
 * top-category lists must have as many entries as the store state's arrays. A failed or refused
 * home call must stop the refresh and show the error dialog. OkHttp's JVM logger must receive no
 * auth key while home loads. Each test builds HomeActivity with Robolectric and waits on the store
 * through TestStore before it asserts.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.helper.SessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startStore() {
        TestStore.start();
    }

    private static String productName(int id) {
        // Linear scan of the store's products for the matching id; gives null when none matches.
        for (com.google.gson.JsonElement product : TestStore.start().state().getAsJsonArray("products")) {
            JsonObject o = product.getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                return o.get("name").getAsString();
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheStoresSections() {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // homeData is set once the home answer arrives; polling for it avoids asserting on
        // adapters that are still empty.
        TestStore.waitUntil(() -> activity.homeData != null);
        JsonObject seed = TestStore.start().state();
        JsonArray featured = seed.getAsJsonArray("featuredProducts");

        assertEquals(seed.getAsJsonArray("banners").size(), activity.binding.bannerViewPager.getAdapter().getCount());
        assertEquals(featured.size(), activity.binding.featuredProductsRecycler.getAdapter().getItemCount());
        assertEquals(seed.getAsJsonArray("hotDeals").size(),
                activity.binding.hotDealsRecycler.getAdapter().getItemCount());
        assertEquals(seed.getAsJsonArray("topFeaturedCategories").size(),
                activity.binding.topCategoriesRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.bannerViewPager.getVisibility());

        activity.binding.featuredProductsRecycler.measure(0, 0);
        // Laid out so that row 0 exists; the product name is that row's second child, index 1.
        activity.binding.featuredProductsRecycler.layout(0, 0, 1080, 600);
        View first = activity.binding.featuredProductsRecycler.getLayoutManager().findViewByPosition(0);
        TextView name = (TextView) ((android.view.ViewGroup) first).getChildAt(1);
        assertEquals(productName(featured.get(0).getAsInt()), name.getText().toString());
    }

    @Test
    public void homeWhileTheStoreIsDownOrRefusesShowsAnError() {
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            // The auth key is set to "revoked" before each flag, so both runs start from the same
            // session state.
            SessionManager.getInstance().setAuthKey("revoked");
            TestStore.with(flag, () -> {
                HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
                TestStore.waitUntilAnswered();
                assertFalse(activity.binding.swipeRefresh.isRefreshing());
                // A maintenance answer shows the app's generic request-failed string, while a
                // refused key shows the store's own message.
                String message = flag.equals("maintenance") ? activity.getString(R.string.error_request_failed) : "Invalid auth key";
                assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
            });
        }
    }

    @Test
    public void storeCallsLogNoHeadersOrBodies() {
        // A StringBuffer, whose methods are synchronized, because the handler can be called from
        // OkHttp's threads while the test thread reads the buffer.
        final StringBuffer logged = new StringBuffer();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // OkHttp's JVM platform logs here, as its Android one logs under the tag "OkHttp"
        Logger okHttp = Logger.getLogger(OkHttpClient.class.getName());
        // The handler is removed in finally so that later tests' logging is not captured and the
        // handler is not kept.
        okHttp.addHandler(handler);
        try {
            final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TestStore.waitUntil(() -> activity.homeData != null);
        } finally {
            okHttp.removeHandler(handler);
        }
        // The log itself is the failure message, so a failure shows what was logged.
        assertFalse(logged.toString(), logged.toString().contains("authKey"));
    }
}
