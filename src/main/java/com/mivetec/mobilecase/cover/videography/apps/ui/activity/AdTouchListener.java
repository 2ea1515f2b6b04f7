/*
 * Touch listener set on the loaded native ad by AdLoadListener. It inspects only ACTION_DOWN,
 * takes no action for any view id, and returns false so touches are never consumed.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener implements View.OnTouchListener {
    final AdLoadListener adLoadListener;

    AdTouchListener(AdLoadListener listener) {
        adLoadListener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
                default:
            }
        }
        return false;
    }
}
