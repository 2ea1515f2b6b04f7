package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mivetec.mobilecase.cover.videography.apps.R;

/**
 * Binds only progressBar, so R.id.progressBar must exist in activity_splash.
 */
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements b_2 {

  @Override public final Unbinder a(final a_2 finder, final Object target, Object source) {
    SplashActivity activity = (SplashActivity) target;
    SplashUnbinder<SplashActivity> unbinder = new SplashUnbinder<>(activity);

    activity.progressBar = (ProgressBar) finder.a(source, R.id.progressBar, "field 'progressBar'");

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
