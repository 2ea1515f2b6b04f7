/*
 * A sticker for the flying sticker library that draws a background drawable and, above it, a
 * prebuilt StaticLayout of text, both through the sticker's matrix. Its width and height reported
 * to the library are the drawable's intrinsic size. The constructor leaves textLayout null, so
 * callers must assign it before draw runs. measureTextHeight reports the height a layout would
 * take at a given width and size, using the public line-spacing fields.
 */
package com.mivetec.mobilecase.cover.videography.apps.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.mivetec.mobilecase.cover.videography.apps.R;
import com.xiaopo.flying.sticker.Sticker;

public final class TextSticker extends Sticker {

    private final Context appContext;
    public final TextPaint textPaint;
    public final Rect textBounds;
    private final Rect drawableBounds;
    public float textSize;
    private Drawable drawable;
    public StaticLayout textLayout;
    public float lineSpacingMultiplier = 1.0f;
    public float minTextSize;
    public float lineSpacingAdd = 0.0f;
    public String text;
    public Layout.Alignment alignment;

    public TextSticker(Context context) {
        // Delegates to the private constructor, which ignores the byte value.
        this(context, (byte) 0);
    }

    private TextSticker(Context context, byte b) {
        super();
        drawable = null;
        this.appContext = context;
        this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Both rectangles start at the drawable's intrinsic size, which requires the background
        // drawable to be found.
        this.drawableBounds =
                new Rect(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
        this.textBounds =
                new Rect(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
        // With a scaledDensity of 2.0 the defaults become a 12 px minimum and a 124 px starting
        // size.
        this.minTextSize = spToPx(6.0f);
        this.textSize = spToPx(62.0f);
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(this.textSize);
    }

    private float spToPx(float f) {
        return appContext.getResources().getDisplayMetrics().scaledDensity * f;
    }

    @Override
    public final int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    /**
     * Changes textPaint's size as a side effect without restoring it, and returns the height of a
     * left-aligned layout wrapped to width i.
     */
    public final int measureTextHeight(CharSequence charSequence, int i, float textSize) {
        textPaint.setTextSize(textSize);
        return new StaticLayout(
                charSequence, textPaint, i, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineSpacingAdd, true /* includepad */).getHeight();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Background and text use separate save and restore blocks, so the text translation does
        // not shift the background.
        canvas.save();
        canvas.concat(matrix);
        if (this.drawable != null) {
            this.drawable.setBounds(this.drawableBounds);
            this.drawable.draw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        // While textBounds keeps the drawable's full width, the text is centred vertically in the
        // drawable; otherwise it is centred in textBounds at its left edge. A drawable height of
        // 200 and a layout height of 80 shift the text down by 60.
        if (this.textBounds.width() == this.drawable.getIntrinsicWidth()) {
            canvas.translate(0, this.drawable.getIntrinsicHeight() / 2 - textLayout.getHeight() / 2);
        } else {
            canvas.translate(this.textBounds.left, this.textBounds.top
                    + this.textBounds.height() / 2
                    - textLayout.getHeight() / 2);
        }
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }
}
