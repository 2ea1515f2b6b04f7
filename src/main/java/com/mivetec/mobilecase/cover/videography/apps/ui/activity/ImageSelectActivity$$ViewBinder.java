/*
 * Binds ImageSelectActivity's four button fields to views found in the given source and returns an
 * Unbinder that clears them again. bind must run before the activity touches those fields.
 * findRequiredView fails with the quoted field description when an id is missing from the layout.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivetec.mobilecase.cover.videography.apps.R;

public class ImageSelectActivity$$ViewBinder<T extends ImageSelectActivity>
    implements ViewBinder
{

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source)
    {
        ImageSelectActivity imageselectactivity = (ImageSelectActivity) target;
        ViewUnbinder<ImageSelectActivity> unbinder = new ViewUnbinder<>(imageselectactivity);
        imageselectactivity.btnSelectImage = (ImageView) finder.findRequiredView(source, R.id.btnSelectImage, "field 'btnSelectImage'");
        imageselectactivity.btnOpenCamera = (ImageView) finder.findRequiredView(source, R.id.btnOpenCamera, "field 'btnOpenCamera'");
        imageselectactivity.btnCreation = (ImageView) finder.findRequiredView(source, R.id.btnCreation, "field 'btnCreation'");
        // btnRate is looked up under the btnHome id, matching its @BindView annotation in the
        // activity.
        imageselectactivity.btnRate = (ImageButton) finder.findRequiredView(source, R.id.btnHome, "field 'btnRate'");
        return unbinder;
    }


    protected static final class ViewUnbinder<T extends ImageSelectActivity> implements Unbinder
    {

        private T target;

        protected ViewUnbinder(T t)
        {
            target = t;
        }

        @Override
        public void unbind()
        {
            // A second unbind throws, because target is nulled at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.btnSelectImage = null;
            target.btnOpenCamera = null;
            target.btnCreation = null;
            target.btnRate = null;
            target = null;
        }
    }

}
