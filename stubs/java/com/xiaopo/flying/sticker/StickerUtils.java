// Stand-in for the sticker library's file helper: writes a bitmap to a file as JPEG.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StickerUtils {
    public static void saveImageToGallery(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
