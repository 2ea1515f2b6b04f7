package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.mivetec.mobilecase.cover.videography.apps.R;

public class ImageSelectActivity$$ViewBinder<T extends ImageSelectActivity>
    implements b_2
{

    @Override
    public final Unbinder a(butterknife.a.a_2 finder, Object target, Object source)
    {
        ImageSelectActivity imageselectactivity = (ImageSelectActivity) target;
        ViewUnbinder<ImageSelectActivity> unbinder = new ViewUnbinder<>(imageselectactivity);
        imageselectactivity.btnSelectImage = (ImageView) (View) finder.a(source, R.id.btnSelectImage, "field 'btnSelectImage'");
        imageselectactivity.btnOpenCamera = (ImageView) (View) finder.a(source, R.id.btnOpenCamera, "field 'btnOpenCamera'");
        imageselectactivity.btnCreation = (ImageView) (View) finder.a(source, R.id.btnCreation, "field 'btnCreation'");
        imageselectactivity.btnRate = (ImageButton) (View) finder.a(source, R.id.btnHome, "field 'btnRate'");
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
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.btnSelectImage = null;
            target.btnOpenCamera = null;
            target.btnCreation = null;
            target.btnRate = null;
            target = null;
        }
    }

}
