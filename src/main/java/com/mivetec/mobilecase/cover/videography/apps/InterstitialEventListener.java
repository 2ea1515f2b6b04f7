/*
 * Receives the Audience Network interstitial's callbacks for the ad built in
 * InterstitialAdActivity; every callback body is empty, so loading, errors, clicks, impressions
 * and dismissal change nothing.
 */
package com.mivetec.mobilecase.cover.videography.apps;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialEventListener implements InterstitialAdListener {
    /**
     * Activity that created the ad; no callback here reads it.
     */
    final InterstitialAdActivity activity;

    InterstitialEventListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override public final void onAdLoaded(Ad ad) {

    }

    @Override public final void onError(Ad ad, AdError error) {
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
    }
}
