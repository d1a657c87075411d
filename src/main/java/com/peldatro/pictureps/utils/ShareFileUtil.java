/*
 * Shares a file with one fixed target app through an ACTION_SEND intent. The file is exposed as a
 * FileProvider content URI, and the intent grants that app read access to it. One instance is
 * created lazily and kept for the life of the process, and it holds only the application context.
 */
package com.peldatro.pictureps.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sends an image to QQ or WeChat through the system's share intent, with a URI they may read.
 */
public class ShareFileUtil {
    private static ShareFileUtil instance;
    private final Context context;

    private ShareFileUtil(Context context) {
        // Keeping the application context rather than the caller's means the long-lived singleton
        // never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls get the same instance and their argument
     * is ignored.
     */
    public static ShareFileUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ShareFileUtil(context);
        }
        return instance;
    }

    public void shareImageToQQ(File file) {
        shareImage(file, "com.tencent.mobileqq");
    }

    public void shareWechatFriend(File file) {
        shareImage(file, "com.tencent.mm");
    }

    private void shareImage(File file, String packageName) {
        // The authority is the app's package name plus ".fileprovider". FileProvider.getUriForFile
        // throws IllegalArgumentException for a file outside the paths that provider is set up to
        // share.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // FLAG_GRANT_READ_URI_PERMISSION lets the target app open the content URI.
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an application
        // context rather than an Activity. If no app with that package is installed, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(packageName)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
