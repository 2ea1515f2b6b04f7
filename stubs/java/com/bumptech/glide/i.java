// Stand-in for Glide's request builder (minified name): loads a resource id, a Bitmap or an http(s) URL into an ImageView.
package com.bumptech.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.f.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class i extends a_2 {
    /** The latest request of each view (main thread only), so a late download can't replace a newer picture. */
    static final Map<ImageView, i> LATEST = new WeakHashMap<>();

    Object model;

    /** Sets what to load: an Integer drawable resource id, a Bitmap (null shows nothing) or an http(s) URL. */
    public i a(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Shows the placeholder, then the picture: at once for a resource or a Bitmap, after a download
     * on another thread for a URL. A failed download leaves the placeholder.
     */
    public void a(ImageView view) {
        Resources res = view.getResources();
        view.setImageDrawable((b & 0x80) != 0 ? res.getDrawable(i_2, null) : (b & 0x40) != 0 ? h_3 : null);
        LATEST.put(view, this);
        if (model instanceof String) {
            new Thread(() -> {
                try {
                    Bitmap picture = finish(download((String) model));
                    new Handler(Looper.getMainLooper()).post(() -> show(view, picture));
                } catch (IOException e) {
                    // the placeholder stays
                }
            }).start();
        } else {
            show(view, finish(model instanceof Integer ? BitmapFactory.decodeResource(res, (Integer) model) : (Bitmap) model));
        }
    }

    static Bitmap download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Runs the transformation and scales to the requested size. */
    Bitmap finish(Bitmap picture) {
        if (picture != null && transformation != null) {
            picture = transformation.a(picture);
        }
        if (picture != null && width > 0) {
            picture = Bitmap.createScaledBitmap(picture, width, height, true);
        }
        return picture;
    }

    void show(ImageView view, Bitmap picture) {
        if (picture != null && LATEST.get(view) == this) {
            view.setImageBitmap(picture);
        }
    }
}
