// Stand-in for the sticker library's zoom icon event: dragging the icon scales and turns the sticker about its centre.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public final class ZoomIconEvent implements BitmapStickerIcon.Event {
    @Override
    public void on(StickerView view, MotionEvent event) {
        // Only finger moves matter here. The library's zoom icon also tells its sticker-operation
        // listener when the finger lifts, but this stub has no such listener.
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return;
        }
        float[] centre = {view.handlingSticker.getWidth() / 2f, view.handlingSticker.getHeight() / 2f};
        view.downMatrix.mapPoints(centre);
        float dx0 = view.downX - centre[0];
        float dy0 = view.downY - centre[1];
        float dx = event.getX() - centre[0];
        float dy = event.getY() - centre[1];
        float scale = (float) (Math.hypot(dx, dy) / Math.hypot(dx0, dy0));
        float degrees = (float) Math.toDegrees(Math.atan2(dy, dx) - Math.atan2(dy0, dx0));
        view.handlingSticker.matrix.set(view.downMatrix);
        view.handlingSticker.matrix.postScale(scale, scale, centre[0], centre[1]);
        view.handlingSticker.matrix.postRotate(degrees, centre[0], centre[1]);
        view.invalidate();
    }
}
