package com.mivetec.mobilecase.cover.videography.apps;

import com.google.android.gms.ads.b_2;

final class InterstitialLoadListener extends b_2 {
    final InterstitialAdActivity activity;

    InterstitialLoadListener(InterstitialAdActivity interstitialAd) {
        this.activity = interstitialAd;
    }

    @Override public final void a() {
    }

    @Override public final void a(int capturedAttachment) {
    }

    @Override
    public final void c() {

    }
}
