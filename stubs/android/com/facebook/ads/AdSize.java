// Stand-in for Facebook Audience Network (com.facebook.ads): no ad server here; only the members the app calls.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /**
     * Keeps only a height; the SDK's AdSize also has a width and public getters.
     */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
