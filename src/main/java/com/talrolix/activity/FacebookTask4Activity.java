/*
 * Runs one ad-viewing task whose number is the launching intent's "taskPosition" extra plus one.
 * On start it places two banners, loads an interstitial, then asks the server (listimp) for the
 * task's impression and click counts, shows them as "(n/15)" and "(n/1)", and starts a count-up
 * timer that enables the proceed button. Pressing proceed loads a full-screen ad; while it is on
 * screen a timer runs, and once it passes its limit addImpression reports to the server and the
 * counts are reloaded. All timers share one Handler, the runnable field and countDown, so each ad
 * listener sets countDown before starting its own timer. The one InterstitialAd is reused, and
 * each method swaps in its own listener before loading, so the last listener set decides what
 * display and dismissal do.
 */
package com.talrolix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrolix.R;
import com.talrolix.model.Task;
import com.talrolix.model.TaskResponse.TaskResponse;
import com.talrolix.retrofit.RetrofitBuilder;
import com.talrolix.utility.Commons;
import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacebookTask4Activity extends AppCompatActivity implements View.OnClickListener {
    Context mContext;
    private TextView countImpFirst, countImpSecond, mShowCountTv, mClicks;
    private TextView mRemClick;
    private SharedPref sharedPref;
    private Task task;
    private ProgressDialog progressDialog;
    private TaskResponse.ImpressionData impressionData;
    private Button proceedBtn;
    private int countStart = 0;
    /**
     * Holds the most recently started timer so the dismissal callbacks can cancel it with
     * removeCallbacks.
     */
    private Runnable runnable;
    /**
     * Tick counter shared by count(), countAdImpression() and countAds(); each timer adds one per
     * tick and compares it with its own limit.
     */
    private int countDown;
    private InterstitialAd interstitialAd;
    final Handler handler = new Handler();
    /**
     * Task number sent to the server, one above the intent extra.
     */
    private int taskPosition;
    //ADS
    private AdView adViewTop;
    private AdView adViewBottom;
    LinearLayout banner_container_top, banner_container_bottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_task4);
        mContext = this;
        AdSettings.addTestDevice("148CF2B5164F799E989D062D86698721");
        //PERFORM ADS
        adViewTop = new AdView(mContext, getString(R.string.fb_banner_placement_id), AdSize.BANNER_HEIGHT_50);
        adViewBottom = new AdView(mContext, getString(R.string.fb_banner_placement_id), AdSize.BANNER_HEIGHT_50);
        interstitialAd = new InterstitialAd(mContext, getString(R.string.fb_interstitial_placement_id));
        showFBBannerAd();
        showFBInterAd();

        sharedPref = new SharedPref(mContext);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Progressing...");
        task = new Task();
        countDown = 0;
        inItViews();
        onClickListeners();

        Intent iin = getIntent();
        Bundle b = iin.getExtras();

        if (b != null) {
            // The extra must be stored as an Integer, because it is cast and unboxed; an extra of
            // 3 makes the task number 4.
            taskPosition = (int) b.get("taskPosition");
            taskPosition++;
            // After the increment this holds for any extra of 0 or more, so the counts are loaded
            // only then.
            if (taskPosition > 0) {
                if (Commons.checkInternetStatus(mContext)) {
                    listImpression(taskPosition);
                } else {
                    Commons.showInternetDialog(mContext);
                }

            }
        }


    }

    /**
     * Shows countDown, then adds one per second and shows each value up to 3; the tick that passes
     * 3 stops rescheduling and enables proceed. Starting from 0, the ticks at one, two and three
     * seconds show 1, 2 and 3, and the fourth tick, at about four seconds, enables the button.
     */
    private void count() {

        mShowCountTv.setText("" + countDown);

        // Counts up once per second and enables the button after 3 seconds
        runnable = new Runnable() {
            public void run() {
                countStart = 0;
                countDown = countDown + 1;
                System.out.println("mmm countDown=" + countDown);
                if (countDown <= 3) {
                    mShowCountTv.setText("" + countDown);
                    handler.postDelayed(this, 1000);
                } else {
                    handler.removeCallbacks(this);
                    proceedBtn.setEnabled(true);
                }
            }
        };

        handler.postDelayed(runnable, 1000);
    }


    /**
     * Same one-second ticking as count() but with no display; when the count passes 3 it enables
     * proceed and reports an impression. adImpressionFacebookAds() starts it with countDown at 2,
     * so the tick at one second makes 3 and reschedules, and the tick at two seconds makes 4 and
     * calls addImpression().
     */
    public void countAdImpression() {

        runnable = new Runnable() {
            public void run() {
                countStart = 0;
                countDown = countDown + 1;
                System.out.println("mmm countDown=" + countDown);
                if (countDown <= 3) {
                    handler.postDelayed(this, 1000);
                } else {
                    handler.removeCallbacks(this);
                    Toast.makeText(mContext, "Done", Toast.LENGTH_SHORT).show();
                    proceedBtn.setEnabled(true);
                    addImpression();
                }
            }
        };

        handler.postDelayed(runnable, 1000);
    }

    /**
     * Ticks until the count passes 20, then reports through addImpression() without enabling
     * proceed. Started from 0 by clickAdsInterAd(), it fires on the 21st tick, about 21 seconds
     * after the ad appears, unless the dismissal callback cancels it first.
     */
    private void countAds() {

        runnable = new Runnable() {
            public void run() {
                countStart = 0;
                countDown = countDown + 1;
                System.out.println("mmm countDown=" + countDown);
                if (countDown <= 20) {
                    handler.postDelayed(this, 1000);
                } else {
                    handler.removeCallbacks(this);
                    Toast.makeText(mContext, "Done", Toast.LENGTH_SHORT).show();
                    addImpression();
                }
            }
        };

        handler.postDelayed(runnable, 1000);
    }
    private void onClickListeners() {
        proceedBtn.setOnClickListener(this);
    }

    private void inItViews() {
        proceedBtn = findViewById(R.id.proceedBtn);
        countImpFirst = findViewById(R.id.count_tv_0);
        countImpSecond = findViewById(R.id.count_tv_25);
        mShowCountTv = findViewById(R.id.show_counting_tv);
        mClicks = findViewById(R.id.click_firstTv);
        mRemClick = findViewById(R.id.click_secondTv);
        proceedBtn.setEnabled(false);
    }

    /**
     * Chooses the next step from the last counts the server returned: 15 impressions and 1 click
     * ends the task; 15 impressions with any other click count loads the click-and-stay ad;
     * anything else loads another impression ad. impressionData is filled by listImpression(),
     * whose success path also starts the count() that enables this button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceedBtn:
                if (Commons.checkInternetStatus(mContext)) {
                    if (impressionData.getFacebookTask().getImpression() == 15 && impressionData.getFacebookTask().getClicks() == 1) {
                        Toast.makeText(getApplicationContext(), "Task Completed", Toast.LENGTH_SHORT).show();
                        proceedBtn.setText("Task Completed");
                        proceedBtn.setTextColor(getResources().getColor(R.color.color_black));
                        // setClickable(false) stops further taps, so the completed task is not
                        // sent again.
                        proceedBtn.setClickable(false);
                    } else {

                        if (impressionData.getFacebookTask().getImpression() == 15) {
                            Toast.makeText(getApplicationContext(), "Click on full screen ad and stay for 20 seconds ", Toast.LENGTH_SHORT).show();
                            clickAdsInterAd();
                        } else {
                            adImpressionFacebookAds();
                        }
                    }
                } else {
                    Commons.showInternetDialog(mContext);
                }
                break;
        }

    }

    /**
     * Shows an interstitial whose display starts the 20-second countAds() timer from zero. Loading
     * is asynchronous: loadAd() returns at once and onAdLoaded shows the ad.
     */
    private void clickAdsInterAd() {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                System.out.println("mmm onAdOpened");
                countDown = 0;
                countAds();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the ad before the timer reaches its limit cancels it, so nothing is
                // reported for that showing, and countDown is cleared for the next attempt.
                handler.removeCallbacks(runnable);
                countDown = 0;
                System.out.println("mmm onAdClosed");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(getApplicationContext(),
                        "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Shows an interstitial that counts as one impression after about two seconds on screen,
     * because the display callback starts countAdImpression() with countDown at 2.
     */
    private void adImpressionFacebookAds() {

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                System.out.println("mmm onAdOpened");
                countDown = 2;
                countAdImpression();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Cancels the impression timer if the ad is closed early, then restarts count()
                // from 0 so proceed is enabled again about four seconds later.
                handler.removeCallbacks(runnable);
                countDown = 0;
                count();
                System.out.println("mmm onAdClosed");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(getApplicationContext(),
                        "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Posts the task number and the stored user id to addImpFaceBook. On a "success" result it
     * stops every pending timer, resets countDown and reloads the counts; on another result it
     * only shows the server message; a null body only closes the dialog.
     */
    private void addImpression() {
        progressDialog.show();
        task.setTaskNo(String.valueOf(taskPosition));
        task.setUserId(sharedPref.getString(Constants.USER_ID));
        Call<TaskResponse> call = RetrofitBuilder.getService().addImpFaceBook(task);
        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getResult().equals("success")) {
                        Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Passing null removes every callback and message on this handler,
                        // including a count() started by an earlier dismissal, before
                        // listImpression starts a fresh one.
                        handler.removeCallbacksAndMessages(null);
                        countDown = 0;
                        listImpression(taskPosition);

                        // This still reads the counts from before the reload, since listImpression
                        // replaces impressionData only when its own response arrives.
                        if (impressionData.getFacebookTask().getClicks() == 1) {
                            Toast.makeText(getApplicationContext(), " Click Success ", Toast.LENGTH_LONG).show();
                            proceedBtn.setText("Task Completed");
                            proceedBtn.setClickable(false);

                        }
                    } else {
                        Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Commons.ToastShort(mContext, "" + t);
            }
        });
    }

    /**
     * Fetches the counts for task pos and keeps them in impressionData for onClick() and
     * addImpression(). The labels and the timer change only when the result is "success" and the
     * impression count is not null; a failed call only shows the exception text.
     */
    private void listImpression(int pos) {
        progressDialog.show();
        progressDialog.setMessage("Processing..");
        task.setTaskNo(String.valueOf(pos));
        task.setUserId(sharedPref.getString(Constants.USER_ID));
        Call<TaskResponse> call = RetrofitBuilder.getService().listimp(task);
        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getResult().equals("success")) {
                        impressionData = response.body().getImpressionData();
                        if (impressionData.getFacebookTask().getImpression() != null) {
                            // An impression count of 7 gives "(7/15)"; clicks are shown the same
                            // way against 1.
                            String impTextStr = "(" + impressionData.getFacebookTask().getImpression() + "/15)";
                            countImpFirst.setText(impTextStr);
                            String clickTextStr = "(" + impressionData.getFacebookTask().getClicks() + "/1)";
                            mClicks.setText(clickTextStr);

                            // At 15 impressions another interstitial is loaded through
                            // showFBInterAd(), whose listener starts no timer, so that showing
                            // reports nothing.
                            if (impressionData.getFacebookTask().getImpression() == 15) {
                                Toast.makeText(getApplicationContext(), "Click on full screen ad and stay for 20 sc ", Toast.LENGTH_SHORT).show();

                                showFBInterAd();
                            }

                            if (impressionData.getFacebookTask().getImpression() == 15 && impressionData.getFacebookTask().getClicks() == 1) {
                                Toast.makeText(getApplicationContext(), "Task Completed", Toast.LENGTH_SHORT).show();
                                proceedBtn.setText("Task Completed");
                                proceedBtn.setTextColor(getResources().getColor(R.color.color_black));
                                proceedBtn.setClickable(false);
                            } else {
                                // count() continues from the current countDown; onCreate and
                                // addImpression() set it to 0 before a load, so the button is
                                // enabled about four seconds after the counts appear.
                                count();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Commons.ToastShort(mContext, "" + t);
            }
        });
    }

    //FACEBOOK Interstitial
    private void showFBInterAd() {
        // Replaces the interstitial's listener with one that shows the ad as soon as it loads and
        // only toasts errors; no timer starts and nothing is reported, and onCreate calls this
        // before the counts are known.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(getApplicationContext(),
                        "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Adds both AdViews to their layout containers before loading, since a banner needs to be in
     * the view tree to appear. The bottom banner loads with no listener; the top one gets a
     * listener that only toasts errors.
     */
    private void showFBBannerAd() {
        banner_container_top = findViewById(R.id.banner_container_top);
        banner_container_bottom = findViewById(R.id.banner_container_bottom);

        //addView() to add layout at Top
        banner_container_top.addView(adViewTop);
        //addView() to add layout at bottom
        banner_container_bottom.addView(adViewBottom);
        adViewBottom.loadAd();
        adViewTop.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(getApplicationContext(),
                        "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adViewTop.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Clears every pending timer first, so no runnable touches views or starts a request after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);

        if (adViewTop != null || interstitialAd != null || adViewBottom != null) {
            if (adViewTop != null) {
                adViewTop.destroy();
            }
            adViewBottom.destroy();
            interstitialAd.destroy();
        }

        super.onDestroy();
    }
}
