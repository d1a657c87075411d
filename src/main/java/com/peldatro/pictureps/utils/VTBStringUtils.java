package com.peldatro.pictureps.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VTBStringUtils {

    public static String saveImageToGalleryJPG(Context context, Bitmap bitmap, String folder, String fileName, boolean notify) {
        return saveImageToGallery(context, bitmap, folder, fileName, notify, Bitmap.CompressFormat.JPEG);
    }

    public static String saveImageToGalleryPNG(Context context, Bitmap bitmap, String folder, String fileName, boolean notify) {
        return saveImageToGallery(context, bitmap, folder, fileName, notify, Bitmap.CompressFormat.PNG);
    }

    /**
     * Writes the bitmap into that folder of the pictures directory and returns the file's path, or
     * "" when it could not be saved. With notify the media scanner is told of the new file.
     */
    private static String saveImageToGallery(Context context, Bitmap bitmap, String folder, String fileName, boolean notify, Bitmap.CompressFormat format) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // A null bitmap, or a folder that neither exists nor can be created, gives "" and writes
        // nothing.
        if (bitmap == null || !(dir.isDirectory() || dir.mkdirs())) {
            return "";
        }
        File file = new File(dir, fileName);
        // An existing file with this name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for JPEG; PNG ignores it.
            if (!bitmap.compress(format, 100, out)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        if (notify) {
            // The scan runs asynchronously, so the path can be returned before the gallery lists
            // the file.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        }
        return file.getPath();
    }
}
