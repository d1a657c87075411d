package com.viterbi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the maker's base library (not served). */
public class PermissionManager {
    private static final int REQUEST_CODE = 0x7E57;
    private static PermissionListener pending;

    public interface PermissionListener {
        void requestResult(boolean allGranted);
    }

    /** Answers true at once when all are granted; else asks the system and answers with its result. */
    public static void requestPermissions(Context context, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            listener.requestResult(true);
            return;
        }
        pending = listener;
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        PermissionListener listener = pending;
        pending = null;
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) allGranted &= result == PackageManager.PERMISSION_GRANTED;
        listener.requestResult(allGranted);
    }
}
