// Stand-in for the photo filter library's native pixel code (C source: stubs/native/NativeImageProcessor.c);
// the app loads the library "NativeImageProcessor".
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {
    /**
     * Changes ARGB pixels in place: adds brightness to each channel, stretches the channels about the middle grey
     * by contrast, moves them from their grey by saturation (0 = grey, 1 = unchanged), then blends them towards
     * tint's colour by tint's alpha.
     */
    static native void apply(int[] pixels, int brightness, float contrast, float saturation, int tint);
}
