/*
 * Exercises the app's two Firebase services under Robolectric: FireBaseService on a token refresh
 * and MyFirebaseMessagingService on incoming data messages. Every start goes through
 * onStartCommand, which acts only on the exact INSTANCE_ID_EVENT or MESSAGING_EVENT action. The
 * receive, shown and text helpers deliver one message, fetch the posted notification and read its
 * body. Because shown insists on exactly one notification, each later message also proves it
 * replaced the earlier notification instead of adding a second.
 */
package com.talrolix;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.talrolix.activity.MainActivity;
import com.talrolix.service.FireBaseService;
import com.talrolix.service.MyFirebaseMessagingService;
import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void tokenRefreshKeepsTheCurrentToken() {
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1, which routes the
        // refresh action to onTokenRefresh.
        FireBaseService service = Robolectric.buildService(FireBaseService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1).get();
        // FirebaseInstanceId keeps one instance for the process, so this is the same token the
        // service read.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, new SharedPref(service).getString(Constants.FIREBASE_ID));
        // The test also requires sendRegistrationToServer to hand back the stored token.
        assertEquals(token, service.sendRegistrationToServer());
    }

    private static void receive(ServiceController<MyFirebaseMessagingService> service, String message) {
        // The JSON travels in an extra named "message", and every extra becomes a RemoteMessage
        // data entry.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", message);
        // The same created service is started again for each message, so anything it kept from an
        // earlier message is still there.
        service.withIntent(intent).startCommand(0, 1);
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getNotification(0);
    }

    private static String text(Notification notification) {
        // String.valueOf turns a missing body into "null" instead of throwing, which stays
        // distinct from the empty text the unparsed cases expect.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void dataMessageShowsItsTextAndReplacesTheLastNotification() {
        ServiceController<MyFirebaseMessagingService> service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create();
        // The text is read from description.message, two levels deep.
        receive(service, "{\"description\":{\"message\":\"You earned 10\"}}");
        Notification notification = shown();
        assertEquals("Raising Dollar", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("You earned 10", text(notification));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // a tap opens the app
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        receive(service, "{\"description\":{\"message\":\"Redeem paid\"}}");
        assertEquals("Redeem paid", text(shown()));
        // a message that doesn't parse keeps the last parsed text
        receive(service, "not json");
        assertEquals("Redeem paid", text(shown()));
    }

    @Test
    public void unparsedMessageStillPostsWithEmptyText() {
        ServiceController<MyFirebaseMessagingService> service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create();
        receive(service, "not json");
        // Nothing has parsed yet on this service, so the kept text is still empty.
        assertEquals("", text(shown()));
        // Valid JSON without a description counts as a message that does not parse.
        receive(service, "{\"title\":\"no description\"}");
        assertEquals("", text(shown()));
        // a message without a "message" key is taken as one that doesn't parse
        service.withIntent(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "hi")).startCommand(0, 1);
        assertEquals("", text(shown()));
    }
}
