/*
 * Closes the DisplayImageActivity's exitDialog when tapped and does nothing else, so the editor
 * stays open with its stickers untouched.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.view.View;

final class SaveCancelListener implements View.OnClickListener
{
    final DisplayImageActivity displayActivity;

    SaveCancelListener(DisplayImageActivity displayactivity)
    {
        displayActivity = displayactivity;
    }

    public final void onClick(View view)
    {
        displayActivity.exitDialog.dismiss();
    }
}
