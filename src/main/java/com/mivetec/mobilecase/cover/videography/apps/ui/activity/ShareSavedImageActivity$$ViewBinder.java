package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mivetec.mobilecase.cover.videography.apps.R;

/**
 * imgSavedImage is bound to R.id.imgSavedImageX, unlike the other fields, whose ids match their
 * names. All eight ids must exist in the layout bound for ShareSavedImageActivity.
 */
public class ShareSavedImageActivity$$ViewBinder<T extends ShareSavedImageActivity> implements b_2 {

  @Override public final Unbinder a(final a_2 finder, final Object target, Object source) {
    ShareSavedImageActivity activity = (ShareSavedImageActivity) target;
    ShareSavedImageUnbinder<ShareSavedImageActivity> unbinder = new ShareSavedImageUnbinder<>(activity);

    activity.imgSavedImage = (ImageView) finder.a(source, R.id.imgSavedImageX, "field 'imgSavedImage'");
    activity.btnHomeX = (ImageButton) finder.a(source, R.id.btnHomeX, "field 'btnHomeX'");
    activity.btnDeleteImage = (ImageButton) finder.a(source, R.id.btnDeleteImage, "field 'btnDeleteImage'");
    activity.btnShareX = (ImageButton) finder.a(source, R.id.btnShareX, "field 'btnShareX'");
    activity.btnShareInstagramX = (ImageButton) finder.a(source, R.id.btnShareInstagramX, "field 'btnShareInstagramX'");
    activity.btnShareTwitterX = (ImageButton) finder.a(source, R.id.btnShareTwitterX, "field 'btnShareTwitterX'");
    activity.btnShareFacebookX = (ImageButton) finder.a(source, R.id.btnShareFacebookX, "field 'btnShareFacebookX'");
    activity.btnShareWhatsAppX = (ImageButton) finder.a(source, R.id.btnShareWhatsAppX, "field 'btnShareWhatsAppX'");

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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.imgSavedImage = null;
      target.btnHomeX = null;
      target.btnDeleteImage = null;
      target.btnShareX = null;
      target.btnShareInstagramX = null;
      target.btnShareTwitterX = null;
      target.btnShareFacebookX = null;
      target.btnShareWhatsAppX = null;
      target = null;
    }
  }
}
