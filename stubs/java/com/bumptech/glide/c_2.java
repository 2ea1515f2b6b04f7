// Stand-in for Glide's entry point (minified name).
package com.bumptech.glide;

import android.content.Context;

public class c_2 {
    /** Starts a request; the picture is loaded with the target view's context. */
    public static i a(Context context) {
        return new i();
    }
}
