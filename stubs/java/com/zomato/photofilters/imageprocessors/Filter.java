// Stand-in for the photo filter library's Filter: a named set of pixel operations applied to a bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {
    private final String name;
    private final int brightness;
    private final float contrast;
    private final float saturation;
    private final int tint;

    /** A filter that changes nothing. */
    public Filter() {
        this(null, 0, 1, 1, 0);
    }

    /** See {@link NativeImageProcessor#apply} for the meaning of the values. */
    public Filter(String name, int brightness, float contrast, float saturation, int tint) {
        this.name = name;
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.tint = tint;
    }

    public String getName() {
        return name;
    }

    /** Filters the (mutable) bitmap in place and returns it. */
    public Bitmap processFilter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        NativeImageProcessor.apply(pixels, brightness, contrast, saturation, tint);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
