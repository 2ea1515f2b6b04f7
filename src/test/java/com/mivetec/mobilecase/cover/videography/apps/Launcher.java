package com.mivetec.mobilecase.cover.videography.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start: plays the phone. Robolectric creates App as the manifest says; this opens the
 * manifest's launcher activity, lets the clock run, follows each activity that the app starts and
 * writes a PNG of each screen to target/screens/. Run it with: mvn -B -ntp test -Dtest=Launcher
 */
@RunWith(AppTestRunner.class)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Phone.run(3000);
            File png = new File(screens, n + "-" + type.getSimpleName() + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                Phone.screen(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(type.getName() + " -> " + png);
            Phone.run(3000);
            intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        }
    }
}
