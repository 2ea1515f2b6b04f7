/*
 * Screen that shows the cover choices in a two-column grid, with a banner ad and a tappable
 * animated gift that leads to an interstitial ad. onCreate loads both ads, binds the views and
 * fills the grid, then starts the gift animation. Tapping the gift plays a blast animation and
 * shows the interstitial if it has loaded. Closing the interstitial loads a fresh one and brings
 * the gift back, so the gift-and-ad cycle can repeat.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivetec.mobilecase.cover.videography.apps.InterstitialAdActivity;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.ui.adapter.CoverAdapter;

public class CoverSelectActivity extends InterstitialAdActivity {

    @BindView(R.id.rv_cover)
    RecyclerView rv_cover;
    /**
     * Looked up by findViewById in onCreate, not bound by ButterKnife, so they are set only after
     * that lookup.
     */
    ImageView giftImage;
    ImageView giftBlastImage;
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_select);

        // For Ads
        AdView googleAdBanner = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAdBanner.loadAd(adRequest);

        // Gift Interstitial Ad call
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.GiftIntrestial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd is called; its callbacks refer back to this same
        // interstitialAd field.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so another is requested here for the
                // next gift tap.
                interstitialAd.loadAd(new AdRequest.Builder().build());

                showGiftAnimation();
            }

            @Override
            public void onAdLoaded() {

            }
        });

        // Must run after setContentView, because the binder looks up R.id.rv_cover in the inflated
        // layout.
        ButterKnife.bind(this);

        giftImage = (ImageView) findViewById(R.id.img_gift);
        giftBlastImage = (ImageView) findViewById(R.id.img_gift_blast);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_cover.setLayoutManager(layoutManager);
        CoverAdapter coverAdapter = new CoverAdapter(this);
        rv_cover.setAdapter(coverAdapter);

        showGiftAnimation();
    }

    /**
     * Each call replaces the gift's click listener and restarts its frame animation. The casts
     * assume both image backgrounds are AnimationDrawable; any other drawable would throw
     * ClassCastException.
     */
    final void showGiftAnimation(){
        giftImage.setVisibility(View.VISIBLE);
        ((AnimationDrawable) giftImage.getBackground()).start();
        giftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftImage.setVisibility(View.GONE);
                giftBlastImage.setVisibility(View.VISIBLE);
                ((AnimationDrawable) giftBlastImage.getBackground()).start();
                // If the ad has not finished loading, the tap only plays the blast animation, and
                // onAdClosed never runs to bring the gift back.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ad call and finish come after the default back handling.
        super.onBackPressed();
        showFacebookAd();
        finish();
    }
}
