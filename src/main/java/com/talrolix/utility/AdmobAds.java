/*
 * Wraps Google Mobile Ads for the screens that show ads. It holds the Context it is given and uses
 * it to create interstitials. Banners are loaded into an AdView the caller supplies.
 */
package com.talrolix.utility;

import android.content.Context;

import com.talrolix.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {
    private Context mContext;
    private InterstitialAd interstitialAd;

    public AdmobAds(Context context) {
        mContext = context;
    }

    public void createBannerAd(AdView adView) {
        // The AdView's ad unit and size come from wherever the view was configured; this only
        // issues a default request.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        // Every call creates and loads a new interstitial and shows it as soon as it loads.
        // Calling twice therefore creates two ads, and the field holds only the latest one.
        interstitialAd = new InterstitialAd(mContext);
        // The ad unit id is read from the string resource Ad_unit_ID.
        interstitialAd.setAdUnitId(mContext.getString(R.string.Ad_unit_ID));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
    }
}
