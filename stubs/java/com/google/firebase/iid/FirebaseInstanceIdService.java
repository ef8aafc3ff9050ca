// Stand-in for Firebase's FirebaseInstanceIdService (old instance ID API), which no registry
// serves: only the members the app calls. There is no push server: whoever plays it (a test)
// builds the service and calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Told when the instance ID token changes (manifest action com.google.firebase.INSTANCE_ID_EVENT).
 */
public class FirebaseInstanceIdService extends Service {

    /** Called when FirebaseInstanceId.getToken() has a new value. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
