// Stand-in for Facebook Audience Network (com.facebook.ads): no ad server here; only the members the app calls.
// The banner "loads" at once: it shows a plain placeholder and calls back on the main thread
// after loadAd() returns, as the real SDK does.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private AdListener adListener;

    /**
     * placementId is ignored here; the SDK sends it with each ad request.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always succeeds without a request, so onError and onAdClicked never fire, unlike the SDK.
     */
    public void loadAd() {
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFF90CAF9);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(AdView.this);
                    adListener.onLoggingImpression(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
