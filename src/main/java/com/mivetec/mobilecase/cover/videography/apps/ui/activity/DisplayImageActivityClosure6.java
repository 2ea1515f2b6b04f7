package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.view.View;

final class DisplayImageActivityClosure6 implements View.OnClickListener
{
    final DisplayImageActivity displayActivity;

    DisplayImageActivityClosure6(DisplayImageActivity displayactivity)
    {
        displayActivity = displayactivity;
    }

    public final void onClick(View view)
    {
        displayActivity.exitDialog.dismiss();
    }
}
