package com.mivetec.mobilecase.cover.videography.apps.exit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivetec.mobilecase.cover.videography.apps.ui.activity.ImageSelectActivity;

/**
 * The way from the main screen's start image into the picture flow.
 */
public class Pramotion_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ImageSelectActivity.class));
        finish();
    }
}
