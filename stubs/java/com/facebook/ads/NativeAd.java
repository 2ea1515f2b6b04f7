// Stand-in for Facebook Audience Network's NativeAd: never calls out; loading hands the listener a placeholder ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    NativeAdListener listener;
    List<View> views = List.of();

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: it is loaded at once. */
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public String getAdvertiserName() {
        return "Ad placeholder";
    }

    public String getAdBodyText() {
        return "This is a placeholder ad: no ad service is called.";
    }

    public String getAdSocialContext() {
        return "Placeholder ad";
    }

    public String getAdCallToAction() {
        return "Placeholder";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getSponsoredTranslation() {
        return "Sponsored (placeholder)";
    }

    /** Takes the views a touch on the ad goes to. */
    public void registerViewForInteraction(View adView, MediaView media, AdIconView icon, List<View> clickable) {
        views = clickable;
    }

    /** Sets the touch listener of the registered views. */
    public void setOnTouchListener(View.OnTouchListener listener) {
        for (View view : views) {
            view.setOnTouchListener(listener);
        }
    }

    public void unregisterView() {
        setOnTouchListener(null);
        views = List.of();
    }
}
