/*
 * Robolectric tests of MainActivity, Activity_Exit, the privacy policy screen and the promotion
 * screen. The app's AsyncTasks run on a three-thread pool that the test owns, so a test can wait
 * for them, count them or hold them back. setUp reads the app list from stubs/server/apps.json and
 * keys each entry by its icon file's centre colour, which is how app() tells which listed app a
 * card or banner shows. Store links are checked through the latest alert dialog's message and
 * buttons and the next activity the application was asked to start.
 */
package com.mivetec.mobilecase.cover.videography.apps;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetec.mobilecase.cover.videography.apps.exit.Activity_Exit;
import com.mivetec.mobilecase.cover.videography.apps.exit.Pramotion_Activity;
import com.mivetec.mobilecase.cover.videography.apps.exit.Videography_Privacy_Policy;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.ImageSelectActivity;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen, its promoted apps from the stand-in server, the privacy page and the exit screen. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {
    /**
     * The app's own package must never appear among the promoted cards; the rate and feedback
     * links use it.
     */
    private static final String OWN = "com.mivetec.mobilecase.cover.videography.apps";
    private static final String MARKET = "market://details?id=";

    private final Application app = RuntimeEnvironment.getApplication();
    /** Runs the app's AsyncTasks, so a test knows whether and when they ran. */
    private final ThreadPoolExecutor tasks = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
    /** The apps of the server's list (AppName, PkgName, AppIcon) by their icon's colour. */
    private final Map<Integer, JSONObject> apps = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // With checkActivities on, starting an intent that no installed activity handles throws
        // instead of passing silently. The no-store test depends on this.
        shadowOf(app).checkActivities(true);
        // A browser for http and https views lets the web store links resolve. The market scheme
        // resolves only in tests that install the store app.
        Phone.install("com.android.browser", Intent.ACTION_VIEW, "http", "https");
        JSONArray list = new JSONObject(Files.readString(Path.of("stubs/server/apps.json"))).getJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            String icon = list.getJSONObject(i).getString("AppIcon");
            // The icon file is the part of AppIcon after the last slash, looked up in
            // stubs/server/icons.
            Bitmap b = BitmapFactory.decodeFile("stubs/server/icons/" + icon.substring(icon.lastIndexOf('/') + 1));
            // Each icon needs its own centre colour; two icons of one colour would leave only the
            // later entry in the map.
            apps.put(b.getPixel(b.getWidth() / 2, b.getHeight() / 2), list.getJSONObject(i));
        }
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts tasks still running so they cannot act on the next test's
        // screens.
        tasks.shutdownNow();
    }

    @Test
    public void mainShowsThreeOtherAppsAndTheBannerAndAsksBeforeTheStore() throws Exception {
        Phone.install("com.android.vending", Intent.ACTION_VIEW, "market");
        MainActivity main = start(MainActivity.class);
        ImageView banner = main.findViewById(R.id.img_banner_prmotion);
        // The main grid must settle on three distinct listed apps other than this one.
        List<JSONObject> front = cards(main, R.id.bottom_gridview, 3);
        // The banner loads asynchronously, so the test waits until its picture matches a listed
        // app.
        await(() -> app(banner) != null);

        banner.performClick();
        asked(app(banner));
        // No closes the store question and starts nothing.
        answer(BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        card(main, R.id.bottom_gridview, 1).findViewById(R.id.app_lay).performClick();
        asked(front.get(1));
        // Yes opens the market URI built from the card app's PkgName.
        answer(BUTTON_POSITIVE);
        opened(MARKET + front.get(1).getString("PkgName"));
    }

    @Test
    public void startImageAdTextAndBackOpenTheirScreens() throws Exception {
        MainActivity main = start(MainActivity.class);
        await(() -> main.findViewById(R.id.ad_txt) != null);

        main.findViewById(R.id.img_start).performClick();
        // Robolectric does not start the next activity, so Pramotion_Activity is built from the
        // intent that the start image sent; it then starts ImageSelectActivity and finishes.
        Activity promo = Robolectric.buildActivity(Pramotion_Activity.class, started(Pramotion_Activity.class))
                .setup().get();
        started(ImageSelectActivity.class);
        assertTrue(promo.isFinishing());

        main.findViewById(R.id.ad_txt).performClick();
        started(Videography_Privacy_Policy.class);

        // Back on the main screen starts the exit screen and finishes the main screen.
        main.onBackPressed();
        started(Activity_Exit.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsThePolicyPage() {
        Activity policy = start(Videography_Privacy_Policy.class);
        assertEquals("https://www.apps-host.example/PhotographyAndVideographyApps/PrivacyPolicy/privacy_policy.html",
                shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void exitShowsEveryOtherAppAndEndsThroughTheThanksDialog() throws Exception {
        Phone.install("com.android.vending", Intent.ACTION_VIEW, "market");
        Activity exit = start(Activity_Exit.class);
        // The exit grid shows five other listed apps.
        List<JSONObject> others = cards(exit, R.id.gridview_exit, 5);

        card(exit, R.id.gridview_exit, 4).performClick();
        asked(others.get(4));
        answer(BUTTON_POSITIVE);
        opened(MARKET + others.get(4).getString("PkgName"));

        // The exit panel stays hidden until back is pressed on the exit screen.
        View panel = exit.findViewById(R.id.exit_lay);
        assertFalse(panel.isShown());
        exit.onBackPressed();
        assertTrue(panel.isShown());
        exit.findViewById(R.id.btnRate).performClick();
        opened(MARKET + OWN);

        // Yes shows the thanks dialog. Its feedback button opens this app's own market page, and
        // tapping the dialog ends the process.
        exit.findViewById(R.id.btnYes).performClick();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertEquals("For using Mobile Case Cover", ((TextView) thanks.findViewById(R.id.exit_msg)).getText().toString());
        thanks.findViewById(R.id.send_feedback).performClick();
        opened(MARKET + OWN);
        assertEnds(thanks.findViewById(R.id.exit_dialog));

        // No goes back to the main screen and finishes the exit screen.
        exit.findViewById(R.id.btnNo).performClick();
        started(MainActivity.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void withoutAStoreAppTheWebStoreOrAToastAnswers() throws Exception {
        MainActivity main = start(MainActivity.class);
        Activity exit = start(Activity_Exit.class);
        // No store app is installed here, so the market intents find no activity.
        String front = cards(main, R.id.bottom_gridview, 3).get(0).getString("PkgName");
        String other = cards(exit, R.id.gridview_exit, 5).get(0).getString("PkgName");

        // The main card falls back to the http web store page and the exit card to the https one.
        card(main, R.id.bottom_gridview, 0).findViewById(R.id.app_lay).performClick();
        answer(BUTTON_POSITIVE);
        opened("http://play.google.com/store/apps/details?id=" + front);
        card(exit, R.id.gridview_exit, 0).performClick();
        answer(BUTTON_POSITIVE);
        opened("https://play.google.com/store/apps/details?id=" + other);

        // With no store app, rate and feedback each give a toast, two in all, and start nothing.
        exit.onBackPressed();
        exit.findViewById(R.id.btnRate).performClick();
        exit.findViewById(R.id.btnYes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_feedback).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineScreensFetchAndLoadNothing() {
        // A null active network makes every screen behave as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = start(MainActivity.class);
        // Offline, the main screen hides its link layout.
        assertEquals(View.GONE, main.findViewById(R.id.link_layout).getVisibility());

        Activity policy = start(Videography_Privacy_Policy.class);
        assertNull(shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());

        Activity exit = start(Activity_Exit.class);
        // The offline exit screen raises an "Alert !" dialog. Its positive button leaves the exit
        // panel showing.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert !", shadowOf(alert).getTitle().toString());
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        answer(BUTTON_POSITIVE);
        assertTrue(exit.findViewById(R.id.exit_lay).isShown());
        // A task count of 0 shows that no AsyncTask was even submitted while offline.
        assertEquals(0, tasks.getTaskCount());
    }

    @Test
    public void answersThatAreNotTheListLeaveTheScreensAsLaidOut() throws Exception {
        // The fields are replaced after buildActivity but before setup, so onCreate's requests go
        // to these addresses.
        var main = Robolectric.buildActivity(MainActivity.class);
        ReflectionHelpers.setField(main.get(), "frontUrl", "http://www.promoapps.example/missing.php");
        ReflectionHelpers.setField(main.get(), "bannerUrl", "http://www.promoapps.example/icons/collage.png");
        var exit = Robolectric.buildActivity(Activity_Exit.class);
        ReflectionHelpers.setField(exit.get(), "url", "https://www.apps-host.example/missing.php");
        main.setup();
        exit.setup();
        // shutdown followed by awaitTermination waits for every submitted task to finish. Running
        // the main looper afterwards delivers their results.
        tasks.shutdown();
        assertTrue(tasks.awaitTermination(30, TimeUnit.SECONDS));
        Phone.run(500);

        // With answers that are not the list, the link layout stays shown but has no grid in it,
        // the banner stays empty and the exit grid gets no adapter.
        View link = main.get().findViewById(R.id.link_layout);
        assertTrue(link.isShown());
        assertNull(link.findViewById(R.id.bottom_gridview));
        assertNull(((ImageView) main.get().findViewById(R.id.img_banner_prmotion)).getDrawable());
        assertNull(((GridView) exit.get().findViewById(R.id.gridview_exit)).getAdapter());
    }

    @Test
    public void answersAfterBackTouchNoClosedScreen() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        // Tasks are queued here instead of run, so they can be released after the screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        var main = Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen is backed out and destroyed before any answer arrives. The late answers
        // must not put a banner on it.
        main.get().onBackPressed();
        main.pause().stop().destroy();
        queued.forEach(Runnable::run);
        Phone.run(500);
        assertNull(((ImageView) main.get().findViewById(R.id.img_banner_prmotion)).getDrawable());
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static View card(Activity activity, int grid, int i) {
        return ((GridView) activity.findViewById(grid)).getChildAt(i);
    }

    /** Runs the clock, at most 15 s, until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 150 rounds of 100 ms make 15 s. On time-out it returns quietly, so callers make their
        // own assertions afterwards.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Phone.run(100);
        }
    }

    /** The listed app whose icon the view shows, or null. */
    private JSONObject app(ImageView icon) {
        // A card still without a bitmap, such as one showing a placeholder or nothing, counts as
        // no app.
        if (!(icon.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        return apps.get(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    /** The apps of the grid's cards by their icons, each checked against the card's name. */
    private List<JSONObject> shown(Activity activity, int grid) {
        List<JSONObject> shown = new ArrayList<>();
        GridView view = activity.findViewById(grid);
        for (int i = 0; view != null && i < view.getChildCount(); i++) {
            JSONObject entry = app(view.getChildAt(i).findViewById(R.id.bottom_icon));
            TextView name = view.getChildAt(i).findViewById(R.id.bottom_name);
            // A card whose icon is not listed, or whose name differs from the entry's AppName, is
            // added as null, so cards() keeps waiting.
            shown.add(entry != null && entry.optString("AppName").equals(name.getText().toString()) ? entry : null);
        }
        return shown;
    }

    /** Waits until the grid shows n distinct listed apps but this one, each with its icon and name. */
    private List<JSONObject> cards(Activity activity, int grid, int n) throws Exception {
        await(() -> shown(activity, grid).size() == n && !shown(activity, grid).contains(null));
        List<JSONObject> shown = shown(activity, grid);
        // The set's size equals n only if no app is shown twice.
        assertEquals(n, new HashSet<>(shown).size());
        // The app's own package never appears among the cards.
        shown.forEach(a -> assertNotEquals(OWN, a.optString("PkgName")));
        return shown;
    }

    /** Checks that the store question about the app shows. */
    private static void asked(JSONObject entry) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to open " + entry.optString("AppName") + " in Google Play Store?",
                shadowOf(dialog).getMessage().toString());
    }

    /** Taps the latest dialog's button, which hands the tap on through the main looper. */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // The dialog hands the button tap on through the main looper, so it must be idled before
        // checking the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void opened(String uri) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(uri, next.getDataString());
    }

    private Intent started(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the view and checks that it kills the process and exits, trapping System.exit. */
    private static void assertEnds(View view) {
        SecurityManager before = System.getSecurityManager();
        // This security manager allows everything except exit, turning System.exit(status) into a
        // SecurityException whose message is "exit " followed by the status.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission permission) {
            }

            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The click must reach System.exit with status 0.
            assertEquals("exit 0", assertThrows(SecurityException.class, view::performClick).getMessage());
        } finally {
            // The previous security manager is restored even when the assertion fails.
            System.setSecurityManager(before);
        }
        // The tap must also have killed this process through Process.killProcess.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
