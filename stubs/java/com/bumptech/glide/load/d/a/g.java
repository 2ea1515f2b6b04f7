// Stand-in for a Glide bitmap transformation (minified name): crops the picture to its centred square.
package com.bumptech.glide.load.d.a;

import android.graphics.Bitmap;

public class g {
    public Bitmap a(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight(), side = Math.min(w, h);
        return Bitmap.createBitmap(picture, (w - side) / 2, (h - side) / 2, side, side);
    }
}
