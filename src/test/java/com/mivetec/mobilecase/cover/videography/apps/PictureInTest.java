/*
 * Drives ImageSelectActivity and CreationActivity under Robolectric the way a user and the phone
 * would: it taps buttons, answers the permission requests they raise, and answers the chooser,
 * camera and crop activities they start for result. It then checks which activity each screen
 * starts next and what crop it stored. The helpers share one flow: allow answers the last
 * permission request, pick or shoot supplies the picture, and cropped runs the crop and checks
 * that the covers open with the saved image. pick, shoot and next take intents off the shadow's
 * started-activity records, so they must be called in the order the screen starts things.
 */
package com.mivetec.mobilecase.cover.videography.apps;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.CoverSelectActivity;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.CreationActivity;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.ImageSelectActivity;

import java.io.File;
import java.io.OutputStream;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the picture comes in from the gallery or the camera, is cropped and goes to the covers. */
@RunWith(AppTestRunner.class)
public class PictureInTest {
    /**
     * The order matters: deniedWithRationaleLeftOpensNoSettings flags index 0 for a rationale and
     * answers {-1, 0}, which means index 0 is denied and index 1 is granted.
     */
    private static final String[] STORAGE =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The Robolectric application, used to grant permissions, read strings and reach the cache
     * directory.
     */
    private Application app;
    /**
     * Built fresh before each test; it is the only activity tap clicks on.
     */
    private ImageSelectActivity select;

    /**
     * Storage is mounted before the activity is built, so its creation already sees that state;
     * creationsBeforeStorageIsThereShowTheEmptyScreen overrides it to unmounted for its own
     * activity.
     */
    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        select = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
    }

    /**
     * The gallery button must request storage with code 125. Once that is allowed, the chooser is
     * answered with a 40x30 picture, and the crop must keep 40x30.
     */
    @Test
    public void galleryAsksPermissionsThenPickedImageIsCroppedForCovers() throws Exception {
        tap(R.id.btnSelectImage);
        allow(select, 125);
        pick(select, RESULT_OK, Phone.picture("pick", 40, 30, 0xff0000ff));
        cropped(select, 40, 30);
    }

    /**
     * The fake camera app is installed first so the capture intent resolves; without it nothing
     * starts (see noPictureOrNoCameraOpensNothing). The request uses code 123, and the 30x40 photo
     * must come out of the crop as 30x40.
     */
    @Test
    public void cameraShootsIntoProviderFileThenCropsForCovers() throws Exception {
        Phone.install("phone.camera", MediaStore.ACTION_IMAGE_CAPTURE);
        tap(R.id.btnOpenCamera);
        allow(select, 123);
        shoot(select, select, 30, 40);
        cropped(select, 30, 40);
    }

    /**
     * The shared interstitial is loaded at the start and must be unloaded once storage is granted
     * with code 124 and CreationActivity starts. That shows the ad was used up on the way.
     */
    @Test
    public void creationsOpenWithInterstitialOnceStorageGranted() {
        assertTrue(InterstitialAdActivity.adMobInterstitial.isLoaded());
        tap(R.id.btnCreation);
        allow(select, 124);
        assertEquals(CreationActivity.class.getName(), next(select).getComponent().getClassName());
        assertFalse("shown ad needs reloading", InterstitialAdActivity.adMobInterstitial.isLoaded());
    }

    @Test
    public void rateOpensMarketElseWebStore() throws Exception {
        String id = "details?id=" + app.getPackageName();
        shadowOf(app).checkActivities(true);
        Phone.install("phone.browser", Intent.ACTION_VIEW, "http");
        tap(R.id.btnHome);
        assertEquals(Uri.parse("http://play.google.com/store/apps/" + id), next(select).getData());

        Phone.install("phone.store", Intent.ACTION_VIEW, "market");
        tap(R.id.btnHome);
        assertEquals(Uri.parse("market://" + id), next(select).getData());
    }

    /**
     * Both permissions are answered -1 with no rationale pending, so easypermissions starts its
     * settings holder for result with code 16061. Building that holder shows the settings dialog,
     * whose title, message and buttons are checked. Pressing OK must open the app-details settings
     * for this package.
     */
    @Test
    public void deniedForGoodOpensSettingsDialogWhoseOkOpensAppDetails() {
        tap(R.id.btnSelectImage);
        PermissionsRequest request = shadowOf(select).getLastRequestedPermission();
        select.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1});

        IntentForResult holder = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(16061, holder.requestCode);
        Activity dialogActivity =
                Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, holder.intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals(app.getString(pub.devrel.easypermissions.R.string.title_settings_dialog), shown.getTitle());
        assertEquals(app.getString(pub.devrel.easypermissions.R.string.rationale_ask_again), shown.getMessage());
        assertEquals(app.getString(android.R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals(app.getString(android.R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = next(dialogActivity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
    }

    /**
     * With a rationale flagged for the first storage permission, the tap shows a rationale dialog,
     * and its positive button re-requests with code 125. A partial denial must then start no
     * settings screen.
     */
    @Test
    public void deniedWithRationaleLeftOpensNoSettings() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        tap(R.id.btnSelectImage);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(125, shadowOf(select).getLastRequestedPermission().requestCode);
        select.onRequestPermissionsResult(125, STORAGE, new int[] {-1, 0});
        // The started intent read here is the permission request itself, so nothing was started
        // after it.
        assertEquals("last start", PackageManager.ACTION_REQUEST_PERMISSIONS, next(select).getAction());
    }

    /**
     * For each add button, a fresh CreationActivity shows its empty view. Add opens a dialog that
     * must close when a choice is made. The gallery path then uses code 125 and a 20x50 picture,
     * the camera path code 123 and a 50x20 photo. In both cases the activity finishes after
     * handing off to the covers.
     */
    @Test
    public void emptyCreationsAddByGalleryAndByCamera() throws Exception {
        Phone.install("phone.camera", MediaStore.ACTION_IMAGE_CAPTURE);
        for (int button : new int[] {R.id.btnGallery, R.id.btnCamera}) {
            Activity creation = Robolectric.buildActivity(CreationActivity.class).setup().get();
            assertTrue(creation.findViewById(R.id.ifEmptyCreation).isShown());
            creation.findViewById(R.id.btnAdd).performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            assertTrue(add.isShowing());
            add.findViewById(button).performClick();
            assertFalse(add.isShowing());
            if (button == R.id.btnGallery) {
                allow(creation, 125);
                pick(creation, RESULT_OK, Phone.picture("pick", 20, 50, 0xff00ff00));
                cropped(creation, 20, 50);
            } else {
                allow(creation, 123);
                shoot(creation, creation, 50, 20);
                cropped(creation, 50, 20);
            }
            assertTrue(creation.isFinishing());
        }
    }

    /**
     * Permissions are granted up front, so the click goes straight to the camera. The capture is
     * read from the instance that started it, but RESULT_OK is delivered to the recreated
     * instance, which never saw the start. The crop can only succeed if what it needs was carried
     * across recreation. The same is checked for CreationActivity's camera path.
     */
    @Test
    public void aPhotoShotWhileTheScreenWasRecreatedIsCropped() throws Exception {
        Phone.install("phone.camera", MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, STORAGE[0], STORAGE[1]);
        ActivityController<ImageSelectActivity> selects = Robolectric.buildActivity(ImageSelectActivity.class).setup();
        selects.get().findViewById(R.id.btnOpenCamera).performClick();
        // Kept before recreate() because the capture intent is recorded on the old instance's
        // shadow; after recreate(), selects.get() returns the new instance.
        Activity shooter = selects.get();
        shoot(shooter, selects.recreate().get(), 30, 40);
        cropped(selects.get(), 30, 40);

        ActivityController<CreationActivity> creations = Robolectric.buildActivity(CreationActivity.class).setup();
        creations.get().findViewById(R.id.btnAdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        shooter = creations.get();
        shoot(shooter, creations.recreate().get(), 50, 20);
        cropped(creations.get(), 50, 20);
    }

    /**
     * With storage unmounted, CreationActivity must still build and show its empty view.
     */
    @Test
    public void creationsBeforeStorageIsThereShowTheEmptyScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Activity creation = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertTrue(creation.findViewById(R.id.ifEmptyCreation).isShown());
    }

    /**
     * With every permission already granted and no camera installed, the camera tap starts
     * nothing. A RESULT_OK with no data must toast. A RESULT_CANCELED with a picture must leave a
     * chooser as the started intent that is read, so no crop was started.
     */
    @Test
    public void noPictureOrNoCameraOpensNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, STORAGE[0], STORAGE[1]);
        tap(R.id.btnOpenCamera);
        assertNull(next(select));

        tap(R.id.btnSelectImage);
        pick(select, RESULT_OK, null);
        assertEquals("Select an image..!", ShadowToast.getTextOfLatestToast());
        tap(R.id.btnSelectImage);
        pick(select, RESULT_CANCELED, Phone.picture("p", 5, 5, 0));
        assertEquals("last start", Intent.ACTION_CHOOSER, next(select).getAction());
    }

    /** Grants the permissions of the activity's last request, as the user would, and hands it the answer. */
    private void allow(Activity activity, int requestCode) {
        // Fails fast if the last request used another code. The shadow app is granted the
        // permissions so later checks pass, and the answer is a zeroed array, which is
        // PERMISSION_GRANTED for each entry; two storage permissions give {0, 0}.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /**
     * Always clicks on the activity built in setUp, never on activities built inside a test.
     */
    private void tap(int id) {
        select.findViewById(id).performClick();
    }

    /**
     * Takes the next started intent off the shadow's record; it returns null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the "Select Picture" chooser with the picture. */
    private static void pick(Activity activity, int result, Uri picture) {
        // The chooser's title and its wrapped ACTION_PICK are checked before it is answered. The
        // result goes to the chooser intent so the activity's request code matches. A null picture
        // sends a null data intent, like a picker that returns nothing.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Select Picture", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(chooser, result, picture == null ? null : new Intent().setData(picture));
    }

    /** Plays the camera: writes a photo through the capture's output URI and answers RESULT_OK to the receiver. */
    private void shoot(Activity activity, Activity receiver, int width, int height) throws Exception {
        // The output must be a content URI of that provider authority, whose path is a file in the
        // activity's external Pictures directory. The file name must be JPEG_, eight digits, an
        // underscore, six digits, an underscore, then any digits and .jpg.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        assertEquals("content", output.getScheme());
        assertEquals("com.example.android.fileprovider", output.getAuthority());
        File file = new File(output.getPath());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("JPEG_\\d{8}_\\d{6}_\\d*\\.jpg"));
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // "wt" opens the URI for writing and truncates it, so the photo replaces whatever the app
        // created there.
        try (OutputStream out = app.getContentResolver().openOutputStream(output, "wt")) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The receiver can be a recreated instance, not the one that started the capture. The data
        // is null because the photo sits at the output URI.
        shadowOf(receiver).receiveResult(capture, RESULT_OK, null);
    }

    /** Plays the crop; the cropped picture is stored for the covers, which open. */
    private void cropped(Activity activity, int width, int height) {
        // answerCrop runs UCropActivity on the request and feeds its result back.
        // CoverSelectActivity must then open, CROPPED_IMAGE_URI must point at SampleCropImage in
        // the cache, and the decoded file must keep the input size, so a 40x30 picture stays
        // 40x30.
        Phone.answerCrop(activity);
        assertEquals(CoverSelectActivity.class.getName(), next(activity).getComponent().getClassName());
        Uri output = Uri.parse(AppGlobals.getPreference(PrefKeys.CROPPED_IMAGE_URI));
        assertEquals(Uri.fromFile(new File(app.getCacheDir(), "SampleCropImage")), output);
        Bitmap picture = BitmapFactory.decodeFile(output.getPath());
        assertEquals(width, picture.getWidth());
        assertEquals(height, picture.getHeight());
    }
}
