// Stand-in for the android-crop library's crop screen: crops without UI, taking the largest centred
// region of the requested aspect (the whole image when none is given) and saving it as JPEG.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            crop(intent.getData(), output, intent.getIntExtra("aspect_x", 0), intent.getIntExtra("aspect_y", 0));
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(Crop.RESULT_ERROR, new Intent().putExtra("error", e));
        }
        finish();
    }

    private void crop(Uri source, Uri output, int aspectX, int aspectY) throws IOException {
        Bitmap src;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            src = BitmapFactory.decodeStream(in);
        }
        if (src == null) {
            throw new IOException("Cannot decode " + source);
        }
        // The stub crops the decoded pixels as stored and ignores any EXIF orientation, unlike the
        // library's crop screen, which reads the source's EXIF rotation and turns the image
        // upright first.
        int w = src.getWidth();
        int h = src.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // e.g. 400x300 at 1:1 -> the 300x300 square at x=50
            h = Math.min(h, (int) ((long) w * aspectY / aspectX));
            w = Math.min(w, (int) ((long) h * aspectX / aspectY));
        }
        Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        try (OutputStream os = getContentResolver().openOutputStream(output)) {
            if (os == null || !out.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("Cannot write " + output);
            }
        }
    }
}
