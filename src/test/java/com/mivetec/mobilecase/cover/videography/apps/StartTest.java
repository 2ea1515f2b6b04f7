/*
 * Robolectric tests of the launch flow, checking that the splash screen creates the app folder on
 * external storage and, about five seconds later, starts the main screen and finishes, and that
 * closing it early starts nothing. The main looper's clock is advanced by hand so the delay is
 * checked on both sides.
 */
package com.mivetec.mobilecase.cover.videography.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.mivetec.mobilecase.cover.videography.apps.ui.activity.MainActivity;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.SplashActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void splashMakesTheAppFolderAndOpensTheMainScreenAfterFiveSeconds() {
        // Storage is marked mounted before setup because the folder is asserted right after setup.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Mobile Case Cover").isDirectory());

        // 4900 ms and then 200 more bracket the delay, so nothing has started at 4.9 s and the
        // main screen has started by 5.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The captured intent is passed on so the main screen starts as the splash requested.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.img_start).isShown());
    }

    @Test
    public void splashClosedEarlyOpensNothing() {
        var splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // Full teardown before the 5100 ms wait shows the pending start is cancelled, not just
        // delayed.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
