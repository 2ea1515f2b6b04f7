// Stand-in for the photo filter library's ThumbnailsManager: collects thumbnails and runs each through its filter.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    public static void clearThumbs() {
        thumbs.clear();
    }

    public static void addThumb(ThumbnailItem item) {
        thumbs.add(item);
    }

    /** Gives each thumbnail a filtered copy of its picture (thumbnails may share one picture). */
    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem item : thumbs) {
            item.image = item.filter.processFilter(item.image.copy(Bitmap.Config.ARGB_8888, true));
        }
        return thumbs;
    }
}
