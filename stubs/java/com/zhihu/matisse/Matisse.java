package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Stand-in for the Matisse image picker (not served), written for this project: it hands on to the system's picker. */
public final class Matisse {
    static Context appContext;
    static File captureFile;
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The types are ignored in this stub, unlike Matisse, which limits the picker to them.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity);
    }

    /** The picked images as file paths: file URIs as they are, other URIs copied into the cache; else a photo just taken. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) paths.add(toPath(clip.getItemAt(i).getUri()));
        } else if (data != null && data.getData() != null) {
            paths.add(toPath(data.getData()));
        } else if (captureFile != null && captureFile.length() > 0) {
            paths.add(captureFile.getPath());
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(appContext.getCacheDir(), "picked_" + System.nanoTime());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException | NullPointerException e) {
            return "";
        }
        return file.getPath();
    }
}
