// Stand-in for Google AdMob (com.google.android.gms.ads): no ad server here; only the members the app calls.
// A banner that a layout inflates; loadAd() shows a plain placeholder at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Ignores the request and contacts no server; no listener is ever told.
     */
    public void loadAd(AdRequest adRequest) {
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFE082);
    }
}
