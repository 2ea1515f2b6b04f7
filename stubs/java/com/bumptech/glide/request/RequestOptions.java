// Stand-in for Glide's RequestOptions: the size a picture is scaled to.
package com.bumptech.glide.request;

public class RequestOptions {
    /** Size the picture is scaled to; 0 keeps its own size. */
    public int width, height;

    /** Scales the loaded picture to width x height. */
    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
