// Stand-in for Glide's entry point under its plain name.
package com.bumptech.glide;

import android.content.Context;

public class Glide extends c_2 {
    public static RequestBuilder with(Context context) {
        return new RequestBuilder();
    }
}
