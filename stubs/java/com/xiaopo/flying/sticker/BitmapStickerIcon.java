// Stand-in for the sticker library's BitmapStickerIcon: an icon drawn at a corner of the selected sticker.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class BitmapStickerIcon extends DrawableSticker {
    /** Corners: bit 0 set = right side, bit 1 set = bottom side. */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int RIGHT_BOTOM = 3;

    final int gravity;
    Event event;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
    }

    public void setIconEvent(Event event) {
        this.event = event;
    }

    /** What touching the icon does; gets every event of a touch that starts on the icon. */
    public interface Event {
        void on(StickerView view, MotionEvent event);
    }
}
