/*
 * Wires the share screen's seven views into the activity's package-visible fields by resource id,
 * and returns an unbinder that nulls those same fields later. bind has to run after the layout is
 * set, because every lookup is required and one absent id fails the whole bind. The unbinder works
 * once: its last step clears its activity reference, so a second unbind throws.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivetec.mobilecase.cover.videography.apps.R;

public class ShareImageActivity$$ViewBinder<T extends ShareImageActivity> implements ViewBinder {


  @Override public final Unbinder bind(final Finder finder, final Object target, Object source) {
    ShareImageActivity activity = (ShareImageActivity) target;
    ShareImageUnbinder<ShareImageActivity> unbinder = new ShareImageUnbinder<>(activity);

    // Each cast must match the view class declared in the layout, or it throws ClassCastException;
    // the description string names the field in a lookup failure.
    activity.btnHome = (ImageView) finder.findRequiredView(source, R.id.btnHome, "field 'btnHome'");
    activity.imgSavedImage = (ImageView) finder.findRequiredView(source, R.id.imgSavedImage, "field 'imgSavedImage'");
    activity.btnShare = (ImageButton) finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
    activity.btnShareInstagram = (ImageButton) finder.findRequiredView(source, R.id.btnShareInstagram, "field 'btnShareInstagram'");
    activity.btnShareTwitter = (ImageButton) finder.findRequiredView(source, R.id.btnShareTwitter, "field 'btnShareTwitter'");
    activity.btnShareFacebook = (ImageButton) finder.findRequiredView(source, R.id.btnShareFacebook, "field 'btnShareFacebook'");
    activity.btnShareWhatsApp = (ImageButton) finder.findRequiredView(source, R.id.btnShareWhatsApp, "field 'btnShareWhatsApp'");

    return unbinder;
  }

  /**
   * Keeps the activity until unbind() clears the fields assigned above.
   */
  protected static final class ShareImageUnbinder<T extends ShareImageActivity> implements Unbinder {
    private T target;

    protected ShareImageUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.btnHome = null;
      target.imgSavedImage = null;
      target.btnShare = null;
      target.btnShareInstagram = null;
      target.btnShareTwitter = null;
      target.btnShareFacebook = null;
      target.btnShareWhatsApp = null;
      // Dropping the reference frees the activity even while the unbinder is still held, and it is
      // what the null check above detects on a repeated call.
      target = null;
    }
  }
}
