// Stand-in for uCrop's request: starts UCropActivity, which writes the whole picture to the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    /** Result code of a failed crop; the result intent holds the error. */
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_ERROR = "error";

    private final Uri source;
    private final Uri destination;

    UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Keeps the source's aspect ratio (the only one this stand-in crops to). */
    public UCrop useSourceImageAspectRatio() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UCropActivity.class).setData(source)
                .putExtra(MediaStore.EXTRA_OUTPUT, destination);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Uri getOutput(Intent result) {
        return result.getData();
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
