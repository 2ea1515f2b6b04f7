/*
 * Lists the images saved in the app's folder on external storage, or offers a way to add a new one
 * when there are none. Add goes through a dialog to the gallery or the camera, each gated by
 * runtime permissions through EasyPermissions. onActivityResult sends either result to uCrop and
 * then receives the cropped image. It stores that image's URI as a preference, opens
 * CoverSelectActivity and finishes. photoPath links the camera request to its result and is kept
 * in the instance state so it survives recreation.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mivetec.mobilecase.cover.videography.apps.InterstitialAdActivity;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.ImageFileUtils;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;
import com.mivetec.mobilecase.cover.videography.apps.ui.adapter.CreationAdapter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CreationActivity extends InterstitialAdActivity {

    @BindView(R.id.rv_creation)
    RecyclerView rv_creation;
    CreationAdapter creationAdapter;
    @BindView(R.id.btnAdd)
    ImageView btnAdd;
    Dialog addDialog;
    @BindView(R.id.ifEmptyCreation)
    LinearLayout ifEmptyCreation;
    String photoPath;

    /**
     * The crop output always goes to the same file in the cache directory, so each crop overwrites
     * the last. Its result comes back under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "SampleCropImage"))).useSourceImageAspectRatio().start(this, UCrop.REQUEST_CROP);
    }

    /**
     * The folder is named after the app name with any HTML markup removed, directly under external
     * storage. listFiles returns null when the folder is missing or unreadable, and that case
     * becomes an empty array, so callers can always check length.
     */
    private File[] listCreations() {
        File creationDir = new File(Environment.getExternalStorageDirectory(), String.valueOf(Html.fromHtml(getString(R.string.app_name))));

        File[] creations = creationDir.listFiles();
        return creations == null ? new File[0] : creations;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        ButterKnife.bind(this);

        // For Ads
        AdView googleAdBanner = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAdBanner.loadAd(adRequest);

        ImageFileUtils.createImageFile(this, String.valueOf(Html.fromHtml(getString(R.string.app_name))));

        // An empty folder shows the empty-state layout and wires the add button to the source
        // dialog. Otherwise the grid is shown with an adapter over a snapshot of the folder's
        // files.
        if (listCreations().length == 0) {
            ifEmptyCreation.setVisibility(View.VISIBLE);
            addDialog = new Dialog(this);
            addDialog.setContentView(R.layout.add_dialog);
            addDialog.setTitle(" Select One ");
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addDialog.show();
                    // The button listeners are set again on each show. That is harmless because
                    // setOnClickListener replaces the previous one.
                    addDialog.findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addDialog.dismiss();
                            openGallery();
                        }
                    });
                    addDialog.findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addDialog.dismiss();
                            openCamera();
                        }
                    });
                }
            });

        } else {
            rv_creation.setVisibility(View.VISIBLE);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
            rv_creation.setLayoutManager(layoutManager);

            creationAdapter = new CreationAdapter(this, listCreations());
            rv_creation.setAdapter(creationAdapter);
        }
    }

    /**
     * The folder is listed again on every resume, so creations added or deleted elsewhere show up
     * when the user returns. This repeats the onCreate branch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listCreations().length == 0) {
            rv_creation.setVisibility(View.GONE);
            ifEmptyCreation.setVisibility(View.VISIBLE);
            ifEmptyCreation.setVisibility(View.VISIBLE);
            addDialog = new Dialog(this);
            addDialog.setContentView(R.layout.add_dialog);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addDialog.show();
                    addDialog.findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addDialog.dismiss();
                            openGallery();
                        }
                    });
                    addDialog.findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addDialog.dismiss();
                            openCamera();
                        }
                    });
                }
            });
        } else {
            // The old adapter is notified and then replaced by a new one built from a fresh
            // listing, because the adapter holds the array it was given.
            creationAdapter.notifyDataSetChanged();
            creationAdapter = new CreationAdapter(this, listCreations());
            rv_creation.setAdapter(creationAdapter);
        }
    }

    /**
     * EasyPermissions calls this method again by itself once request 123 is granted, provided
     * onRequestPermissionsResult forwards the result.
     */
    @AfterPermissionGranted(123)
    private void openCamera() {
        final String[] params = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, params)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // With the pattern yyyyMMdd_HHmmss, the file name starts with JPEG_, then the
                    // date, an underscore and the time, then another underscore. createTempFile
                    // adds a unique suffix before .jpg.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    photoFile = File.createTempFile(
                            "JPEG_" + timeStamp + "_",
                            ".jpg",
                            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    );

                    // Remember the path so the captured photo can be cropped
                    photoPath = photoFile.getAbsolutePath();

                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.w("photoFile", "dispatchTakePictureIntent: ", ex);
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // This authority string has to match a FileProvider declared in the manifest,
                    // or getUriForFile throws IllegalArgumentException.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            "com.example.android.fileprovider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // Request code 100 is matched in onActivityResult, which reads back the
                    // photoPath set above.
                    startActivityForResult(takePictureIntent, 100);
                }
            }
        } else {
            EasyPermissions.requestPermissions(this, "This app may not work currectly without the requested permission.!",
                    123, params);
        }
    }

    @AfterPermissionGranted(125)
    private void openGallery() {
        final String[] params = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, params)) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 marks a gallery pick in onActivityResult.
            startActivityForResult(
                    Intent.createChooser(galleryIntent, "Select Picture"),
                    1
            );
        } else {
            EasyPermissions.requestPermissions(this, "This app may not work currectly without the requested permission.!",
                    125, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled and other non-OK results are ignored. The one exception is uCrop's error code,
        // which has to reach its own case.
        if (resultCode == RESULT_OK || resultCode == UCrop.RESULT_ERROR) {
            // A crop error is switched on its result code, whatever the request, and every other
            // case is switched on the request code. For example, an OK result for request 100 goes
            // to the camera case, and RESULT_ERROR for UCrop.REQUEST_CROP goes to the error case.
            switch (resultCode == UCrop.RESULT_ERROR ? resultCode : requestCode) {
                // image picked from the gallery
                case 1:
                    if (data != null && data.getData() != null)
                        startCrop(data.getData());
                    else
                        Toast.makeText(this, "Select an image..!", Toast.LENGTH_SHORT).show();
                    break;

                // photo taken with the camera
                case 100:
                    // The camera returns no data Intent with EXTRA_OUTPUT, so the photo is found
                    // through the saved path. That path was restored if the activity was recreated
                    // while the camera was open.
                    startCrop(Uri.fromFile(new File(photoPath)));
                    break;

                // crop error, whatever the request
                case UCrop.RESULT_ERROR:
                    final Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        Log.e("handleCropError", "handleCropError: ", cropError);
                    } else {
                        Toast.makeText(this, "toast_unexpected_error", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // return from the app settings screen
                case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:
                    Toast.makeText(this, "AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE", Toast.LENGTH_SHORT).show();
                    break;

                // cropped image
                case UCrop.REQUEST_CROP:
                    Uri resultUri = UCrop.getOutput(data);
                    // The URI is stored as a string, and the next screen depends on the preference
                    // being non-null.
                    AppGlobals.putPreference(PrefKeys.CROPPED_IMAGE_URI, String.valueOf(resultUri));
                    Intent intent = new Intent(CreationActivity.this, CoverSelectActivity.class);
                    if (AppGlobals.getPreference(PrefKeys.CROPPED_IMAGE_URI) != null) {
                        startActivity(intent);
                        finish();
                    }
                    else
                        Toast.makeText(this, "Select An Imageee", Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions invoke openCamera or openGallery again
        // through their @AfterPermissionGranted codes.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera file path, because the activity may be destroyed while the
        // camera app is in front.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path before onActivityResult needs it for request 100.
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // As in CoverSelectActivity, the ad call and finish follow the default back handling.
        showFacebookAd();
        finish();
    }
}
