/*
 * Sets up process-wide state when the application starts: stores the application as the shared
 * context, creates the holder once, and opens the private preference file.
 */
package com.mivetec.mobilecase.cover.videography.apps;

import android.app.Application;

import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;

public class App extends Application {


    @Override public void onCreate() {
        super.onCreate();

        AppGlobals.context = this;

        if (AppGlobals.instance == null) {
            AppGlobals.instance = new AppGlobals();
        }
        AppGlobals.preferences = getSharedPreferences(PrefKeys.PREFERENCE_NAME, MODE_PRIVATE);
        // One editor is kept so putPreference can reuse it for every later write.
        AppGlobals.editor = AppGlobals.preferences.edit();
    }
}
