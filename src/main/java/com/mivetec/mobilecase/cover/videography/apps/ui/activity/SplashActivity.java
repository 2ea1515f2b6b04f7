/*
 * Shows the splash layout for a fixed delay, then opens the main screen, finishes, and requests an
 * ad. During creation it also passes the app name, rendered from its HTML string resource, to an
 * image-file helper and binds the progress bar before posting the delayed navigation.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivetec.mobilecase.cover.videography.apps.InterstitialAdActivity;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.ImageFileUtils;

public class SplashActivity extends InterstitialAdActivity {

    /**
     * 5000 ms, that is five seconds, from posting in onCreate until the navigation runs.
     */
    private static int splashDelayMillis = 5000;
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so the
     * posted Runnable runs on that thread.
     */
    private Handler handler = new Handler();

    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Html.fromHtml resolves markup and entities, and String.valueOf keeps only the plain
        // text, e.g. "A &amp; B" becomes "A & B".
        ImageFileUtils.createImageFile(SplashActivity.this, String.valueOf(Html.fromHtml (getString(R.string.app_name))));

        ButterKnife.bind(this);

        // onDestroy removes this callback, so a splash closed earlier opens nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                InterstitialAdActivity.showAdMobAd();
            }
        }, splashDelayMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
