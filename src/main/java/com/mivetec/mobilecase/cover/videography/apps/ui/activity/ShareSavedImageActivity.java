/*
 * Reopens an image whose path is stored in app preferences and offers sharing, returning home and
 * deleting it. onCreate reads the path from AppGlobals under savedImagePathKey, shows the file,
 * and keeps a content URI in imageUri for both share paths. Seven buttons go through one
 * switch-based listener. Deletion runs through a dialog built once in onCreate, whose yes/no
 * listeners are set each time the delete button is pressed. A successful delete closes both the
 * dialog and the activity. The options menu is inflated here, and its btnHome item is hidden on
 * every prepare.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mivetec.mobilecase.cover.videography.apps.InterstitialAdActivity;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;

import java.io.File;

public class ShareSavedImageActivity extends InterstitialAdActivity {

    /**
     * Content URI built in onCreate with a fixed authority string; both share paths attach it as
     * EXTRA_STREAM.
     */
    Uri imageUri;
    @BindView(R.id.imgSavedImageX)
    ImageView imgSavedImage;
    @BindView(R.id.btnShareX)
    ImageButton btnShareX;
    @BindView(R.id.btnShareFacebookX)
    ImageButton btnShareFacebookX;
    @BindView(R.id.btnShareTwitterX)
    ImageButton btnShareTwitterX;
    @BindView(R.id.btnShareInstagramX)
    ImageButton btnShareInstagramX;
    @BindView(R.id.btnShareWhatsAppX)
    ImageButton btnShareWhatsAppX;
    @BindView(R.id.btnDeleteImage)
    ImageButton btnDeleteImage;
    @BindView(R.id.btnHomeX)
    ImageButton btnHomeX;
    /**
     * Created once in onCreate and reused for every delete request, so its listeners persist
     * between presses.
     */
    Dialog deleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_share);

        AdView adView = findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Binding comes after setContentView, as do the banner lookup and the dialog setup that
        // follows.
        ButterKnife.bind(ShareSavedImageActivity.this);

        deleteDialog = new Dialog(this);
        deleteDialog.setContentView(R.layout.delete_alert_dialog);
        // With setCancelable(false), touches outside the dialog do not close it and back would not
        // cancel it; the key listener below handles back instead.
        deleteDialog.setCancelable(false);

        // The stored path is read here, again for the URI, and again at delete time, so each read
        // uses whatever the preference holds at that moment.
        File imageFile = new File(AppGlobals.getPreference(PrefKeys.savedImagePathKey));
        imgSavedImage.setImageURI(Uri.parse(imageFile.toString()));
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        imageUri = FileProvider.getUriForFile(ShareSavedImageActivity.this, "com.example.android.fileprovider", new File(AppGlobals.getPreference(PrefKeys.savedImagePathKey)));

        ViewAnimator.animate(imgSavedImage)
                .scale(1f, 0.5f, 1f)
                .translationY(0, 0)
                .alpha(0, 1f)
                .andAnimate(imgSavedImage)
                .repeatCount(1)
                .start();

        // Dispatches on the clicked view's id, so a new button needs both a case here and a
        // setOnClickListener call below.
        View.OnClickListener clickListener = new View.OnClickListener() {

            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.btnShareX:
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_TEXT, PrefKeys.shareText);
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri + ""));
                        startActivity(Intent.createChooser(share, "Share"));
                        break;
                    case R.id.btnHomeX:
                        Intent intent = new Intent(ShareSavedImageActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("EXIT", true);
                        startActivity(intent);
                        finish();
                        InterstitialAdActivity.showFacebookAd();
                        break;
                    case R.id.btnShareFacebookX:
                        shareWithPackage("com.facebook.katana");
                        break;
                    case R.id.btnShareInstagramX:
                        shareWithPackage("com.instagram.android");
                        break;
                    case R.id.btnShareTwitterX:
                        shareWithPackage("com.twitter.android");
                        break;
                    case R.id.btnShareWhatsAppX:
                        shareWithPackage("com.whatsapp");
                        break;
                    case R.id.btnDeleteImage:
                        // The dialog's buttons can be found because its content was set in
                        // onCreate; each press sets their listeners again, replacing the previous
                        // ones.
                        deleteDialog.show();
                        deleteDialog.findViewById(R.id.btnDeleteYes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For a plain absolute path, parsing and getPath give back the
                                // same path, e.g. "/pics/a.jpg" yields "/pics/a.jpg".
                                Uri imageUri = Uri.parse((new File(AppGlobals.getPreference(PrefKeys.savedImagePathKey))).toString());
                                final File file = new File(imageUri.getPath());
                                // If the file is missing, nothing happens and the dialog stays
                                // open; a failed delete only logs and also leaves it open.
                                if (file.exists()) {
                                    boolean d = file.delete();
                                    if (d) {
                                        deleteDialog.dismiss();
                                        ShareSavedImageActivity.this.finish();
                                        // The log prints the path of the activity's content URI,
                                        // not the local file variable.
                                        System.out.println("file Deleted :" + ShareSavedImageActivity.this.imageUri.getPath());

                                    } else {
                                        System.out.println("file not Deleted :" + ShareSavedImageActivity.this.imageUri.getPath());
                                    }
                                }
                            }
                        });
                        deleteDialog.findViewById(R.id.btnDeleteNo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the dialog and leaves the file untouched.
                                deleteDialog.dismiss();
                            }
                        });

                        break;

                }

            }
        };


        btnShareX.setOnClickListener(clickListener);
        btnShareFacebookX.setOnClickListener(clickListener);
        btnShareTwitterX.setOnClickListener(clickListener);
        btnShareInstagramX.setOnClickListener(clickListener);
        btnShareWhatsAppX.setOnClickListener(clickListener);
        btnHomeX.setOnClickListener(clickListener);
        btnDeleteImage.setOnClickListener(clickListener);


        // onKey returns true for every key, so the dialog consumes all key events, and back is
        // handled here by dismissing it.
        deleteDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    deleteDialog.dismiss();
                }
                return true;
            }
        });
    }


    /**
     * A NameNotFoundException from getPackageInfo marks the package as not installed; otherwise
     * the send is restricted to that package through setPackage. For an absent package p, the
     * store URL ends in details?id=p.
     */
    public final void shareWithPackage(String packageName) {
        // Share directly when the app is installed, otherwise open its store page
        PackageManager pm = getPackageManager();
        boolean b = true;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            b = false;
        }
        if (b) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_TEXT, PrefKeys.shareText);
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri + ""));
            share.setPackage(packageName);
            startActivity(Intent.createChooser(share, "Share Image Using"));
        } else {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds this screen's items to the menu and then lets the default handling decide whether
        // it is shown.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting the btnHome item opens ImageSelectActivity and finishes this screen; the
        // default handling still runs afterwards.
        if (item.getItemId() == R.id.btnHome) {
            startActivity(new Intent(this, ImageSelectActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the btnHome item stays hidden.
        menu.findItem(R.id.btnHome).setVisible(false);
        menu.findItem(R.id.btnHome).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

}
