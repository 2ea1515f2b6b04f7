// Stand-in for uCrop's crop screen: no UI; writes the whole source picture as JPEG to the destination file.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        Uri destination = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            if (picture == null) {
                throw new IOException("Cannot decode " + source);
            }
            try (OutputStream out = new FileOutputStream(destination.getPath())) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // This stub returns the output as the intent's data, which its UCrop.getOutput reads.
            // uCrop instead puts the output in its own output-URI extra.
            setResult(RESULT_OK, new Intent().setData(destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
