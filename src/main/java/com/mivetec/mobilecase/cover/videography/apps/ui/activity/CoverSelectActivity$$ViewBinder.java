/*
 * Binds the RecyclerView field of CoverSelectActivity from its layout and returns an Unbinder that
 * clears it again. bind finds the view by id through the Finder, casts it and stores it on the
 * activity. The returned unbinder keeps the activity until unbind nulls the field and drops its
 * own reference.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivetec.mobilecase.cover.videography.apps.R;

public class CoverSelectActivity$$ViewBinder<T extends CoverSelectActivity> implements ViewBinder {
    @Override public final Unbinder bind(Finder finder, Object target, Object source) {
        CoverSelectActivity activity = (CoverSelectActivity) target;
        CoverSelectViewUnbinder<CoverSelectActivity> unbinder = new CoverSelectViewUnbinder<>(activity);

        View view;
        view = finder.findRequiredView(source, R.id.rv_cover, "field 'rv_cover'");
        activity.rv_cover = (RecyclerView) view;

        return unbinder;
    }

    protected static final class CoverSelectViewUnbinder<T extends CoverSelectActivity> implements Unbinder {
        private T target;

        protected CoverSelectViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // The target is nulled on the first unbind, so a second call throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.rv_cover = null;
            target = null;
        }
    }
}
