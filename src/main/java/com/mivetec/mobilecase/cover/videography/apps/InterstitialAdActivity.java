package com.mivetec.mobilecase.cover.videography.apps;

import android.os.Bundle;
import android.support.v7.app.c;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.h;

public class InterstitialAdActivity extends c {


    public static h adMobInterstitial;

    public static InterstitialAd facebookInterstitial;
    public static void showFacebookAd() {
        if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        }
    }
    public static void showAdMobAd() {
        if (adMobInterstitial.a.a()) {
            adMobInterstitial.a.c();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adMobInterstitial = new h(this);
        adMobInterstitial.a(getString(R.string.Intrestial));
        adMobInterstitial.a(new InterstitialLoadListener(this));
        adMobInterstitial.a(new d_2.a_2().a());
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.FB_Intrestial));
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new InterstitialEventListener(this));
    }
}
