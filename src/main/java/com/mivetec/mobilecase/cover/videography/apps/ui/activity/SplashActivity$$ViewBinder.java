/*
 * Binds the splash screen's single progress bar by resource id into the activity and returns an
 * unbinder that clears it. The lookup is required, so a layout without that id fails the bind. A
 * second unbind throws because the first clears its activity reference.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivetec.mobilecase.cover.videography.apps.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder {

  @Override public final Unbinder bind(final Finder finder, final Object target, Object source) {
    SplashActivity activity = (SplashActivity) target;
    SplashUnbinder<SplashActivity> unbinder = new SplashUnbinder<>(activity);

    // The cast must match the view class in the layout, or it throws ClassCastException.
    activity.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");

    return unbinder;
  }

  /**
   * Keeps the activity until unbind() clears the field assigned above.
   */
  protected static final class SplashUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected SplashUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.progressBar = null;
      target = null;
    }
  }
}
