/*
 * Builds a File path for a new JPEG named from the current time. The path is in a named folder
 * under external storage when it is mounted, else in the app's internal files directory. Only the
 * folder may be created here; the image file itself is not.
 */
package com.mivetec.mobilecase.cover.videography.apps.a;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageFileUtils {

    public static File createImageFile(Context context, String folder_name) {
        // Names take the form yyyyMMdd_HHmmss.jpg, so two calls within the same second produce the
        // same path.
        String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(
                new Date());

        String pictureFile;
        if (isStorageMounted()) {
            String directory = getPhotoDirectory(folder_name);
            // An empty directory means the folder could not be created, which leads to the null
            // return below.
            pictureFile = TextUtils.isEmpty(directory) ? "" : directory
                    + File.separator
                    + imageFileName
                    + ".jpg";
        } else {
            pictureFile = context.getFilesDir().getPath() + File.separator + imageFileName + ".jpg";
        }

        if (TextUtils.isEmpty(pictureFile)) {
            return null;
        }
        return new File(pictureFile);
    }

    /**
     * Returns the folder's absolute path under the external storage root, creating it and any
     * missing parents first, or an empty string when creation fails.
     */
    private static String getPhotoDirectory(String directoryName) {
        File file = new File(Environment.getExternalStorageDirectory(), directoryName);
        String result = "";
        if (!file.exists()) {
            if (file.mkdirs()) {
                result = file.getAbsolutePath();
            }
        } else {
            result = file.getAbsolutePath();
        }
        return result;
    }

    private static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
