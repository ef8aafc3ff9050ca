/*
 * Turns FCM data messages into system notifications that open an app screen. onMessageReceived
 * reads title, message, notificationType and id from the data map and picks a target Intent from
 * the type. Order messages are handled without a store check. Product, category, other and custom
 * messages are handled only when the store_id list includes the current store. Store-matched
 * messages are also marked in NotificationDatabase and refresh the badge. showNotification then
 * builds a high-priority notification, with a downloaded banner picture when a URL is given. Any
 * exception in the handler is logged and the message is dropped.
 */
package com.lorvilia.mobikul.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.just4girls.android.R;
import com.lorvilia.mobikul.activity.NewProductActivity;
import com.lorvilia.mobikul.activity.OrderDetailActivity;
import com.lorvilia.mobikul.activity.OtherNotificationActivity;
import com.lorvilia.mobikul.helper.AppUtils;
import com.lorvilia.mobikul.helper.MessageHelper;
import com.lorvilia.mobikul.helper.MobikulApplication;
import com.lorvilia.mobikul.helper.NotificationDatabase;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

public class FCMMessageReceiverService extends FirebaseMessagingService {


    /**
     * The id is also the notification id, so a later message with the same id replaces the earlier
     * entry in the shade.
     */
    private void showNotification(String title, String body, String banner, int id, Intent intent){
        // CLEAR_TOP closes any activities above an existing instance of the target, so tapping the
        // notification does not stack a duplicate above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The pending intent can fire only once. Its request code is the notification id, so each
        // notification keeps the extras of its own message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);

        // The large icon is decoded from the launcher mipmap on every call.
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_app)
                .setContentTitle(title)
                .setContentText(body)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        try {
            // The caller passes "" for a missing banner, so banner is never null here.
            if (!banner.isEmpty()) {
                URL url = new URL(banner);
                // The banner is fetched inline before notify, so the notification appears only
                // after the download finishes or fails. Any failure, such as a malformed URL or an
                // unreachable host, is caught below, and the notification is then shown without
                // the big picture.
                InputStream in = (InputStream) url.getContent();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                bigPictureStyle.bigPicture(bitmap);
                notificationBuilder.setStyle(bigPictureStyle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs only after the builder is fully configured, whether or not the picture step
        // succeeded.
        notificationManager.notify(id, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("DEBUG", "FCMMessageReceiverService onMessageReceived : " + remoteMessage);
        Log.d("DEBUG", "FCMMessageReceiverService onMessageReceived: data " + remoteMessage.getData());
        try {
            Map<String, String> map = remoteMessage.getData();
            // An empty data map produces no notification and no database change.
            if(map.size() > 0){
                Intent intent = null;
                String title = map.get("title");
                String body = map.get("message");
                String notificationType = map.get("notificationType");
                String notificationId = map.get("id");
                // A missing notificationType makes this switch on a null String throw a
                // NullPointerException. The outer catch swallows it, and nothing is shown.
                switch (notificationType) {
                    // Both extras are passed on as the raw strings from the message.
                    case "order":
                        intent = new Intent(this, OrderDetailActivity.class);
                        intent.putExtra("incrementId", map.get("incrementId"));
                        intent.putExtra("canReorder", map.get("canReorder"));
                        break;
                    // An adminNotification keeps a null intent. The store switch below returns on
                    // it in its default branch, so such a message never shows a notification.
                    case "adminNotification":
                        break;

                }


                // store_id is split on commas and each piece is compared as a whole string. With
                // current store 3, "1,3" matches, while "13" and "1, 3" do not. An order message
                // that matches reaches the default branch below and returns, so order
                // notifications show only when store_id is absent or lists other stores.
                if(map.containsKey("store_id")
                        && Arrays.asList(map.get("store_id").split(",")).contains(String.valueOf(AppUtils.getStoreId(this)))){
                    // Store-specific notifications replace the intent; unknown types are ignored
                    switch (notificationType) {
                        case "product":
                            intent = new Intent(this, NewProductActivity.class);
                            intent.putExtra("type", "simple");
                            // A missing or non-numeric productId makes parseInt throw. The outer
                            // catch handles it, and nothing is shown.
                            intent.putExtra("productId", Integer.parseInt(map.get("productId")));
                            intent.putExtra("productName", map.get("productName"));
                            break;
                        case "category":
                            // The target class comes from the Application, so a MobikulApplication
                            // subclass decides which catalog screen opens.
                            intent = new Intent(this, ((MobikulApplication)getApplication()).getCatalogActivity());
                            intent.putExtra("categoryId", Integer.parseInt(map.get("categoryId")));
                            intent.putExtra("categoryName", map.get("categoryName"));
                            break;
                        case "other":
                            intent = new Intent(this, OtherNotificationActivity.class);
                            break;
                        case "custom":
                            intent = new Intent(this, ((MobikulApplication)getApplication()).getCatalogActivity());
                            break;
                        default:
                            return;
                    }
                    // The message is marked as read when it arrives, before the user opens it.
                    // String.valueOf turns a missing id into the text "null" rather than throwing.
                    NotificationDatabase notificationDatabase = new NotificationDatabase(this);
                    notificationDatabase.markAsRead(String.valueOf(notificationId));
                    notificationDatabase.close();
                    // The badge is refreshed after the database change so its count reflects the
                    // update.
                    MessageHelper.updateBadge(this);
                }

                // The intent stays null for types neither switch handles, and no notification is
                // shown.
                if(intent != null) {
                    intent.putExtra("notificationType", notificationType);
                    intent.putExtra("fromNotification", "");
                    intent.putExtra("notificationId", notificationId);
                    // A missing "banner_url" shows no picture. "id" must parse as an int. Otherwise
                    // this throws and no notification is shown.
                    showNotification(title, body, map.get("banner_url") == null ? "" : map.get("banner_url"), Integer.parseInt(notificationId), intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
