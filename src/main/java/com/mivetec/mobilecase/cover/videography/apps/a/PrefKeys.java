package com.mivetec.mobilecase.cover.videography.apps.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.mivetec.mobilecase.cover.videography.apps.R;

import java.io.InputStream;

/**
 * Preference keys, broadcast actions and extras, and the app's fixed lists of covers, stickers,
 * fonts and text sizes.
 */
public final class PrefKeys {

    public static final String PREFERENCE_NAME = "MobileCaseCover";
    public static final String CROPPED_IMAGE_URI = "croppedImageUri";
    public static final String savedImagePathKey = "savedImagePath";
    public static final String frameIndexKey = "frameIndex";
    public static final String frameChangedAction = "frameChanged";
    public static final String FONT_CHANGE_ACTION = "fontChanged";
    public static final String FONT_INDEX_EXTRA = "fontIndex";
    public static final String SIZE_CHANGE_ACTION = "textSizeChanged";
    public static final String SIZE_INDEX_EXTRA = "textSizeIndex";
    public static final String fileProviderAuthority = "com.example.android.fileprovider";
    public static final String shareText = "Made with Mobile Case Cover";

    public static final int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3,
            R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6};
    public static final int[] stickers = {R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6,
            R.drawable.sticker_7};
    public static final String[] FONT_PATHS = {"fonts/font_1.ttf", "fonts/font_2.ttf",
            "fonts/font_3.ttf", "fonts/font_4.ttf", "fonts/font_5.ttf"};
    /** In sp. */
    public static final float[] TEXT_SIZES = {12f, 16f, 20f, 24f, 30f, 36f, 44f, 52f};

    /** The size in pixels that a text size in sp takes on this screen. */
    public static float convertTextSize(Context context, float size) {
        return size * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Decodes the picture at a file: or content: URI string; null when it can't be read. */
    public static Bitmap loadBitmap(String uri) {
        try (InputStream in = AppGlobals.context.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
