// Stand-in for Glide's request manager and builder under their plain names (the work is in i).
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder extends i {
    public RequestBuilder load(Object model) {
        a(model);
        return this;
    }

    /** Asks for a Bitmap: every load here makes one. */
    public RequestBuilder d() {
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        width = options.width;
        height = options.height;
        return this;
    }

    public void into(ImageView view) {
        a(view);
    }
}
