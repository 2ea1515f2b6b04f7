/*
 * Static holder for the context, preference file and editor that App assigns at startup; the two
 * helpers read and write string preferences through them.
 */
package com.mivetec.mobilecase.cover.videography.apps.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppGlobals {

    public static AppGlobals instance;
    public static Context context;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;


    /**
     * Returns null for an absent key; needs App.onCreate to have run first.
     */
    public static String getPreference(String key) {
        return AppGlobals.preferences.getString(key, null);
    }

    public static void putPreference(String key, String value) {
        AppGlobals.editor.putString(key, value);
        // commit writes to disk synchronously before returning.
        AppGlobals.editor.commit();
    }
}
