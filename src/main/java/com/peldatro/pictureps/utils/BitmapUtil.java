package com.peldatro.pictureps.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class BitmapUtil {

    /**
     * What the view shows, at its size.
     */
    public static Bitmap loadBitmapFromView(View view) {
        // createBitmap throws if the view has not been laid out yet, because its width or height
        // is then 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The file's bytes, or an empty array when it can't be read.
     */
    public static byte[] File2byte(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // An empty file also yields an empty array, so callers can't tell a read failure from
            // an empty file.
            return new byte[0];
        }
    }

    /**
     * The image drawn over a solid colour, at the image's size.
     */
    public static Bitmap createBitmap(Bitmap bitmap, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}
