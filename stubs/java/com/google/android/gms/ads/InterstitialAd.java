// Stand-in for Google Mobile Ads' InterstitialAd: never calls out; loading makes it loaded, showing closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: it is loaded at once. */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad, which closes at once: the listener hears it closed, and it needs loading again. */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
