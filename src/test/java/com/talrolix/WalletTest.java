/*
 * Covers WalletActivity and the screens opened from it (redeem, payment history and my team), each
 * reached with open() from a button on the screen before it. The amounts follow ApiServer's
 * in-memory state: the user starts at 100, a redeem subtracts its amount and adds a Pending
 * request, and the team is every seeded user whose referral_code equals the user's phone number.
 * Results of server calls are waited for with await or awaitToast, while checks made inside the
 * app are read at once.
 */
package com.talrolix;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.talrolix.activity.MainActivity;
import com.talrolix.activity.MyTeamActivity;
import com.talrolix.activity.PaymentHistoryActivity;
import com.talrolix.activity.RedeemActivity;
import com.talrolix.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {

    @Test
    public void walletShowsBalanceAndBackArrowCloses() throws Exception {
        final WalletActivity wallet = open(launch(), R.id.wallet_btn);
        await(() -> text(wallet, R.id.balance_tv_show).equals("100"));
        wallet.findViewById(R.id.back_iv).performClick();
        // isFinishing shows that the back arrow calls finish on the wallet.
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void walletWithoutNetworkShowsInternetDialogInsteadOfCalling() throws Exception {
        networkOff();
        WalletActivity wallet = open(launch(), R.id.wallet_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        // The real sleep and seconds(1) give a stray request time to answer, so a still-empty
        // balance shows that no request was made.
        Thread.sleep(300);
        seconds(1);
        assertEquals("", text(wallet, R.id.balance_tv_show));
    }

    @Test
    public void redeemLowersBalanceAndShowsInHistory() throws Exception {
        MainActivity main = launch();
        WalletActivity wallet = open(main, R.id.wallet_btn);
        RedeemActivity redeem = open(wallet, R.id.redeem_btn);
        ((EditText) redeem.findViewById(R.id.phone_number_et)).setText("9000000001");
        ((EditText) redeem.findViewById(R.id.amount_et)).setText("40");
        // 40 is positive and at most the 100 balance, so ApiServer accepts it.
        redeem.findViewById(R.id.submit_btn).performClick();
        // The expected text is ApiServer's redeem reply built from the amount: "Redeem request of
        // " + 40 + " sent".
        awaitToast("Redeem request of 40 sent");
        assertTrue(redeem.isFinishing());

        PaymentHistoryActivity history = open(wallet, R.id.transaction_history_btn);
        final RecyclerView rows = (RecyclerView) history.findViewById(R.id.history_rv);
        // Waiting for exactly one row lets text(history, id) find that row's views by id without
        // ambiguity.
        await(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertEquals("9000000001", text(history, R.id.txt_phone_number));
        assertEquals("40", text(history, R.id.txtmoney));
        // ApiServer gives every new request the status "Pending".
        assertEquals("Pending", text(history, R.id.txtStatus));

        final WalletActivity again = open(main, R.id.wallet_btn);
        // The wallet is opened afresh so the balance is fetched again: 100 − 40 = 60.
        await(() -> text(again, R.id.balance_tv_show).equals("60"));
    }

    @Test
    public void redeemRefusesEmptyFieldAndTooLargeAmount() throws Exception {
        RedeemActivity redeem = open(open(launch(), R.id.wallet_btn), R.id.redeem_btn);
        ((EditText) redeem.findViewById(R.id.phone_number_et)).setText("9000000001");
        redeem.findViewById(R.id.submit_btn).performClick();
        // The empty amount is refused before any server call, so the toast is read without waiting
        // and differs from ApiServer's "Enter a valid amount".
        assertEquals("Enter the amount", ShadowToast.getTextOfLatestToast());
        assertFalse(redeem.isFinishing());

        ((EditText) redeem.findViewById(R.id.amount_et)).setText("500");
        redeem.findViewById(R.id.submit_btn).performClick();
        // 500 > 100, so ApiServer answers "Insufficient balance" before touching the balance, and
        // the screen stays open.
        awaitToast("Insufficient balance");
        assertFalse(redeem.isFinishing());
    }

    @Test
    public void myTeamListsWhoJoinedWithTheUsersCode() throws Exception {
        MyTeamActivity team = open(open(launch(), R.id.wallet_btn), R.id.myTeam_btn);
        final ListView list = (ListView) team.findViewById(R.id.team_lv);
        await(() -> list.getAdapter() != null);
        // Two seeded users carry the user's phone as referral_code; users is a LinkedHashMap, so
        // they appear in users.json order.
        assertEquals(2, list.getAdapter().getCount());
        // Each row is the name, two spaces, then the phone number.
        assertEquals("Ravi Kumar  9876500002", list.getAdapter().getItem(0));
        assertEquals("Meena Das  9876500003", list.getAdapter().getItem(1));
    }
}
