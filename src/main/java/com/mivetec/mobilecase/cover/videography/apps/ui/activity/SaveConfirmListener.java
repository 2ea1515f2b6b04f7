/*
 * On a tap, draws the DisplayImageActivity's sticker view into a new image file, registers that
 * file with the media store and the media scanner, then opens ShareImageActivity with the saved
 * path and finishes the editor. A null file, or an IllegalArgumentException or
 * IllegalStateException thrown while saving, ends in a toast and leaves the editor open. The
 * activity's stickerView must already be laid out, because its width and height size the bitmap.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.ImageFileUtils;
import com.mivetec.mobilecase.cover.videography.apps.InterstitialAdActivity;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.io.FileNotFoundException;

final class SaveConfirmListener implements View.OnClickListener
{
    final DisplayImageActivity displayActivity;

    SaveConfirmListener(DisplayImageActivity displayactivity)
    {
        displayActivity = displayactivity;
    }

    public final void onClick(View view)
    {
        File file = ImageFileUtils.createImageFile(displayActivity, String.valueOf(Html.fromHtml(displayActivity.getString(R.string.app_name))));
        if (file != null) {
            // Render the sticker view into the file and register it with the gallery
            StickerView stickerview = displayActivity.stickerView;
            try {
                // Clearing the selected sticker before drawing keeps the close, scale and flip
                // icons that are drawn around it out of the saved picture.
                stickerview.handlingSticker = null;
                // A zero width or height, as before layout, makes createBitmap throw
                // IllegalArgumentException, which the catch below turns into the "not saved"
                // toast.
                Bitmap bitmap = Bitmap.createBitmap(stickerview.getWidth(), stickerview.getHeight(), Bitmap.Config.ARGB_8888);
                stickerview.draw(new Canvas(bitmap));
                StickerUtils.saveImageToGallery(file, bitmap);
                Context context = stickerview.getContext();
                if (file != null && file.exists())
                    try
                    {
                        // A FileNotFoundException from insertImage is rethrown as
                        // IllegalStateException, so it reaches the same toast path as the other
                        // failures.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    }
                    catch (FileNotFoundException filenotfoundexception)
                    {
                        throw new IllegalStateException("File couldn't be found");
                    }
                else
                    throw new IllegalArgumentException("bmp should not be null");
                // The scan broadcast asks the media scanner to index the file at its own path as
                // well as the copy that insertImage registered.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            // A failed save stays on the editor
            catch (IllegalArgumentException illegalargumentexception) {
                Toast.makeText(displayActivity, "the file is not saved", Toast.LENGTH_SHORT).show();
                return;
            } catch(IllegalStateException illegalStateException) {
                Toast.makeText(displayActivity, "the file is not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(displayActivity, ShareImageActivity.class);
            Bundle bundle = new Bundle();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            // The path goes in the bundle under the key SavedImagepath, exactly as spelled, next
            // to the EXIT extra and the CLEAR_TOP flag.
            bundle.putString("SavedImagepath", file.getAbsolutePath());
            intent.putExtras(bundle);
            // The shared AppGlobals editor is cleared and committed before the share screen starts
            // and the editor finishes.
            AppGlobals.editor.clear();
            AppGlobals.editor.commit();
            displayActivity.startActivity(intent);
            displayActivity.finish();
            // The interstitial ad is requested only after a successful save, once the editor has
            // been told to finish.
            InterstitialAdActivity.showAdMobAd();
        }
        else
        {
            // A null file from createImageFile means nothing was drawn or saved; only this toast
            // shows.
            Toast.makeText(displayActivity, "the file is null", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
