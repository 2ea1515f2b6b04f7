// Stand-in for the sticker library's StickerView: a frame layout that draws stickers over its children and lets
// the finger select, drag and (through the corner icons) delete, zoom and flip them.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    /** The selected sticker (framed, with icons), or null. */
    public Sticker handlingSticker;
    final List<Sticker> stickers = new ArrayList<>();
    /** The selected sticker's matrix and the finger's position when the touch began. */
    final Matrix downMatrix = new Matrix();
    float downX;
    float downY;
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private BitmapStickerIcon touchedIcon;
    private boolean touching;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.GRAY);
        framePaint.setStrokeWidth(2);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /** Adds the sticker in the middle of the view (shrunk to fit if larger) and selects it. */
    public void addSticker(Sticker sticker) {
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /** Places the icon on its corner of the selected sticker. */
    private BitmapStickerIcon place(BitmapStickerIcon icon) {
        float[] p = {(icon.gravity & 1) * handlingSticker.getWidth(), (icon.gravity >> 1) * handlingSticker.getHeight()};
        handlingSticker.matrix.mapPoints(p);
        icon.matrix.setTranslate(p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight() / 2f);
        return icon;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null) {
            return;
        }
        float[] p = {0, 0, handlingSticker.getWidth(), 0, handlingSticker.getWidth(), handlingSticker.getHeight(), 0, handlingSticker.getHeight()};
        handlingSticker.matrix.mapPoints(p);
        for (int k = 0; k < 8; k += 2) {
            canvas.drawLine(p[k], p[k + 1], p[(k + 2) % 8], p[(k + 3) % 8], framePaint);
        }
        for (BitmapStickerIcon icon : icons) {
            place(icon).draw(canvas);
        }
    }

    /** Touches that begin on no sticker and no icon go on to the children. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchedIcon = null;
            if (handlingSticker != null) {
                for (BitmapStickerIcon icon : icons) {
                    if (place(icon).hit(x, y)) {
                        touchedIcon = icon;
                    }
                }
            }
            if (touchedIcon == null) {
                handlingSticker = null;
                for (Sticker sticker : stickers) {
                    if (sticker.hit(x, y)) {
                        handlingSticker = sticker;
                    }
                }
            }
            touching = handlingSticker != null;
            if (touching) {
                downMatrix.set(handlingSticker.matrix);
                downX = x;
                downY = y;
            }
            invalidate();
        }
        if (!touching) {
            return super.dispatchTouchEvent(event);
        }
        if (touchedIcon != null) {
            touchedIcon.event.on(this, event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            handlingSticker.matrix.set(downMatrix);
            handlingSticker.matrix.postTranslate(x - downX, y - downY);
            invalidate();
        }
        return true;
    }
}
