/*
 * Receives media view events for the native ad's MediaView and is set by AdLoadListener when the
 * ad loads. Every callback body is empty, so playback, fullscreen and volume events change
 * nothing.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

final class MediaListener implements MediaViewListener
{
    /**
     * Reference to the activity that hosts the ad, passed in by AdLoadListener.
     */
    final ImageSelectActivity activity;

    MediaListener(ImageSelectActivity selectActivity)
    {
        activity = selectActivity;
    }

    @Override
    public final void onComplete(MediaView mediaView)
    {
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView)
    {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView)
    {
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView)
    {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView)
    {
    }

    @Override
    public final void onPause(MediaView mediaView)
    {
    }

    @Override
    public final void onPlay(MediaView mediaView)
    {
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float volume)
    {
    }

}
