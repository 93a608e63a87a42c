/*
 * Shows the user's wallet screen. onCreate inflates the layout, configures the shared toolbar and
 * wires the three navigation buttons. When the device is online it then asks the server for the
 * current balance. The balance request reads the stored user id and shows a progress dialog while
 * the Retrofit call runs asynchronously. On success it writes the returned balance into
 * mBalanceTv; otherwise it toasts the server's message. Every click, including the toolbar back
 * arrow, goes through one onClick switch that either finishes the activity or opens the redeem,
 * team or payment history screen. Banner and interstitial ads are set up last through AdmobAds.
 */
package com.talrolix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrolix.R;
import com.talrolix.model.ListBalance;
import com.talrolix.model.UserId;
import com.talrolix.retrofit.RetrofitBuilder;
import com.talrolix.utility.AdmobAds;
import com.talrolix.utility.Commons;
import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private TextView mBalanceTv;
    private Button redeem_btn, myTeam_btn, transaction_history_btn;

    private InterstitialAd interstitialAd;
    private Context context;
    /**
     * Created once in onCreate and reused by every balance request; both Retrofit callbacks
     * dismiss it, so it never stays up after a reply or failure.
     */
    private ProgressDialog progressDialog;
    private SharedPref sharedPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_fragment);
        mContext = this;

        // sharedPref and progressDialog must exist before getBalance can run below, because it
        // reads the user id from one and shows the other.
        sharedPref = new SharedPref(mContext);
        progressDialog = new ProgressDialog(mContext);
        // The order matters: inItViews looks up the buttons that setOnClickListeners then uses, so
        // swapping those two calls would fail with a NullPointerException.
        setupToolbar();
        inItViews();
        setOnClickListeners();
        // When offline no request is made; the dialog is shown and mBalanceTv keeps whatever text
        // the layout gives it.
        if (Commons.checkInternetStatus(mContext))
            getBalance();
        else
            Commons.showInternetDialog(mContext);

        // Ads are set up whether or not the device is online.
        setAdmob();


    }

    /**
     * The toolbar layout is shared with other screens, so this hides its refresh, notification and
     * balance views; the balance shows only in the body's balance_tv_show.
     */
    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        ImageView back_iv = findViewById(R.id.back_iv);
        ImageView notification_iv = findViewById(R.id.notification_iv);
        TextView balance_tv = findViewById(R.id.balance_tv);
        TextView toolbar_title_tv = findViewById(R.id.toolbar_title_tv);
        ImageView refresh_iv = findViewById(R.id.refresh_iv);


        toolbar_title_tv.setText("Wallet");
        back_iv.setVisibility(View.VISIBLE);
        refresh_iv.setVisibility(View.GONE);
        notification_iv.setVisibility(View.GONE);
        balance_tv.setVisibility(View.GONE);
        // The back arrow uses this activity as its listener, so the back_iv case in onClick closes
        // the screen.
        back_iv.setOnClickListener(this);
    }




    private void inItViews() {
        myTeam_btn = findViewById(R.id.myTeam_btn);
        redeem_btn = findViewById(R.id.redeem_btn);
        transaction_history_btn = findViewById(R.id.transaction_history_btn);
        // This is the body's balance view, separate from the toolbar's balance_tv that
        // setupToolbar hides.
        mBalanceTv = findViewById(R.id.balance_tv_show);
    }

    private void setAdmob() {
        AdView adView = findViewById(R.id.bannerAd);
        AdmobAds admobAds = new AdmobAds(mContext);
        admobAds.createBannerAd(adView);
        admobAds.showInterstitialAd();
    }

    private void setOnClickListeners() {
        myTeam_btn.setOnClickListener(this);
        redeem_btn.setOnClickListener(this);
        transaction_history_btn.setOnClickListener(this);
    }

    /**
     * Builds a new interstitial on every call and requests it with a test device registered. It
     * calls show() only from onAdLoaded, so the ad appears as soon as loading completes; the other
     * callbacks just defer to AdListener.
     */
    private void showAd() {
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(mContext.getString(R.string.Ad_unit_ID));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }

    /**
     * Shows the dialog, sends the stored user id to the listbalance endpoint and lets the
     * asynchronous callbacks update the UI. On Android, Retrofit delivers those callbacks on the
     * main thread.
     */
    private void getBalance() {
        progressDialog.show();
        progressDialog.setMessage("Progressing..");
        UserId userId = new UserId();
        userId.setUserId(sharedPref.getString(Constants.USER_ID));

        Call<ListBalance> call = RetrofitBuilder.getService().listbalance(userId);
        call.enqueue(new Callback<ListBalance>() {
            @Override
            public void onResponse(Call<ListBalance> call, Response<ListBalance> response) {
                progressDialog.dismiss();
                // Retrofit gives a null body for non-2xx responses; in that case the dialog is
                // dismissed and nothing else changes.
                if (response.body() != null) {
                    // This is a case-sensitive match, so a result of "Success" takes the else
                    // branch and shows the message instead.
                    if (response.body().getResult().equals("success")) {
                        mBalanceTv.setText(response.body().getBalanceData().getCurrentBalance());
                    } else {
                        // Prefixing with "" makes a null message print as the text "null" instead
                        // of failing inside makeText.
                        Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ListBalance> call, Throwable t) {
                progressDialog.dismiss();
                // Shows the Throwable's toString(), which is its class name plus its message.
                Commons.ToastShort(mContext, "" + t);
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.redeem_btn:
                Intent redeemIntent = new Intent(WalletActivity.this, RedeemActivity.class);
                startActivity(redeemIntent);
                break;
            case R.id.myTeam_btn:
                Intent teamIntent = new Intent(WalletActivity.this, MyTeamActivity.class);
                startActivity(teamIntent);
                break;
            case R.id.transaction_history_btn:
                Intent historyIntent = new Intent(WalletActivity.this, PaymentHistoryActivity.class);
                startActivity(historyIntent);
                break;

        }
    }


}
