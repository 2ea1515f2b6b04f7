// Stand-in for the sticker library's flip icon event: lifting the finger on the icon mirrors the sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public final class e implements BitmapStickerIcon.Event {
    @Override
    public void on(StickerView view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.g.j.preScale(-1, 1, view.g.a() / 2f, view.g.b() / 2f);
            view.invalidate();
        }
    }
}
