// Stand-in for the sticker library's sticker base: a drawable thing placed on a StickerView by its matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    /** Where the sticker lies in its view: maps its own (0, 0, width, height) box into the view. */
    public Matrix matrix = new Matrix();

    /** Width. */
    public abstract int getWidth();

    /** Height. */
    public abstract int getHeight();

    /** Draws the sticker, transformed by {@link #matrix}. */
    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    /** Whether the view point (x, y) lies on the sticker. */
    boolean hit(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
