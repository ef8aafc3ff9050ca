package com.lorvilia.mobikul.helper;

import java.util.UUID;

/**
 * Holds the store's auth key for this process. Every answer but code 3 brings the key the next
 * call sends.
 */
public class SessionManager {
    private static SessionManager instance;
    private final String sessionId = UUID.randomUUID().toString();
    private String authKey = "";

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey == null ? "" : authKey;
    }

    public String getSessionId() {
        return sessionId;
    }
}
