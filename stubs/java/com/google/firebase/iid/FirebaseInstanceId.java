// Stand-in for Firebase's FirebaseInstanceId (old instance ID API), which no registry serves:
// only the members the app calls. No network: the token is made here, one per process.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * This app instance's push token.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
