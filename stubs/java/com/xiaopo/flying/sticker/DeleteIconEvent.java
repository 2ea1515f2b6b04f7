// Stand-in for the sticker library's delete icon event: lifting the finger on the icon removes the sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public final class DeleteIconEvent implements BitmapStickerIcon.Event {
    @Override
    public void on(StickerView view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.stickers.remove(view.handlingSticker);
            view.handlingSticker = null;
            view.invalidate();
        }
    }
}
