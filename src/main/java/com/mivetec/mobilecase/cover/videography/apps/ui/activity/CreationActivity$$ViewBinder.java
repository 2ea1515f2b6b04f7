/*
 * Binds the three views that CreationActivity uses: the creations grid, the add button and the
 * empty-state layout. Each one is found by id as a required view, cast and assigned to the
 * activity's field. The returned unbinder nulls the same three fields. It keeps the activity only
 * until unbind runs once.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivetec.mobilecase.cover.videography.apps.R;

public class CreationActivity$$ViewBinder<T extends CreationActivity> implements ViewBinder {
    @Override public final Unbinder bind(Finder finder, Object target, Object source) {
        CreationActivity activity = (CreationActivity) target;
        CreationViewUnbinder<CreationActivity> unbinder = new CreationViewUnbinder<>(activity);

        View view;
        view = finder.findRequiredView(source, R.id.rv_creation, "field 'rv_creation'");
        activity.rv_creation = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
        activity.btnAdd = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ifEmptyCreation, "field 'ifEmptyCreation'");
        activity.ifEmptyCreation = (LinearLayout) view;

        return unbinder;
    }

    protected static final class CreationViewUnbinder<T extends CreationActivity> implements Unbinder {
        private T target;

        protected CreationViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // The first unbind clears the reference, so any later call fails with
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.rv_creation = null;
            target.btnAdd = null;
            target.ifEmptyCreation = null;
            target = null;
        }
    }
}
