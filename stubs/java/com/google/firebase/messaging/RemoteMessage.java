// Stand-in for Firebase Cloud Messaging's RemoteMessage (old API), which no registry serves in this
// form: only the members the app calls, and a constructor for whoever plays the push server.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/**
 * A push message with its data payload.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }
}
