// Stand-in for Firebase Cloud Messaging (com.google.firebase): no push service here; only the members the app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        if (bundle != null) {
            // Copies every extra, where the SDK's getData() leaves out reserved keys such as those
            // starting with google. or gcm.
            for (String key : bundle.keySet()) {
                data.put(key, bundle.getString(key));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
