// Stand-in for Google AdMob (com.google.android.gms.ads): no ad server here; only the members the app calls.
// loadAd() and show() succeed at once and call back on the main thread after they return.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // A missing ad unit id is reported as error code 1 here, where the SDK's
                    // loadAd throws IllegalStateException.
                    if (adUnitId == null) {
                        adListener.onAdFailedToLoad(1);
                    } else {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    /**
     * onAdClosed is never called.
     */
    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
    }
}
