package com.peldatro.pictureps.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

public class ImagePicker {
    /**
     * Opens the picker for up to maxCount images; the caller's onActivityResult reads the paths
     * with Matisse.obtainPathResult. Taking a photo is offered only once the camera is allowed.
     */
    public static void getImagesPath(Context context, int maxCount, boolean capture, int requestCode) {
        // Asking for the camera permission is left to the caller. Without it, capture is silently
        // turned off.
        boolean cameraGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // The cast requires an Activity context, because Matisse delivers the result to that
        // activity's onActivityResult.
        Matisse.from((Activity) context)
                .choose(MimeType.ofImage())
                .maxSelectable(maxCount)
                .capture(capture && cameraGranted)
                .forResult(requestCode);
    }
}
