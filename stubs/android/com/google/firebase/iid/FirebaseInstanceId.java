// Stand-in for Firebase Cloud Messaging (com.google.firebase): no push service here; only the members the app calls.
// The token is made once, on first use, and kept for the life of the process (the stand-in's
// "install").
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Never null here; the SDK's getToken() returns null until a token exists.
     */
    public String getToken() {
        return token;
    }
}
