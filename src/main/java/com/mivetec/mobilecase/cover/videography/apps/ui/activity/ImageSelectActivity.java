/*
 * Lets the user pick a photo from the gallery or take one with the camera, crops it with UCrop,
 * stores the cropped URI in app preferences and opens CoverSelectActivity. It also hosts a native
 * ad, a rate button and a button that opens CreationActivity. Each button first asks for its
 * permissions through EasyPermissions, and onRequestPermissionsResult hands the outcome back so
 * the matching @AfterPermissionGranted method runs again once granted. Picker, camera, crop and
 * settings results all return through onActivityResult, which routes them on request and result
 * codes. The camera photo path is held in imagePath between launching the camera and receiving its
 * result, and is kept across recreation through the saved instance state.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.mivetec.mobilecase.cover.videography.apps.InterstitialAdActivity;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class ImageSelectActivity extends InterstitialAdActivity implements EasyPermissions.PermissionCallbacks
{
    @BindView(R.id.btnCreation)
    ImageView btnCreation;
    @BindView(R.id.btnOpenCamera)
    ImageView btnOpenCamera;
    @BindView(R.id.btnHome)
    ImageButton btnRate;
    @BindView(R.id.btnSelectImage)
    ImageView btnSelectImage;

    /**
     * Absolute path of the temp file handed to the camera app. It is read when request code 100
     * returns, so it must survive activity recreation.
     */
    String imagePath;
    /**
     * These four ad fields are read and written by AdLoadListener when the native ad finishes
     * loading.
     */
    LinearLayout adChoicesContainer;
    AdChoicesView adChoicesView;
    LinearLayout adContainer;
    NativeAd nativeAd;


    private void startCrop(Uri uri)
    {
        // Every crop writes to the same cache file, so each crop replaces the previous output. The
        // result returns to onActivityResult under UCrop.REQUEST_CROP.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));
        UCrop.of(uri, destination).useSourceImageAspectRatio().start(this, UCrop.REQUEST_CROP);
    }

    /**
     * 123, 124 and 125 are the request codes for the camera, creation and gallery permissions. The
     * annotation lets EasyPermissions call the method again once those permissions are granted.
     */
    @AfterPermissionGranted(123)
    private void openCamera()
    {
        String permissions[] = (new String[] {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        if (EasyPermissions.hasPermissions(this, permissions))
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null)
            {
                File photoFile = null;
                try
                {
                    // The file name is JPEG_, then the current time in yyyyMMdd_HHmmss form, then
                    // an underscore. createTempFile adds a unique part before .jpg and places the
                    // file in the app's external Pictures directory.
                    File file = File.createTempFile((new StringBuilder("JPEG_")).append((new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date())).append("_").toString(), ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                    imagePath = file.getAbsolutePath();
                    photoFile = file;
                }
                catch (IOException ioexception) { }
                if (photoFile != null)
                {
                    // The camera app writes its full-size image into this file through a
                    // FileProvider content URI. The authority string must match a provider
                    // declared for the app.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.example.android.fileprovider", photoFile));
                    startActivityForResult(intent, 100);
                }
            }
        } else
        {
            EasyPermissions.requestPermissions(this, "This app may not work currectly without the requested permission.!", 123, permissions);
        }
    }

    @AfterPermissionGranted(124)
    private void openCreation()
    {
        String permissions[] = (new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        if (EasyPermissions.hasPermissions(this, permissions))
        {
            // Starts CreationActivity and then calls the inherited showAdMobAd.
            startActivity(new Intent(this, CreationActivity.class));
            showAdMobAd();
        } else
        {
            EasyPermissions.requestPermissions(this, "This app may not work currectly without the requested permission.!", 124, permissions);
        }
    }

    @AfterPermissionGranted(125)
    private void openGallery()
    {
        String permissions[] = (new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        if (EasyPermissions.hasPermissions(this, permissions))
        {
            Intent intent = new Intent(Intent.ACTION_PICK,
                                       MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 marks the picker result in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
        } else
        {
            EasyPermissions.requestPermissions(this, "This app may not work currectly without the requested permission.!", 125, permissions);
        }
    }

    /**
     * Called by EasyPermissions with the permissions the user refused. The loop sets i to 1 at the
     * first permission for which the helper says no rationale should be shown. For example, with
     * READ and WRITE denied and only WRITE in that state, i becomes 1 on the second pass and the
     * settings dialog opens. If every denied permission still reports a rationale, the method does
     * nothing.
     */
    public final void onPermissionsDenied(int requestCode, List<String> list)
    {
        PermissionHelper permissionHelper = PermissionHelper.newInstance(this);
        Iterator iterator = list.iterator();
        int i = 0;

        // Stop at the first permission the helper's check rejects
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            if (permissionHelper.shouldShowRequestPermissionRationale((String)iterator.next()))
            {
                continue;
            }
            i = 1;
            break;
        } while(true);

        if (i != 0)
        {
            // Build the settings dialog and open it from the hosting activity or fragment
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);

            // Each empty builder field falls back to a library or platform default string. A
            // request code that is not positive becomes DEFAULT_SETTINGS_REQ_CODE, so the dialog's
            // result returns under that code.
            builder.mRationale = TextUtils.isEmpty(builder.mRationale) ? builder.mContext.getString(pub.devrel.easypermissions.R.string.rationale_ask_again) : builder.mRationale;
            builder.mTitle = TextUtils.isEmpty(builder.mTitle) ? builder.mContext.getString(pub.devrel.easypermissions.R.string.title_settings_dialog) : builder.mTitle;
            builder.mPositiveButtonText = TextUtils.isEmpty(builder.mPositiveButtonText) ? builder.mContext.getString(android.R.string.ok) : builder.mPositiveButtonText;
            builder.mNegativeButtonText = TextUtils.isEmpty(builder.mNegativeButtonText) ? builder.mContext.getString(android.R.string.cancel) : builder.mNegativeButtonText;
            builder.mRequestCode = builder.mRequestCode > 0 ? builder.mRequestCode : AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;
            int flags = builder.mOpenInNewTask ? Intent.FLAG_ACTIVITY_NEW_TASK : 0;
            AppSettingsDialog dialog = new AppSettingsDialog(builder.mActivityOrFragment, builder.mThemeResId, builder.mRationale, builder.mTitle, builder.mPositiveButtonText, builder.mNegativeButtonText, builder.mRequestCode, flags);
            Intent intent = AppSettingsDialogHolderActivity.createShowDialogIntent(dialog.mContext, dialog);
            // The builder was created with this activity, so this branch is the one taken here.
            // The Fragment branch applies only when a fragment hosts the dialog, and it throws if
            // that fragment is not attached.
            if (dialog.mActivityOrFragment instanceof Activity)
            {
                ((Activity) dialog.mActivityOrFragment).startActivityForResult(intent, dialog.mRequestCode);
            } else
            {
                if (dialog.mActivityOrFragment instanceof Fragment)
                {
                    Fragment fragment = (Fragment) dialog.mActivityOrFragment;
                    int fragmentRequestCode = dialog.mRequestCode;
                    if (fragment.mHost == null)
                    {
                        throw new IllegalStateException((new StringBuilder("Fragment ")).append(fragment).append(" not attached to Activity").toString());
                    }
                    fragment.mHost.onStartActivityFromFragment(fragment, intent, fragmentRequestCode);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than OK or a UCrop error, such as a cancelled picker or camera, are
        // ignored.
        if (resultCode == RESULT_OK || resultCode == UCrop.RESULT_ERROR)
        {
            // Routing works as follows. Code 1 crops the picked image. UCrop.REQUEST_CROP with OK
            // saves the crop. Any other code with RESULT_ERROR reports the crop error. Code 100
            // with OK crops the camera photo. The settings code with OK shows a toast. A UCrop
            // error under code 1 goes to the picker branch instead.
            if (requestCode != 1)
            {
                if (requestCode != UCrop.REQUEST_CROP || resultCode == UCrop.RESULT_ERROR)
                {
                    if (resultCode != UCrop.RESULT_ERROR)
                    {
                        if (requestCode == 100)
                        {
                            // Relies on imagePath set by openCamera, or restored from the saved
                            // state if the activity was recreated while the camera was open.
                            startCrop(Uri.fromFile(new File(imagePath)));
                            return;
                        }
                        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
                        {
                            Toast.makeText(this, "AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE", Toast.LENGTH_SHORT).show();
                        }
                    } else
                    {
                        Throwable throwable = UCrop.getError(intent);
                        if (throwable != null)
                        {
                            Log.e("handleCropError", "handleCropError: ", throwable);
                            return;
                        } else
                        {
                            Toast.makeText(this, "toast_unexpected_error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else
                {
                    Uri croppedUri = UCrop.getOutput(intent);
                    // Stores the crop's output URI as text in the app preferences before the cover
                    // screen is opened.
                    AppGlobals.putPreference(PrefKeys.CROPPED_IMAGE_URI, String.valueOf(croppedUri));
                    Intent coverIntent = new Intent(this, CoverSelectActivity.class);
                    if (AppGlobals.getPreference(PrefKeys.CROPPED_IMAGE_URI) != null)
                    {
                        startActivity(coverIntent);
                        return;
                    } else
                    {
                        Toast.makeText(this, "Select An Imageee", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else
            {
                // A picker can return OK without data. That case shows a toast instead of
                // cropping.
                if (intent != null && intent.getData() != null)
                {
                    startCrop(intent.getData());
                    return;
                } else
                {
                    Toast.makeText(this, "Select an image..!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_select);


        // The container must be set before loadAd, because AdLoadListener adds the ad layout to it
        // when loading completes.
        adContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);

        nativeAd = new NativeAd(getApplicationContext(), getResources().getString(R.string.FB_Native));
        // The listener is attached before loadAd so that the loaded callback reaches it.
        nativeAd.setAdListener(new AdLoadListener(this));
        nativeAd.loadAd();

        // Binding must come before the listeners below, since the button fields are null until
        // then.
        ButterKnife.bind(this);
        btnRate.setOnClickListener(new android.view.View.OnClickListener() {

            public final void onClick(View view)
            {
                Uri uri = Uri.parse((new StringBuilder("market://details?id=")).append(getPackageName()).toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store page in a separate task and keep it out of this app's
                // back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException activitynotfoundexception)
                {
                    // When no app handles the market scheme, this falls back to the store's web
                    // page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((new StringBuilder("http://play.google.com/store/apps/details?id=")).append(getPackageName()).toString())));
                }
            }
        });
        btnSelectImage.setOnClickListener(new android.view.View.OnClickListener() {

            public final void onClick(View view)
            {
                openGallery();
            }
        });
        btnOpenCamera.setOnClickListener(new android.view.View.OnClickListener() {

            public final void onClick(View view)
            {
                openCamera();
            }
        });
        btnCreation.setOnClickListener(new android.view.View.OnClickListener() {

            public final void onClick(View view)
            {
                openCreation();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can call onPermissionsDenied or rerun the
        // @AfterPermissionGranted method for that request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Saves imagePath so that a camera result can still be cropped after the activity is
        // recreated.
        bundle.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
        super.onRestoreInstanceState(bundle);
        imagePath = bundle.getString("imagePath");
    }

}
