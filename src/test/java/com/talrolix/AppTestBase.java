/*
 * Base for the Robolectric tests that drive real activities against a fresh ApiServer for each
 * test. Before each test it starts the server, points RetrofitBuilder at it through the system
 * property and signs the test user in. The helpers then launch MainActivity, follow the intents
 * its buttons start, and pump the main looper until asynchronous replies arrive. post also lets
 * tests read or set server state directly.
 */
package com.talrolix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.talrolix.activity.MainActivity;
import com.talrolix.stubs.ApiServer;
import com.talrolix.stubs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the API server stand-in, signs user 1 in and drives the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * These must match an account the server knows; its data gives user 1 a balance of 100.
     */
    protected static final String USER_ID = "1";
    protected static final String PHONE = "9876500001";
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        // The property is set before any activity calls getService, so the first request of each
        // test rebuilds the service for this server's URL.
        System.setProperty("talrolix.api.url", server.url());
        SignIn.signIn(RuntimeEnvironment.getApplication(), USER_ID, PHONE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity launch() {
        // setup runs create, start and resume, so onCreate has already started its first request
        // by the time this returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever the lifecycle posted to the main looper, such as fragment transactions.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Clicks a view of the launcher and opens the activity it starts. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Activity from, int buttonId) throws Exception {
        from.findViewById(buttonId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class comes from the intent the click started, so the caller's type parameter
        // has to match it or the cast fails at first use.
        Class<T> target = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building with the intent passes its extras, such as taskPosition, to the new activity.
        T activity = Robolectric.buildActivity(target, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the main looper until the condition holds, the server answering meanwhile. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Waits up to 10 seconds, idling the looper so Retrofit callbacks get delivered, and
        // sleeps 10 ms between checks so the server thread can answer.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a condition that turns true at the
        // deadline still passes.
        assertTrue("condition not met in time", condition.call());
    }

    protected static void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void seconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Advancing the clock one second at a time lets a timer that reposts itself every
            // second run once per step instead of being skipped.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Posts a JSON body to the API server stand-in and returns its answer. */
    public static JsonObject post(ApiServer server, String path, String body) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST, and the path is added to server.url(),
        // which ends in a slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a failing endpoint surfaces as an
        // exception rather than as JSON.
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    protected static void networkOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Commons.checkInternetStatus returns false, so the next request
        // shows the no-internet dialog instead.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
