/*
 * Drives the Facebook task screens from the launcher against ApiServer. It checks the counts each
 * screen shows, the 3-second countdown that keeps proceed disabled, when an impression reaches the
 * server, how the task completes after 15 impressions and a 20-second stay, and the dialog shown
 * without a network. Task 1 shows bare numbers, while tasks 3 and 4 show "(done/15)" and
 * "(done/1)".
 */
package com.talrolix;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrolix.activity.FacebookTaskActivity;
import com.talrolix.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacebookTaskTest extends AppTestBase {

    @Test
    public void taskOneCountsDownAndProceedRecordsAnImpression() throws Exception {
        MainActivity main = launch();
        final FacebookTaskActivity task = open(main, R.id.task1_btn);
        // Waiting for the first count means the listimp reply has arrived and filled every
        // counter.
        await(() -> text(task, R.id.count_tv_0).equals("0"));
        // count_tv_25 shows the remaining impressions: 15 at the start, and 14 after one
        // impression is recorded.
        assertEquals("15", text(task, R.id.count_tv_25));
        assertEquals("0", text(task, R.id.click_firstTv));
        assertEquals("1", text(task, R.id.click_secondTv));
        // The countdown starts at 3 and drops by one each second.
        assertEquals("3", text(task, R.id.show_counting_tv));
        seconds(1);
        assertEquals("2", text(task, R.id.show_counting_tv));

        // In task 1, proceed records the impression and then finishes the screen, so the toast
        // comes from the server's reply.
        task.findViewById(R.id.proceedBtn).performClick();
        await(task::isFinishing);
        assertEquals("Impression added", ShadowToast.getTextOfLatestToast());
        final FacebookTaskActivity again = open(main, R.id.task1_btn);
        // The reopened screen loads again from the server, which shows the impression was saved
        // there and not only on screen.
        await(() -> text(again, R.id.count_tv_0).equals("1"));
        assertEquals("14", text(again, R.id.count_tv_25));
    }

    /** Opens a task screen from the launcher and waits for its counts and the 3 s count. */
    private Activity openTask(int buttonId, String impressions, String clicks) throws Exception {
        final Activity task = open(launch(), buttonId);
        await(() -> text(task, R.id.count_tv_0).equals(impressions));
        assertEquals(clicks, text(task, R.id.click_firstTv));
        // Proceed starts disabled and is enabled only after the countdown, checked here at 4
        // seconds so the 3-second count has certainly ended.
        assertFalse(task.findViewById(R.id.proceedBtn).isEnabled());
        seconds(4);
        assertTrue(task.findViewById(R.id.proceedBtn).isEnabled());
        return task;
    }

    private void proceedRecordsAnImpression(int buttonId, String taskNo) throws Exception {
        final Activity task = openTask(buttonId, "(0/15)", "(0/1)");
        // Both banner slots hold a view whose first child reads "Ad", which is the banner these
        // tests expect to find.
        for (int id : new int[]{R.id.banner_container_top, R.id.banner_container_bottom}) {
            TextView banner = (TextView) ((LinearLayout) task.findViewById(id)).getChildAt(0);
            assertEquals("Ad", banner.getText().toString());
        }
        task.findViewById(R.id.proceedBtn).performClick();
        ShadowLooper.idleMainLooper();
        seconds(1);
        // After one second plus a short pause for the server thread, the impression has not been
        // sent yet, so recording waits for the ad step.
        Thread.sleep(200);
        assertEquals(0, impressions(taskNo));
        seconds(1);
        // After another second the impression reaches the server, and the screen's count moves to
        // "(1/15)".
        await(() -> text(task, R.id.count_tv_0).equals("(1/15)"));
        assertEquals(1, impressions(taskNo));
    }

    @Test
    public void taskThreeShowsBannersAndRecordsAnImpressionAfterTheAd() throws Exception {
        proceedRecordsAnImpression(R.id.task3_btn, "3");
    }

    @Test
    public void taskFourShowsBannersAndRecordsAnImpressionAfterTheAd() throws Exception {
        proceedRecordsAnImpression(R.id.task4_btn, "4");
    }

    /** The impressions the server holds for user 1 and the given task number. */
    private int impressions(String taskNo) throws Exception {
        return post(server, "listimp", "{\"user_id\":\"1\",\"task_no\":\"" + taskNo + "\"}")
                .getAsJsonObject("impression_data").getAsJsonObject("facebook_task").get("impression").getAsInt();
    }

    @Test
    public void atFifteenImpressionsTheClickAndTwentySecondStayCompleteTheTask() throws Exception {
        // Fifteen impressions are seeded directly on the server, so the screen opens with the
        // impression phase already finished.
        for (int i = 0; i < 15; i++) {
            post(server, "addImpFaceBook", "{\"user_id\":\"1\",\"task_no\":\"4\"}");
        }
        final Activity task = openTask(R.id.task4_btn, "(15/15)", "(0/1)");
        final TextView proceed = (TextView) task.findViewById(R.id.proceedBtn);
        proceed.performClick();
        // At 15 impressions, proceed asks the user to click the full-screen ad and stay on it,
        // instead of adding another impression.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Click on full screen ad and stay for 20 seconds"));
        ShadowLooper.idleMainLooper();
        // Twenty-one simulated seconds cover the 20-second stay, after which the click is
        // recorded, the button reads "Task Completed" and it stops accepting clicks.
        seconds(21);
        await(() -> proceed.getText().toString().equals("Task Completed") && !proceed.isClickable());
        assertEquals("(1/1)", text(task, R.id.click_firstTv));
    }

    @Test
    public void proceedWithoutNetworkShowsInternetDialog() throws Exception {
        Activity task = openTask(R.id.task3_btn, "(0/15)", "(0/1)");
        // The network is switched off only after the screen has loaded, so the first listimp
        // succeeds and only the proceed click hits the connectivity check.
        networkOff();
        task.findViewById(R.id.proceedBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
    }
}
