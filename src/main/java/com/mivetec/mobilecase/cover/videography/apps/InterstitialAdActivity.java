/*
 * Creates one AdMob and one Audience Network interstitial each time the activity is created,
 * starts loading both, and keeps them in static fields so other code can show them later through
 * the two static show methods.
 */
package com.mivetec.mobilecase.cover.videography.apps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAdActivity extends AppCompatActivity {


    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    public static InterstitialAd facebookInterstitial;
    /**
     * Shows the ad only once loading has finished and otherwise does nothing; needs onCreate to
     * have run, since the field is assigned only there.
     */
    public static void showFacebookAd() {
        if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        }
    }
    public static void showAdMobAd() {
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each onCreate replaces the previously stored ads with fresh ones.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.Intrestial));
        adMobInterstitial.setAdListener(new InterstitialLoadListener(this));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.FB_Intrestial));
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new InterstitialEventListener(this));
    }
}
