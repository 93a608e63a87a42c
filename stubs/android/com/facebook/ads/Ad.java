// Stand-in for Facebook Audience Network (com.facebook.ads): no ad server here; only the members the app calls.
package com.facebook.ads;

/**
 * Declares no methods in this stub, unlike the SDK's Ad, which declares destroy().
 */
public interface Ad {
}
