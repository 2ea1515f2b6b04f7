/*
 * Binds the fifteen view fields of DisplayImageActivity to views found by id, and hands back an
 * Unbinder that clears them again. bind fetches each view through the Finder and casts it to the
 * field's declared type. Every lookup is required, so the layout must contain all fifteen ids. The
 * description string given with each id is the field name that Butter Knife quotes when a view is
 * missing. The returned unbinder keeps the activity reference and nulls each field when unbind is
 * called.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivetec.mobilecase.cover.videography.apps.R;
import com.xiaopo.flying.sticker.StickerView;

public class DisplayImageActivity$$ViewBinder<T extends DisplayImageActivity> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookups, but it is returned only if all fifteen required
    // views are found.
    ActivityUnbinder<T> activityUnbinder = new ActivityUnbinder<>(target);
    View view = finder.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery'");
    target.iv_gallery = (ImageView)view;
    view = finder.findRequiredView(source, R.id.sticker_view, "field 'stickerView'");
    target.stickerView = (StickerView)view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView)view;
    // The btnHome id is bound to the btnSave field, and the description uses the field name so
    // that error messages name the Java field.
    view = finder.findRequiredView(source, R.id.btnHome, "field 'btnSave'");
    target.btnSave = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.btnChangeImage, "field 'btnChangeImage'");
    target.btnChangeImage = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.btnChangeFrame, "field 'btnChangeFrame'");
    target.btnChangeFrame = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.btnAddTextSticker, "field 'btnAddTextSticker'");
    target.btnAddTextSticker = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.btnAddSticker, "field 'btnAddSticker'");
    target.btnAddSticker = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.btnImageEffect, "field 'btnImageEffect'");
    target.btnImageEffect = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.sticker_scrollview, "field 'sticker_scrollview'");
    target.sticker_scrollview = (HorizontalScrollView)view;
    view = finder.findRequiredView(source, R.id.rv_sticker, "field 'rv_sticker'");
    target.rv_sticker = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.frame_scrollview, "field 'frame_scrollview'");
    target.frame_scrollview = (HorizontalScrollView)view;
    view = finder.findRequiredView(source, R.id.rv_frame, "field 'rv_frame'");
    target.rv_frame = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.effect_scrollview, "field 'effect_scrollview'");
    target.effect_scrollview = (HorizontalScrollView)view;
    view = finder.findRequiredView(source, R.id.rv_thumbnails_effect, "field 'rv_effect'");
    target.rv_effect = (RecyclerView)view;
    // Any failed lookup ends bind before this line, so a returned unbinder means every field was
    // assigned.
    return activityUnbinder;
  }
  
  /**
   * Holds the bound activity until unbind runs, and the reference is what marks the bindings as
   * still live.
   */
  protected static final class ActivityUnbinder<T extends DisplayImageActivity> implements Unbinder {
    private T activity;
    
    protected ActivityUnbinder(T target) {
      this.activity = target;
    }

    @Override
    public void unbind() {
      // A second unbind call finds activity already null and throws, so each unbinder can clear
      // its fields only once.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      activity.iv_gallery = null;
      activity.stickerView = null;
      activity.iv_cover = null;
      activity.btnSave = null;
      activity.btnChangeImage = null;
      activity.btnChangeFrame = null;
      activity.btnAddTextSticker = null;
      activity.btnAddSticker = null;
      activity.btnImageEffect = null;
      activity.sticker_scrollview = null;
      activity.rv_sticker = null;
      activity.frame_scrollview = null;
      activity.rv_frame = null;
      activity.effect_scrollview = null;
      activity.rv_effect = null;
      // Dropping the reference last lets the null check above detect repeated calls.
      activity = null;
    }
  }
}
