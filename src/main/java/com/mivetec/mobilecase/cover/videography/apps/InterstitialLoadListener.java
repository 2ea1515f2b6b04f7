/*
 * Receives AdMob interstitial events for the ad built in InterstitialAdActivity; all three
 * overrides are empty, so load, failure and close events have no effect.
 */
package com.mivetec.mobilecase.cover.videography.apps;

import com.google.android.gms.ads.AdListener;

final class InterstitialLoadListener extends AdListener {
    final InterstitialAdActivity activity;

    InterstitialLoadListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override public final void onAdLoaded() {
    }

    @Override public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdClosed() {

    }
}
