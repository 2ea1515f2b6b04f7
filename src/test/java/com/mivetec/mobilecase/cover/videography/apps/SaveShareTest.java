/*
 * Tests saving from the DisplayImageActivity editor, the two share screens and the creations grid.
 * The app folder "Mobile Case Cover" sits under mounted external storage. editor seeds the cropped
 * picture and the cover index in AppGlobals preferences, save confirms the save dialog, jpeg
 * writes sample pictures into the folder, and shares, send and home check the intents a screen
 * starts. mount swaps in an Os wrapper before each test and restore puts the captured one back
 * after it. Colour checks go through near, which allows for JPEG drift.
 */
package com.mivetec.mobilecase.cover.videography.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.CreationActivity;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.DisplayImageActivity;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.MainActivity;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.ShareImageActivity;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.ShareSavedImageActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import libcore.io.ForwardingOs;
import libcore.io.Libcore;
import libcore.io.Os;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SaveShareTest {
    /**
     * These are paired by index with the button ids given to shares, so both lists must have the
     * same count and order.
     */
    static final String[] APPS = {"com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.whatsapp"};
    /**
     * Captured when the test instance is created, before mount replaces Libcore.os.
     */
    final Os os = Libcore.os;
    /**
     * Set in mount, from whatever external storage directory is current at that point.
     */
    File folder;

    @Before
    public void mount() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), "Mobile Case Cover");
        // Robolectric's Linux.open takes the permission bits (0666) for the flags: reading a missing file
        // (BitmapFactory.decodeFile) would create it, as no phone does.
        Libcore.os = new ForwardingOs(os) {
            @Override
            public FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
                // The check is exact equality, so an open that adds any flag to O_RDONLY passes
                // through unchanged, as every write does.
                if (flags == OsConstants.O_RDONLY && !new File(path).exists()) {
                    throw new ErrnoException("open", OsConstants.ENOENT);
                }
                return super.open(path, flags, mode);
            }
        };
    }

    @After
    public void restore() {
        Libcore.os = os;
    }

    /**
     * The second sticker is tapped before saving, so the saved JPEG must contain the third cover,
     * the cyan picture and sticker 1.
     */
    @Test
    public void saveWritesWhatTheEditorShowsAndOpensSharing() throws Exception {
        DisplayImageActivity editor = editor();
        ((ViewGroup) editor.findViewById(R.id.rv_sticker)).getChildAt(1).performClick();
        save(editor);

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name must be eight digits, an underscore, six digits, then .jpg.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        View shown = editor.findViewById(R.id.sticker_view);
        int w = shown.getWidth(), h = shown.getHeight();
        // Comparing "WxH" strings makes a failure show both sizes at once; the JPEG must match
        // sticker_view.
        assertEquals(w + "x" + h, jpeg.getWidth() + "x" + jpeg.getHeight());
        Bitmap cover = BitmapFactory.decodeResource(editor.getResources(), PrefKeys.frames[2]);
        // The cover's left-edge pixel at mid-height must appear at the saved image's left edge.
        near(cover.getPixel(0, cover.getHeight() / 2), jpeg.getPixel(1, h / 2));
        // At the middle column, a sixth of the way down, the cyan picture must show through the
        // cover.
        near(Color.CYAN, jpeg.getPixel(w / 2, h / 6));
        Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), PrefKeys.stickers[1]);
        int s = sticker.getWidth();
        // The sticker's centre pixel must land at the image centre, so the sticker is drawn
        // centred.
        near(sticker.getPixel(s / 2, s / 2), jpeg.getPixel(w / 2, h / 2));
        // the sticker's corner, where the selection frame and its delete icon are drawn
        near(Color.CYAN, jpeg.getPixel((w - s) / 2 + 1, (h - s) / 2 + 1));

        // The first media insert must carry the file's name, and the first broadcast must ask the
        // scanner for that file.
        ContentValues media = shadowOf(editor.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved[0].getName(), media.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        // Saving must leave the AppGlobals preferences empty, including the two entries that
        // editor() put in.
        assertTrue(AppGlobals.preferences.getAll().isEmpty());
        // ShareImageActivity receives the absolute path under "SavedImagepath", and the editor
        // finishes.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), next.getStringExtra("SavedImagepath"));
        assertTrue(editor.isFinishing());
    }

    /**
     * Storage is unmounted only after the editor is built. The save must then go to getFilesDir()
     * and still hold the cyan picture.
     */
    @Test
    public void unmountedStorageSavesToAppFiles() throws Exception {
        DisplayImageActivity editor = editor();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        save(editor);
        File saved = new File(shadowOf(editor).getNextStartedActivity().getStringExtra("SavedImagepath"));
        assertEquals(editor.getFilesDir(), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        near(Color.CYAN, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 6));
    }

    /**
     * External storage is pointed below a regular file, so the app folder cannot be created. The
     * save must toast that text and start nothing.
     */
    @Test
    public void saveWithoutTheAppFolderToastsAndStays() throws Exception {
        DisplayImageActivity editor = editor();
        File plain = new File(editor.getCacheDir(), "plain");
        plain.createNewFile();
        ShadowEnvironment.setExternalStorageDirectory(new File(plain, "sdcard").toPath());
        save(editor);
        assertEquals("the file is null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareScreenShowsSharesGiftsAndGoesHome() throws Exception {
        // A paused choreographer runs frame callbacks only as the looper clock advances, which
        // Phone.run does in 100 ms steps.
        ShadowChoreographer.setPaused(true);
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .putExtra("SavedImagepath", jpeg("saved", Color.CYAN).getPath());
        Activity share = Robolectric.buildActivity(ShareImageActivity.class, saved).setup().get();
        ImageView image = share.findViewById(R.id.imgSavedImage);
        shows(image, Color.CYAN);
        Phone.run(500);
        // After 500 ms the picture is mid-animation, with both alpha and scale below 0.9; after
        // 2000 ms more, both are exactly 1.
        assertTrue(image.getAlpha() < 0.9f && image.getScaleX() < 0.9f);
        Phone.run(2000);
        assertTrue(image.getAlpha() == 1f && image.getScaleX() == 1f);

        shares(share, R.id.btnShare, R.id.btnShareFacebook, R.id.btnShareInstagram, R.id.btnShareTwitter,
                R.id.btnShareWhatsApp);

        // The gift tap must show the blast view while leaving the gift itself visible.
        View gift = share.findViewById(R.id.img_gift);
        gift.performClick();
        assertEquals(View.VISIBLE, share.findViewById(R.id.img_gift_blast).getVisibility());
        assertEquals(View.VISIBLE, gift.getVisibility());

        home(share, R.id.btnHome);
    }

    /**
     * The three pictures must lie two to a row, with the third wrapping back to x=0.
     */
    @Test
    public void creationsGridOpensTheTappedImageAndFollowsDeletes() throws Exception {
        for (int color : new int[] {Color.RED, Color.GREEN, Color.BLUE}) {
            jpeg("c" + color, color);
        }
        ActivityController<CreationActivity> controller = Robolectric.buildActivity(CreationActivity.class).setup();
        CreationActivity creations = controller.get();
        ViewGroup grid = creations.findViewById(R.id.rv_creation);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getChildCount());
        View a = grid.getChildAt(0), b = grid.getChildAt(1), c = grid.getChildAt(2);
        assertTrue(a.getTop() == b.getTop() && a.getLeft() < b.getLeft() && c.getTop() > a.getTop() && c.getLeft() == 0);

        // A set, so the size check proves that each tap opened a different file.
        Set<File> opened = new HashSet<>();
        for (int k = 0; k < 3; k++) {
            ImageView item = (ImageView) grid.getChildAt(k);
            item.performClick();
            File tapped = new File(AppGlobals.getPreference(PrefKeys.savedImagePathKey));
            // The item's bitmap centre must match pixel (20, 20) of the file saved under
            // savedImagePathKey.
            shows(item, BitmapFactory.decodeFile(tapped.getPath()).getPixel(20, 20));
            assertEquals(ShareSavedImageActivity.class.getName(),
                    shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
            opened.add(tapped);
        }
        assertEquals(3, opened.size());

        opened.iterator().next().delete();
        // The grid is expected to re-read the folder on resume, so pause then resume is what makes
        // it follow the deletes.
        controller.pause().resume();
        assertEquals(2, grid.getChildCount());
        for (File left : folder.listFiles()) {
            left.delete();
        }
        controller.pause().resume();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.ifEmptyCreation).getVisibility());
    }

    /**
     * The picture must show, the options menu's btnHome item must be hidden, and the X buttons
     * share like the other screen. The delete dialog's No and back must both keep the file; Yes
     * deletes it and finishes the screen.
     */
    @Test
    public void savedShareScreenSharesAndDeletes() throws Exception {
        File file = jpeg("kept", Color.RED);
        Activity share = savedShare(file);
        shows(share.findViewById(R.id.imgSavedImageX), Color.RED);
        assertFalse(shadowOf(share).getOptionsMenu().findItem(R.id.btnHome).isVisible());
        shares(share, R.id.btnShareX, R.id.btnShareFacebookX, R.id.btnShareInstagramX, R.id.btnShareTwitterX,
                R.id.btnShareWhatsAppX);
        // This uses a second instance because home finishes its screen, and the first one is still
        // needed for the deletes.
        home(savedShare(file), R.id.btnHomeX);

        share.findViewById(R.id.btnDeleteImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDeleteNo).performClick();
        assertFalse(dialog.isShowing());
        share.findViewById(R.id.btnDeleteImage).performClick();
        // This reuses the dialog from the first tap, so the screen must show the same dialog
        // object each time for back and Yes to reach it.
        back(dialog);
        assertTrue(file.exists());
        share.findViewById(R.id.btnDeleteImage).performClick();
        dialog.findViewById(R.id.btnDeleteYes).performClick();
        assertFalse(file.exists());
        assertTrue(share.isFinishing());
    }

    /**
     * The file is removed behind the screen; confirming the delete must leave a dialog showing and
     * the screen unfinished.
     */
    @Test
    public void deletingAGoneImageKeepsTheScreen() throws Exception {
        File file = jpeg("gone", Color.RED);
        Activity share = savedShare(file);
        file.delete();
        share.findViewById(R.id.btnDeleteImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteYes).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(share.isFinishing());
    }

    /** The editor with a cyan picture under the third cover, past its picture load. */
    DisplayImageActivity editor() throws Exception {
        // A 60x104 cyan picture goes in as a file URI. The index is written with commit, which is
        // synchronous, so it is stored before the activity reads it; Phone.run(600) lets the
        // picture load finish.
        AppGlobals.putPreference(PrefKeys.CROPPED_IMAGE_URI, String.valueOf(Phone.picture("pic", 60, 104, Color.CYAN)));
        AppGlobals.editor.putInt(PrefKeys.frameIndexKey, 2).commit();
        DisplayImageActivity editor = Robolectric.buildActivity(DisplayImageActivity.class).setup().get();
        Phone.run(600);
        return editor;
    }

    /**
     * In the editor, btnHome opens a dialog whose btnDeleteYes confirms the save.
     */
    static void save(DisplayImageActivity editor) {
        editor.findViewById(R.id.btnHome).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteYes).performClick();
    }

    /**
     * A back key-down alone must dismiss the dialog.
     */
    static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    /**
     * The screen reads its file from savedImagePathKey, not from an intent extra.
     */
    static Activity savedShare(File file) {
        AppGlobals.putPreference(PrefKeys.savedImagePathKey, file.getPath());
        return Robolectric.buildActivity(ShareSavedImageActivity.class).setup().get();
    }

    /** A JPEG of one colour in the app's folder. */
    File jpeg(String name, int color) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Checks the centre pixel; the view must hold a BitmapDrawable, or the cast throws.
     */
    static void shows(ImageView view, int color) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        near(color, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /**
     * Sums the absolute differences of the blue, green and red bytes, ignoring alpha, and passes
     * under 40; cyan 0xff00ffff against 0xff0af5ff gives 10 + 10 + 0 = 20.
     */
    static void near(int expected, int actual) {
        int d = 0;
        for (int bits = 0; bits < 24; bits += 8) {
            d += Math.abs((expected >> bits & 255) - (actual >> bits & 255));
        }
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), d < 40);
    }

    /** Share, then each app's button before and after the app is installed. */
    static void shares(Activity screen, int share, int... apps) throws Exception {
        screen.findViewById(share).performClick();
        assertNull(send(screen).getPackage());
        for (int k = 0; k < APPS.length; k++) {
            screen.findViewById(apps[k]).performClick();
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=" + APPS[k],
                    store.getAction() + " " + store.getDataString());
            PackageInfo app = new PackageInfo();
            app.packageName = APPS[k];
            shadowOf(screen.getPackageManager()).installPackage(app);
            screen.findViewById(apps[k]).performClick();
            assertEquals(APPS[k], send(screen).getPackage());
        }
    }

    /** The image/* send in the chooser the screen opened; its stream opens through the provider. */
    static Intent send(Activity screen) throws Exception {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
        assertEquals(PrefKeys.shareText, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(PrefKeys.fileProviderAuthority, stream.getAuthority());
        assertNotNull(BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(stream)));
        return send;
    }

    /**
     * The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so any extra flag fails, and the
     * screen must finish.
     */
    static void home(Activity screen, int home) {
        screen.findViewById(home).performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(screen.isFinishing());
    }
}
