/*
 * Handles incoming Firebase data messages. The "message" data value is parsed as JSON, handleData
 * copies its description.message into the finalMessage field, and addNotification posts that text
 * in a notification titled "Raising Dollar" that opens MainActivity. finalMessage is instance
 * state shared by these steps, so the order parse, extract, notify matters.
 */
package com.talrolix.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.talrolix.R;
import com.talrolix.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Starts empty and is only replaced when handleData parses a message successfully, so it keeps
     * the last good value between calls on the same service instance.
     */
    String finalMessage = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("mmm", "From: " + remoteMessage.getData());
        Log.d("mmm", "Notification Message Body: " + remoteMessage.getData().get("body"));

        JSONObject object = null;
        try {
            // The "message" data value is itself a JSON string; a parse failure or a missing value
            // leaves object null.
            object = new JSONObject(String.valueOf(remoteMessage.getData().get("message")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handleData(object);
        if (finalMessage != null) {
            addNotification(finalMessage, "Raising Dollar");
        } else {
            Toast.makeText(this, "data Null ", Toast.LENGTH_SHORT).show();
        }

    }

    private void handleData(JSONObject jsonObject) {
        // The payload may not have been valid JSON
        if (jsonObject == null) {
            return;
        }
        try {
            // Expects the shape {"description": {"message": "..."}}; a missing key or wrong type
            // throws JSONException, which is logged and leaves finalMessage unchanged.
            JSONObject jsonOb = jsonObject.getJSONObject("description");
            String message = jsonOb.getString("message");
            Log.d("mmmm", message + "");
            finalMessage = message;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addNotification(String message, String title) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse the same
        // PendingIntent instead of creating a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // Add as notification
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 0 means each new message replaces the previous notification rather than
        // adding another.
        manager.notify(0, builder.build());
    }
}
