/*
 * Drives MainActivity's home screen under Robolectric. Each test launches the app through the
 * AppTestBase helpers, clicks one home button and checks what follows: a started Intent, a toast,
 * the clipboard or a balance read back on WalletActivity. Results that need a server reply are
 * waited for with awaitToast or await, while purely local ones such as the spin toast are read at
 * once. The balance checks assume the user starts at 100, as WalletTest reads, and add what
 * ApiServer credits.
 */
package com.talrolix;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.talrolix.activity.MainActivity;
import com.talrolix.activity.WalletActivity;
import com.talrolix.fragment.HomeFragment;
import com.talrolix.utility.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void launcherOpensHomeWhoseOfferRowOpensItsLink() {
        MainActivity main = launch();
        // Confirming HomeFragment fills the container first ensures the ids clicked below belong
        // to the home layout.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        main.findViewById(R.id.eight_app).performClick();
        // Robolectric only records started activities; this pops the latest one and gives null if
        // none was started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Constants.appUri8, intent.getDataString());
    }

    @Test
    public void spinSaysComingSoon() {
        MainActivity main = launch();
        main.findViewById(R.id.spin_btn).performClick();
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteSharesTheReferralCode() {
        MainActivity main = launch();
        main.findViewById(R.id.invite_us_btn).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share Intent arrives wrapped in a chooser, so it is unwrapped from EXTRA_INTENT
        // before its text is read.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text writes "Referral code" with a lower-case c, unlike the invite screen
        // below, and the test pins that exact spelling.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Referral code : " + PHONE));
    }

    @Test
    public void inviteScreenShowsAndCopiesTheReferralCode() {
        MainActivity main = launch();
        main.findViewById(R.id.invite_btn).performClick();
        // Runs the queued main-thread work so the invite screen is in place before its views are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Referral Code : " + PHONE, text(main, R.id.referralCode));
        main.findViewById(R.id.copybtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Referral Code : " + PHONE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyCheckInCreditsTenOnceADay() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.daily_checkIn_btn).performClick();
        awaitToast("Daily check-in: 10 added to your wallet");
        // The same-day repeat is refused because ApiServer stores lastCheckIn and compares it with
        // LocalDate.now().
        main.findViewById(R.id.daily_checkIn_btn).performClick();
        awaitToast("You have already checked in today");
        final WalletActivity wallet = open(main, R.id.wallet_btn);
        // 100 plus one credit of 10 gives 110; a second credit would have shown 120.
        await(() -> text(wallet, R.id.balance_tv_show).equals("110"));
    }

    @Test
    public void watchedVideoIsRewarded() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.watch_video_btn).performClick();
        awaitToast("Completed Successfully.");
        final WalletActivity wallet = open(main, R.id.wallet_btn);
        // 100 plus ApiServer.VIDEO_REWARD of 5 gives 105, reached only if the ad flow ends in
        // onRewarded.
        await(() -> text(wallet, R.id.balance_tv_show).equals("105"));
    }

    @Test
    public void rewardAnsweredAfterLeavingHomeStillShows() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.watch_video_btn).performClick();
        // Runs just one queued main-thread task, so the screen changes while the rest of the
        // reward flow is still pending.
        ShadowLooper.shadowMainLooper().runOneTask();
        main.findViewById(R.id.invite_btn).performClick();
        // Commits the fragment change at once, so HomeFragment is already replaced when the reward
        // toast is awaited.
        main.getSupportFragmentManager().executePendingTransactions();
        awaitToast("Completed Successfully.");
    }
}
