// Stand-in for uCrop's request under its minified name: the members of UCrop as the callers name them.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class a_2 extends UCrop {
    a_2(Uri source, Uri destination) {
        super(source, destination);
    }

    public static a_2 a(Uri source, Uri destination) {
        return new a_2(source, destination);
    }

    @Override
    public a_2 a() {
        return this;
    }

    public void a(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    public static Uri a(Intent result) {
        return getOutput(result);
    }

    public static Throwable b(Intent result) {
        return getError(result);
    }
}
