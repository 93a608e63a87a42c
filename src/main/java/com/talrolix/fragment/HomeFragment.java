/*
 * Home screen fragment offering nine tiles that open fixed URIs, a rewarded video, a share invite,
 * a daily check-in and a spin button that only shows a notice. onCreateView inflates the layout,
 * caches the views and routes every click to one onClick switch. It then creates the rewarded
 * video instance and starts loading it. The fragment is itself the video's listener: an earned
 * reward makes addImp report task 1 for the stored user, and a closed video triggers another load.
 * The check-in and video reports share one ProgressDialog, which every network callback dismisses,
 * and server results appear as toasts.
 */
package com.talrolix.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talrolix.R;
import com.talrolix.model.AddImpression;
import com.talrolix.model.Task;
import com.talrolix.model.dailycheckin.DailyCheckInRequest;
import com.talrolix.model.dailycheckin.DailyCheckInResponse;
import com.talrolix.retrofit.RetrofitBuilder;
import com.talrolix.utility.AdmobAds;
import com.talrolix.utility.Commons;
import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View.OnClickListener, RewardedVideoAdListener {
    private InterstitialAd interstitialAd;
    Context context;
    private SharedPref sharedPref;
    private View rootView;
    /**
     * Set in initVideoAds; loadAd and onClick call isLoaded on it, so it must be created before
     * either runs.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private LinearLayout first_app, second_app,
            third_app, fourth_app, fifth_app, sixth_app, seventh_app, eight_app, ninth_app;
    private Button watch_video_btn, spin_btn, invite_us_btn, daily_checkIn_btn;
    private ProgressDialog progressDialog;
    private Task task;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        context = getActivity();
        sharedPref = new SharedPref(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing..");
        InItViews();
        onClickListeners();

        // initVideoAds has to come before loadAd, which uses the instance it creates.
        initVideoAds();
        loadAd();

        return rootView;
    }

    private void InItViews() {
        watch_video_btn = rootView.findViewById(R.id.watch_video_btn);
        spin_btn = rootView.findViewById(R.id.spin_btn);
        invite_us_btn = rootView.findViewById(R.id.invite_us_btn);
        daily_checkIn_btn = rootView.findViewById(R.id.daily_checkIn_btn);

        first_app = rootView.findViewById(R.id.first_app);
        second_app = rootView.findViewById(R.id.second_app);
        third_app = rootView.findViewById(R.id.third_app);
        fourth_app = rootView.findViewById(R.id.fourth_app);
        fifth_app = rootView.findViewById(R.id.fifth_app);
        sixth_app = rootView.findViewById(R.id.sixth_app);
        seventh_app = rootView.findViewById(R.id.seventh_app);
        eight_app = rootView.findViewById(R.id.eight_app);
        ninth_app = rootView.findViewById(R.id.ninth_app);

    }


    private void onClickListeners() {
        watch_video_btn.setOnClickListener(this);
        spin_btn.setOnClickListener(this);
        invite_us_btn.setOnClickListener(this);
        daily_checkIn_btn.setOnClickListener(this);
        first_app.setOnClickListener(this);
        second_app.setOnClickListener(this);
        third_app.setOnClickListener(this);
        fourth_app.setOnClickListener(this);
        fifth_app.setOnClickListener(this);
        sixth_app.setOnClickListener(this);
        seventh_app.setOnClickListener(this);
        eight_app.setOnClickListener(this);
        ninth_app.setOnClickListener(this);

    }

    private void setAdmob() {
        AdView adView = rootView.findViewById(R.id.bannerAd);
        AdmobAds admobAds = new AdmobAds(context);
        admobAds.createBannerAd(adView);
        admobAds.showInterstitialAd();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.first_app:
                loadUrl(Constants.appUri1);
                break;

            case R.id.second_app:
                loadUrl(Constants.appUri2);

                break;

            case R.id.third_app:
                loadUrl(Constants.appUri3);

                break;

            case R.id.fourth_app:
                loadUrl(Constants.appUri4);

                break;

            case R.id.fifth_app:
                loadUrl(Constants.appUri5);

                break;

            case R.id.sixth_app:
                loadUrl(Constants.appUri6);

                break;

            case R.id.seventh_app:
                loadUrl(Constants.appUri7);
                break;

            case R.id.eight_app:
                loadUrl(Constants.appUri8);
                break;

            case R.id.ninth_app:
                loadUrl(Constants.appUri9);
                break;

            case R.id.watch_video_btn:
                // If a video is ready it plays; otherwise this starts a load. Since
                // onRewardedVideoAdLoaded does nothing, the user has to tap again once loading
                // finishes.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    loadAd();
                }
                break;

            case R.id.spin_btn:

                Toast.makeText(context, "Coming Soon...", Toast.LENGTH_LONG).show();
                break;
            case R.id.invite_us_btn:
                // The referral code in the invite is the phone number stored in SharedPref.
                String shareBody = "Hello! Your Friend has invited you to join Bitcoin World." +
                        "Sign Up and get unlimited rupees in your application wallet.Install with Referral code : "
                        + sharedPref.getString(Constants.PHONE_NUMBER) +
                        " .App Link : https://play.google.com/store/apps/details?id=com.talrolix";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the sharing app each time.
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                break;

            case R.id.daily_checkIn_btn:
                CallDailyCheckIn();
                break;

        }
    }

    /**
     * Opens the URI with ACTION_VIEW. Any exception, such as ActivityNotFoundException when no app
     * can handle it, is caught and printed, so a bad tile does not crash the fragment.
     */
    private void loadUrl(String appUri) {
        try {
            Uri uri = Uri.parse(appUri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new interstitial on every call and registers a test device in the request. The ad
     * is shown from onAdLoaded as soon as it finishes loading; the other callbacks just defer to
     * AdListener.
     */
    private void showAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.Ad_unit_ID));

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
     * Posts a check-in with the amount fixed at the string "10" and the stored user id. Whenever a
     * body arrives, its message is toasted whether the result is success or not.
     */
    private void CallDailyCheckIn() {
        progressDialog.show();
        progressDialog.setMessage("Progressing..");

        String userId = sharedPref.getString(Constants.USER_ID);

        DailyCheckInRequest dailyCheckInRequest = new DailyCheckInRequest();
        dailyCheckInRequest.setAmount("10");
        dailyCheckInRequest.setUserId(userId);

        Call<DailyCheckInResponse> call = RetrofitBuilder.getService().dailyCheckIn(dailyCheckInRequest);
        call.enqueue(new Callback<DailyCheckInResponse>() {
            @Override
            public void onResponse(Call<DailyCheckInResponse> call, Response<DailyCheckInResponse> response) {
                progressDialog.dismiss();
                // A null body (a non-2xx response) only dismisses the dialog, with no toast.
                if (response.body() != null) {
                    String message = response.body().getMessage();
                    // Unlike the wallet balance check, this result test ignores case.
                    if (response.body().getResult().equalsIgnoreCase("success")) {
                        Commons.ToastLong(context, message);
                    } else {
                        Commons.ToastLong(context, message);
                    }


                }
            }

            @Override
            public void onFailure(Call<DailyCheckInResponse> call, Throwable t) {
                progressDialog.dismiss();
                Commons.ToastShort(context, "" + t);
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Loading again on close means a video can be ready for the next tap without waiting.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        /**
         * Call the webservice when user earn point
         */
        addImp();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }


    /**
     * Registers this fragment as the listener, so reward and close events come back to the
     * callbacks above.
     */
    private void initVideoAds() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    /**
     * The isLoaded guard skips a new request when a video is already waiting. The ad unit id comes
     * from the watch_video string resource.
     */
    private void loadAd() {
        if (!mRewardedVideoAd.isLoaded())
            mRewardedVideoAd.loadAd(context.getResources().getString(R.string.watch_video),
                    new AdRequest.Builder().build());

    }

    /**
     * Reports a finished video as task number "1" for the stored user. On success it toasts a
     * confirmation and starts loading the next video; otherwise it shows the server's message.
     */
    private void addImp() {
        progressDialog.show();
        task = new Task();
        task.setTaskNo("1");
        task.setUserId(sharedPref.getString(Constants.USER_ID));
        Call<AddImpression> call = RetrofitBuilder.getService().completeVideo(task);
        call.enqueue(new Callback<AddImpression>() {
            @Override
            public void onResponse(Call<AddImpression> call, Response<AddImpression> response) {
                progressDialog.dismiss();
                System.out.println("mmm GOOGLE requestCode");
                // Returns after the dialog is already dismissed, so a non-2xx reply ends silently.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getResult().equals("success")) {
                    Toast.makeText(context, "Completed Successfully.", Toast.LENGTH_LONG).show();
                    loadAd();
                } else {
                    Toast.makeText(context, " " + response.body().getMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<AddImpression> call, Throwable t) {
                progressDialog.dismiss();
                Commons.ToastShort(context, "" + t);
            }
        });

    }


}
