/*
 * Covers push notifications. FCMMessageReceiverService turns message data maps into posted
 * notifications, filtered against the store id saved in storePreference, each with a tap intent,
 * an optional banner picture and its id saved in the notification database. The file also covers
 * the drawer badge counting a new push, a token refresh uploading the token to the store and
 * subscribing the topics, and the notification list and single-notification screens with their
 * error dialogs. productMessage() builds a product message that tests then change by type, id or
 * store list, and tapped() reads back the intent held by a posted notification's PendingIntent.
 */
package com.lorvilia.mobikul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.HomeActivity;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.activity.NotificationActivity;
import com.lorvilia.mobikul.activity.OtherNotificationActivity;
import com.lorvilia.mobikul.constants.FcmTopics;
import com.lorvilia.mobikul.firebase.FCMInstanceIDListenerService;
import com.lorvilia.mobikul.firebase.FCMMessageReceiverService;
import com.lorvilia.mobikul.helper.NotificationDatabase;
import com.lorvilia.mobikul.helper.SessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void startStore() {
        TestStore.start();
        // As on a device, URL.getContent() of the banner gives its bytes (the JVM makes an image of a PNG).
        URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
            @Override
            public Object getContent(URLConnection connection) throws IOException {
                return connection.getInputStream();
            }
        });
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * store_id is a comma-separated list matched against the saved storeId; the banner URL is the
     * store's base URL with "index.php/" replaced by the image path.
     */
    private static Map<String, String> productMessage(String id, String storeIds) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New in");
        data.put("message", "Have a look");
        data.put("notificationType", "product");
        data.put("id", id);
        data.put("store_id", storeIds);
        data.put("productId", "4");
        data.put("productName", "Silk Blouse");
        data.put("banner_url", TestStore.start().url().replace("index.php/", "media/n1.png"));
        return data;
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The intent that tapping the notification with that id starts. */
    private static Intent tapped(int id) {
        // Goes from the notification id to its contentIntent, and from that PendingIntent's shadow
        // to the intent it holds.
        return shadowOf(shadowOf(notificationManager()).getNotification(id).contentIntent).getSavedIntent();
    }

    private static FCMMessageReceiverService service() {
        // create() runs onCreate; the tests call onMessageReceived directly rather than having
        // Firebase deliver the message.
        return Robolectric.buildService(FCMMessageReceiverService.class).create().get();
    }

    private static HomeActivity home() {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestStore.waitUntil(() -> activity.homeData != null);
        return activity;
    }

    /** What a drawable drew on a canvas (Robolectric's legacy graphics keep it). */
    private static ShadowCanvas drawn(Drawable drawable) {
        // A new canvas each time, so the shadow's text history holds only this draw.
        Canvas canvas = new Canvas();
        drawable.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void productMessagePostsANotificationThatOpensTheProduct() {
        // Store 1 is saved so that a message listing "1,3" matches.
        context().getSharedPreferences("storePreference", Context.MODE_PRIVATE).edit().putInt("storeId", 1).commit();
        service().onMessageReceived(new RemoteMessage(productMessage("7", "1,3")));

        Notification notification = shadowOf(notificationManager()).getNotification(7);
        Intent intent = tapped(7);
        assertEquals(NewProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("productId", 0));
        assertEquals("7", intent.getStringExtra("notificationId"));
        // A banner_url makes the notification carry a big picture.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // The id is recorded as saved in the notification database.
        assertTrue(new NotificationDatabase(context()).getSavedNotificationIds().contains("7"));
    }

    @Test
    public void eachNotificationOpensItsOwnMessage() {
        context().getSharedPreferences("storePreference", Context.MODE_PRIVATE).edit().putInt("storeId", 1).commit();
        Map<String, String> second = productMessage("12", "1");
        second.put("productId", "8");
        Map<String, String> category = productMessage("13", "1");
        category.put("notificationType", "category");
        category.put("categoryId", "5");
        Map<String, String> custom = productMessage("14", "1");
        custom.put("notificationType", "custom");

        // All four messages are posted, and ids 11 to 14 keep them apart in the manager.
        for (Map<String, String> message : Arrays.asList(productMessage("11", "1"), second, category, custom)) {
            service().onMessageReceived(new RemoteMessage(message));
        }

        assertEquals(4, tapped(11).getIntExtra("productId", 0));
        assertEquals(8, tapped(12).getIntExtra("productId", 0));
        // The category type opens with categoryId 5, while the custom type opens with only the
        // notification id and no categoryId.
        assertEquals(5, tapped(13).getIntExtra("categoryId", 0));
        assertEquals("14", tapped(14).getStringExtra("notificationId"));
        assertFalse(tapped(14).hasExtra("categoryId"));
    }

    @Test
    public void fromTheFirstStartStorePushesPostAndTheStartDrawerMarksTheHomePagesStore() {
        HomeActivity home = home();

        // Nothing writes storePreference in this test, as on a first start, and the push still
        // posts.
        service().onMessageReceived(new RemoteMessage(productMessage("21", "1")));

        assertNotNull(shadowOf(notificationManager()).getNotification(21));
        // Tapping store row 0 of the start drawer turns the text that StartDrawerTest.text finds
        // at index 1 to colorAccent.
        StartDrawerTest.row(home.binding.startStoreRecycler, 0).performClick();
        assertEquals(home.getResources().getColor(R.color.colorAccent),
                StartDrawerTest.text(home.binding.startStoreRecycler, 1).getCurrentTextColor());
    }

    @Test
    public void notificationsRowShowsTheBadgeWithTheCountAsAPushArrives() {
        TestStore.customerPreference().edit().putInt("customerId", 1).commit();
        HomeActivity home = home();
        RecyclerView menu = home.binding.endNavRecycler;
        menu.measure(0, 0);
        menu.layout(0, 0, 800, 2000);
        // Row 4 is Notifications; the drawable of its first child is the icon that draws the badge
        // count.
        Drawable icon = ((ImageView) ((ViewGroup) menu.getChildAt(4)).getChildAt(0)).getDrawable();
        // Zero text draws means no badge before a push.
        assertEquals(0, drawn(icon).getTextHistoryCount());

        service().onMessageReceived(new RemoteMessage(productMessage("15", "1")));

        // After one push the icon draws the text "1".
        assertEquals("1", drawn(icon).getDrawnTextEvent(0).text);
    }

    @Test
    public void messagesForAnotherStoreOrOfTypeOrderPostNoneAndOneWithoutBannerUrlPostsNoPicture() {
        // Store 3 is saved for this test.
        context().getSharedPreferences("storePreference", Context.MODE_PRIVATE).edit().putInt("storeId", 3).commit();
        FCMMessageReceiverService service = service();
        Map<String, String> order = productMessage("8", "3");
        order.put("notificationType", "order");
        Map<String, String> noBanner = productMessage("9", "3");
        noBanner.remove("banner_url");

        service.onMessageReceived(new RemoteMessage(productMessage("10", "1, 3")));
        service.onMessageReceived(new RemoteMessage(order));
        service.onMessageReceived(new RemoteMessage(noBanner));

        // One of three is posted: the order message posts nothing, and "1, 3", with its space,
        // does not match store 3.
        assertEquals(1, shadowOf(notificationManager()).size());
        // The posted notification is id 9, which has no picture because banner_url was removed.
        assertEquals(null, shadowOf(notificationManager()).getNotification(9).extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void tokenRefreshUploadsTheTokenAndSubscribesTheTopics() {
        // The signed-in customer id 1 is the value the store must record for the token.
        context().getSharedPreferences("customerPreference", Context.MODE_PRIVATE).edit().putInt("customerId", 1).commit();
        FCMInstanceIDListenerService service = Robolectric.buildService(FCMInstanceIDListenerService.class).create().get();
        String token = FirebaseInstanceId.getInstance().getToken();
        JsonObject tokens = TestStore.start().state().getAsJsonObject("deviceTokens");

        service.onTokenRefresh();
        // Nothing is subscribed after 9 seconds; the following second passes the delayed step,
        // after which the token reaches the store and the topics are subscribed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TestStore.waitUntil(() -> tokens.has(token));
        // The store maps the token to customer id 1.
        assertEquals(1, tokens.get(token).getAsInt());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(Arrays.asList(FcmTopics.topics)));
    }

    @Test
    public void tokenUploadEndsOnAnHttpErrorAndWhenTheCredentialsAreRefusedToo() {
        FCMInstanceIDListenerService service = Robolectric.buildService(FCMInstanceIDListenerService.class).create().get();
        for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
            // Passes when each refresh gets its calls answered under both flags without throwing.
            TestStore.with(flag, () -> {
                service.onTokenRefresh();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                TestStore.waitUntilAnswered();
            });
        }
    }

    @Test
    public void listShowsTheStoresNotificationsWithReadOnesMarkedAndOpensWhatATapNames() {
        NotificationDatabase database = new NotificationDatabase(context());
        // Notification 3 is marked read before the list opens.
        database.markAsRead("3");
        database.close();
        final NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestStore.waitUntil(() -> activity.recyclerView.getAdapter() != null);
        activity.recyclerView.measure(0, 0);
        // A tall layout, so that a row exists for each listed notification.
        activity.recyclerView.layout(0, 0, 1080, 5000);

        int position = 0;
        for (JsonElement e : TestStore.start().state().getAsJsonArray("notifications")) {
            JsonObject seed = e.getAsJsonObject();
            // Only seeds for store 1 are listed, in seed order, and position counts them as the
            // rows are checked.
            if (seed.getAsJsonArray("storeIds").contains(new JsonPrimitive(1))) {
                TextView title = (TextView) ((ViewGroup) activity.recyclerView.getLayoutManager()
                        .findViewByPosition(position++)).getChildAt(0);
                assertEquals(seed.get("title").getAsString(), title.getText().toString());
                // Only the read notification shows a left compound drawable on its title.
                assertEquals(seed.get("id").getAsString().equals("3"), title.getCompoundDrawables()[0] != null);
            }
        }
        assertEquals(position, activity.recyclerView.getAdapter().getItemCount());

        // The first row opens the product with id 4.
        activity.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("productId", 0));
    }

    @Test
    public void theListAndANotificationWhileTheStoreIsDownOrRefusesShowAnError() {
        // Both screens, each under both flags, make four runs.
        for (Class<? extends Activity> screen : Arrays.asList(NotificationActivity.class, OtherNotificationActivity.class)) {
            for (String flag : new String[] {"maintenance", "apiAccessRevoked"}) {
                SessionManager.getInstance().setAuthKey("revoked");
                TestStore.with(flag, () -> {
                    Intent intent = new Intent(context(), screen).putExtra("notificationId", "3");
                    Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                    TestStore.waitUntilAnswered();
                    String message = flag.equals("maintenance") ? activity.getString(R.string.error_request_failed) : "Invalid auth key";
                    assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
                });
            }
        }
    }

    @Test
    public void otherNotificationShowsTheTitleAndContentFromTheStore() {
        Intent intent = new Intent(context(), OtherNotificationActivity.class).putExtra("notificationId", "3");
        final OtherNotificationActivity activity = Robolectric.buildActivity(OtherNotificationActivity.class, intent).setup().get();
        final TextView title = (TextView) ((ViewGroup) activity.binding.getRoot()).getChildAt(0);
        // The title stays empty until the store's answer arrives.
        TestStore.waitUntil(() -> title.getText().length() > 0);

        assertEquals("Opening hours", title.getText().toString());
        // The content is loaded into the WebView as HTML data, with its markup kept.
        assertTrue(shadowOf(activity.binding.contentWebView).getLastLoadDataWithBaseURL().data.contains("<b>every day</b>"));
    }
}
