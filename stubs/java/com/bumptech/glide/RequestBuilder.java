// Stand-in for Glide's request manager and builder: loads a resource id, a Bitmap or an http(s) URL into an ImageView.
package com.bumptech.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {
    /** The latest request of each view (main thread only), so a late download can't replace a newer picture. */
    static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    Object model;
    /** Placeholder drawable resource id; 0 shows nothing until the picture comes. */
    int placeholderId;
    /** Size the picture is scaled to; 0 keeps its own size. */
    int width, height;
    /** Whether the loaded picture is cropped to its centred square. */
    boolean centerCrop;

    /** Sets what to load: an Integer drawable resource id, a Bitmap (null shows nothing) or an http(s) URL. */
    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    /** Asks for a Bitmap: every load here makes one. */
    public RequestBuilder asBitmap() {
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        width = options.width;
        height = options.height;
        return this;
    }

    public RequestBuilder centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /**
     * Shows the placeholder, then the picture: at once for a resource or a Bitmap, after a download
     * on another thread for a URL. A failed download leaves the placeholder.
     */
    public void into(ImageView view) {
        Resources res = view.getResources();
        view.setImageDrawable(placeholderId != 0 ? res.getDrawable(placeholderId, null) : null);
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

    /** Crops when asked and scales to the requested size. */
    Bitmap finish(Bitmap picture) {
        if (picture != null && centerCrop) {
            int w = picture.getWidth(), h = picture.getHeight(), side = Math.min(w, h);
            picture = Bitmap.createBitmap(picture, (w - side) / 2, (h - side) / 2, side, side);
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
