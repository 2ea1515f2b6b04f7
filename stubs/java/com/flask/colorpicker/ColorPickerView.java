// Stand-in for the colour picker library's ColorPickerView: a strip of colours (hue across; white at the top,
// full colour in the middle, black at the bottom); touching it tells the listeners the colour under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Bitmap strip = Bitmap.createBitmap(360, 64, Bitmap.Config.ARGB_8888);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] pixels = new int[360 * 64];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = colourAt((i % 360) / 359f, (i / 360) / 63f);
        }
        strip.setPixels(pixels, 0, 360, 0, 0, 360, 64);
    }

    /** The colour at the fractions (fx, fy) of the width and height. */
    private static int colourAt(float fx, float fy) {
        return Color.HSVToColor(new float[] {359 * fx, Math.min(1, 2 * fy), Math.min(1, 2 - 2 * fy)});
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(strip, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fx = Math.max(0, Math.min(1, event.getX() / getWidth()));
        float fy = Math.max(0, Math.min(1, event.getY() / getHeight()));
        int colour = colourAt(fx, fy);
        for (OnColorSelectedListener listener : listeners) {
            listener.onColorSelected(colour);
        }
        return true;
    }
}
