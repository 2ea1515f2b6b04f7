// Stand-in for Glide's entry point; like Glide, it takes no load for a destroyed activity.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    public static RequestBuilder with(Context context) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            throw new IllegalArgumentException("no load can start for a destroyed activity");
        }
        return new RequestBuilder();
    }
}
