// Stand-in for Glide's RequestOptions: the base options under their plain name, with override.
package com.bumptech.glide.request;

import com.bumptech.glide.f.a_2;

public class RequestOptions extends a_2 {
    /** Scales the loaded picture to width x height. */
    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
