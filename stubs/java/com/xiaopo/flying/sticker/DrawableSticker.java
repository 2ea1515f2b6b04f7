// Stand-in for the sticker library's DrawableSticker: a sticker showing a drawable at its intrinsic size.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends g {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int a() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int b() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void a(Canvas canvas) {
        canvas.save();
        canvas.concat(j);
        drawable.setBounds(0, 0, a(), b());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable c() {
        return drawable;
    }
}
