// Stand-in for Google AdMob (com.google.android.gms.ads): no ad server here; only the members the app calls.
package com.google.android.gms.ads.reward;

/**
 * Declares nothing here; the SDK's RewardItem has getType() and getAmount().
 */
public interface RewardItem {
}
