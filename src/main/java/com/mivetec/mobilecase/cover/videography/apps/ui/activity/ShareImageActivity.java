/*
 * Shows a just-saved image and lets the user send it through a general share chooser or to one
 * fixed app package per button, with ad and gift-box animations around it. onCreate sets the
 * layout, binds views, starts the banner and interstitial loads, and turns the path from the
 * launching intent into both a displayed file and a content URI. It then routes every button
 * through one switch-based click listener. imageUri is state shared by both share paths, so it is
 * set before any listener is attached. The gift and the interstitial form a loop: tapping the gift
 * can show the ad, and closing the ad reloads it and restarts the gift.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivetec.mobilecase.cover.videography.apps.InterstitialAdActivity;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;

import java.io.File;

public class ShareImageActivity extends InterstitialAdActivity {

    @BindView(R.id.btnShare)
    ImageButton btnShare;
    @BindView(R.id.btnShareInstagram)
    ImageButton btnShareInstagram;
    @BindView(R.id.btnShareWhatsApp)
    ImageButton btnShareWhatsApp;
    @BindView(R.id.btnShareTwitter)
    ImageButton btnShareTwitter;
    @BindView(R.id.btnShareFacebook)
    ImageButton btnShareFacebook;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.imgSavedImage)
    ImageView imgSavedImage;

    /**
     * Both gift views are looked up with findViewById rather than bound, so they stay null until
     * onCreate reaches that lookup.
     */
    ImageView giftImage;
    ImageView giftBlastImage;
    InterstitialAd interstitialAd;
    /**
     * Content URI for the saved file, built once in onCreate; both share paths attach it as
     * EXTRA_STREAM.
     */
    Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share);
        // Binding must follow setContentView, since the required views are searched for in the
        // inflated layout.
        ButterKnife.bind(ShareImageActivity.this);

        AdView adView = findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.GiftIntrestial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {

            // Load failures and successes are ignored here; the gift tap checks isLoaded itself
            // before showing.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Load the next ad and show the gift again
                interstitialAd.loadAd(new AdRequest.Builder().build());
                startGiftAnimation();
            }
        });


        giftImage = findViewById(R.id.img_gift);
        giftBlastImage = findViewById(R.id.img_gift_blast);

        Intent intent = getIntent();
        // The key must match what the launching screen put in; if the extra is absent, imagePath
        // is null and new File(null) throws NullPointerException.
        String imagePath = intent.getStringExtra("SavedImagepath");

        File imageFile = new File(imagePath);
        // The preview takes the plain file path, while sharing uses the FileProvider URI below,
        // because receiving apps get a content URI rather than a raw path.
        imgSavedImage.setImageURI(Uri.parse(imageFile.toString()));
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        imageUri = FileProvider.getUriForFile(ShareImageActivity.this, PrefKeys.fileProviderAuthority, imageFile);


        // Fades the image in from transparent while scaling it 1, then 0.5, then back to 1;
        // translationY(0, 0) leaves it in place.
        ViewAnimator.animate(imgSavedImage)
                .scale(1f, 0.5f, 1f)
                .translationY(0, 0)
                .alpha(0, 1f)
                .andAnimate(imgSavedImage)
                .repeatCount(1)
                .start();

        // One listener serves six buttons and dispatches on the clicked view's id, so a new button
        // needs both a case here and a setOnClickListener call below.
        View.OnClickListener clickListener = new View.OnClickListener() {

            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.btnShare:
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("image/*");
                        Log.d("uri", "shareImageWithAllApp: "+imageUri);
                        share.putExtra(Intent.EXTRA_TEXT, PrefKeys.shareText);
                        // imageUri + "" turns the URI into its string and Uri.parse turns it back
                        // into an equal URI.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri + ""));
                        startActivity(Intent.createChooser(share, "Share"));
                        break;
                    case R.id.btnHome:
                        // FLAG_ACTIVITY_CLEAR_TOP finishes anything above an existing MainActivity
                        // in the task and hands it this intent with EXIT set to true; this screen
                        // also finishes itself explicitly.
                        Intent intent = new Intent(ShareImageActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("EXIT", true);
                        startActivity(intent);
                        finish();
                        // finish() only schedules teardown, so this static ad call still runs
                        // after it.
                        InterstitialAdActivity.showFacebookAd();
                        break;
                    case R.id.btnShareFacebook:
                        shareWithPackage("com.facebook.katana");
                        break;
                    case R.id.btnShareInstagram:
                        shareWithPackage("com.instagram.android");
                        break;
                    case R.id.btnShareTwitter:
                        shareWithPackage("com.twitter.android");
                        break;
                    case R.id.btnShareWhatsApp:
                        shareWithPackage("com.whatsapp");
                        break;
                }
            }
        };


        btnShare.setOnClickListener(clickListener);
        btnShareFacebook.setOnClickListener(clickListener);
        btnShareTwitter.setOnClickListener(clickListener);
        btnShareInstagram.setOnClickListener(clickListener);
        btnShareWhatsApp.setOnClickListener(clickListener);
        btnHome.setOnClickListener(clickListener);

        // The gift starts on creation and again every time the interstitial is closed.
        startGiftAnimation();
    }


    /**
     * Treats a NameNotFoundException from getPackageInfo as not installed; any other outcome
     * leaves b true. For a package p that is not installed, the store URL ends in details?id=p.
     */
    public final void shareWithPackage(String packageName) {
        // Share directly when the app is installed, otherwise open its store page
        PackageManager pm = getPackageManager();
        boolean b = true;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            b = false;
        }
        if (b) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_TEXT, PrefKeys.shareText);
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri + ""));
            // setPackage limits the send to that one package, so the chooser lists only its
            // matching activities.
            share.setPackage(packageName);
            startActivity(Intent.createChooser(share, "Share Image Using"));
        } else {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * The gift view's background must be an AnimationDrawable, or the cast throws
     * ClassCastException; each call replaces the gift's click listener rather than adding one.
     */
    final void startGiftAnimation() {
        giftImage.setVisibility(View.VISIBLE);
        AnimationDrawable animation = (AnimationDrawable) giftImage.getBackground();
        animation.start();
        giftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the gift for the blast view and starts the blast's frame animation.
                giftImage.setVisibility(View.GONE);
                giftBlastImage.setVisibility(View.VISIBLE);
                AnimationDrawable animation = (AnimationDrawable) giftBlastImage.getBackground();
                animation.start();
                // Show the interstitial only once it has loaded
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
