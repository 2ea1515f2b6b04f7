// Stand-in for the sticker library's flip icon event: lifting the finger on the icon mirrors the sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public final class FlipHorizontallyEvent implements BitmapStickerIcon.Event {
    @Override
    public void on(StickerView view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.handlingSticker.matrix.preScale(-1, 1, view.handlingSticker.getWidth() / 2f, view.handlingSticker.getHeight() / 2f);
            view.invalidate();
        }
    }
}
