/*
 * Wires the saved-image screen's eight views into the activity's package-visible fields by
 * resource id, and returns an unbinder that nulls the same eight fields. Every lookup is required,
 * so the layout must already be set and must contain each id, or the bind fails. Field names
 * follow their ids, apart from imgSavedImage, which reads the id imgSavedImageX. The unbinder
 * works once, since its final step clears its activity reference and a second call then throws.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivetec.mobilecase.cover.videography.apps.R;

public class ShareSavedImageActivity$$ViewBinder<T extends ShareSavedImageActivity> implements ViewBinder {

  @Override public final Unbinder bind(final Finder finder, final Object target, Object source) {
    ShareSavedImageActivity activity = (ShareSavedImageActivity) target;
    ShareSavedImageUnbinder<ShareSavedImageActivity> unbinder = new ShareSavedImageUnbinder<>(activity);

    // The field name and the id differ here; the description string names the field, so a failed
    // lookup reports imgSavedImage, not imgSavedImageX.
    activity.imgSavedImage = (ImageView) finder.findRequiredView(source, R.id.imgSavedImageX, "field 'imgSavedImage'");
    activity.btnHomeX = (ImageButton) finder.findRequiredView(source, R.id.btnHomeX, "field 'btnHomeX'");
    activity.btnDeleteImage = (ImageButton) finder.findRequiredView(source, R.id.btnDeleteImage, "field 'btnDeleteImage'");
    // Each cast must match the view class in the layout; a mismatch throws ClassCastException
    // during bind.
    activity.btnShareX = (ImageButton) finder.findRequiredView(source, R.id.btnShareX, "field 'btnShareX'");
    activity.btnShareInstagramX = (ImageButton) finder.findRequiredView(source, R.id.btnShareInstagramX, "field 'btnShareInstagramX'");
    activity.btnShareTwitterX = (ImageButton) finder.findRequiredView(source, R.id.btnShareTwitterX, "field 'btnShareTwitterX'");
    activity.btnShareFacebookX = (ImageButton) finder.findRequiredView(source, R.id.btnShareFacebookX, "field 'btnShareFacebookX'");
    activity.btnShareWhatsAppX = (ImageButton) finder.findRequiredView(source, R.id.btnShareWhatsAppX, "field 'btnShareWhatsAppX'");

    return unbinder;
  }

  /**
   * Keeps the activity until unbind() clears the fields assigned above.
   */
  protected static final class ShareSavedImageUnbinder<T extends ShareSavedImageActivity> implements Unbinder {
    private T target;

    protected ShareSavedImageUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A null target can only mean an earlier unbind finished, since the constructor stores the
      // activity and only the last line below clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.imgSavedImage = null;
      target.btnHomeX = null;
      target.btnDeleteImage = null;
      target.btnShareX = null;
      target.btnShareInstagramX = null;
      target.btnShareTwitterX = null;
      target.btnShareFacebookX = null;
      target.btnShareWhatsAppX = null;
      // Clearing the reference last lets the activity be collected while the unbinder is still
      // held.
      target = null;
    }
  }
}
