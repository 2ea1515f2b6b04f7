/*
 * Fills the activity's native ad container once the Facebook ads SDK reports a loaded ad. The
 * activity creates the NativeAd, sets an instance of this listener and calls loadAd. onAdLoaded
 * then reads and writes the activity's adContainer, adChoicesContainer, adChoicesView and nativeAd
 * fields directly, so the container must be set before the load completes. It inflates the ad
 * layout, copies the ad's text into it, registers the clickable views, and attaches a
 * MediaListener and an AdTouchListener. The click, error, impression and media-download callbacks
 * are left empty, so those events have no effect here.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.mivetec.mobilecase.cover.videography.apps.R;

import java.util.ArrayList;
import java.util.List;

final class AdLoadListener implements NativeAdListener {
    final ImageSelectActivity outer;

    AdLoadListener(ImageSelectActivity activity) {
        outer = activity;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The identity check keeps any ad object other than the activity's current one from being
        // rendered. If the activity's ad is null, nothing happens.
        if (outer.nativeAd != null && outer.nativeAd == ad) {
            // Clears any earlier view registration for this ad before the new layout is registered
            // below.
            outer.nativeAd.unregisterView();
            LayoutInflater from = LayoutInflater.from(outer.getApplicationContext());
            LinearLayout mNativeAdContainer = outer.adContainer;
            // attachToRoot is false, so the container only supplies layout params. The view is
            // added explicitly on the next step.
            View nativeAdLayout = from.inflate(R.layout.native_ad_unit, mNativeAdContainer, false);

            outer.adContainer.addView(nativeAdLayout);

            outer.adChoicesContainer = (LinearLayout) nativeAdLayout.findViewById(R.id.ad_choices_container);

            // Add the AdChoices icon
            if ((outer.adChoicesView == null) && (outer.adChoicesContainer != null)) {
                // The AdChoices view is created only once per activity, so a later load keeps the
                // existing one. Index 0 places it ahead of any other children of the container.
                outer.adChoicesView = new AdChoicesView(outer.getApplicationContext(), outer.nativeAd, true);
                outer.adChoicesContainer.addView(outer.adChoicesView, 0);
            }

            NativeAd nativeAd = outer.nativeAd;

            AdIconView adIconView = (AdIconView) nativeAdLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) nativeAdLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = (TextView) nativeAdLayout.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = (MediaView) nativeAdLayout.findViewById(R.id.native_ad_media);
            TextView tvSponser = (TextView) nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);

            // Listen to media view events
            nativeAdMedia.setListener(new MediaListener(outer));

            TextView nativeAdSocialContext = (TextView) nativeAdLayout.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = (Button) nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.

            nativeAdSocialContext.setText(outer.nativeAd.getAdSocialContext());

            nativeAdCallToAction.setText(outer.nativeAd.getAdCallToAction());

            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility((nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE));

            nativeAdTitle.setText(nativeAd.getAdvertiserName());

            nativeAdBody.setText(nativeAd.getAdBodyText());

            tvSponser.setText(nativeAd.getSponsoredTranslation());
            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Only the icon, media and call-to-action views respond to clicks. The title, body and
            // social context are shown but are not in this list.
            clickableViews.add(adIconView);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);

            // Passes the whole inflated layout as the ad view, together with the media and icon
            // views the SDK renders into.
            nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, adIconView, clickableViews);

            // Tags each view with its ad component role for the SDK. The sponsored label is not
            // tagged.
            NativeAdBase.NativeComponentTag.tagView(adIconView, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

            // The touch listener returns false, so touches on the ad are never consumed here.
            outer.nativeAd.setOnTouchListener(new AdTouchListener(this));
        }
    }

    @Override
    public final void onError(Ad ad, AdError error) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

}
