// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (old API), which no registry
// serves in this form: only the members the app calls. There is no push server: whoever plays it
// (a test) builds the service and hands it RemoteMessages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives the push server's messages (manifest action com.google.firebase.MESSAGING_EVENT).
 */
public class FirebaseMessagingService extends Service {

    /** Called for each message that arrives. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
