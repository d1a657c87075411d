package robohost;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in, for runs under Robolectric only: a file-backed media store ("media"), since
 * Robolectric's refuses utilcode's album saves. Each row is a file; a row inserted with _data is
 * that file.
 */
public class MediaStoreProvider extends ContentProvider {
    private final List<String> paths = new ArrayList<>();

    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString(MediaStore.MediaColumns.DATA);
        if (path == null) {
            File dir = new File(getContext().getCacheDir(), "media");
            dir.mkdirs();
            path = new File(dir, paths.size() + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath();
        }
        paths.add(path);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size() - 1);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
        for (int id = 0; id < paths.size(); id++) {
            // Projection, selection and sort order are ignored: each matching row gives only _id
            // and _data.
            if (isAll(uri) || id == ContentUris.parseId(uri)) cursor.addRow(new Object[]{id, paths.get(id)});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(paths.get((int) ContentUris.parseId(uri))), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * update changes nothing yet reports one row, and delete removes no row or file, unlike the
     * platform media store.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    private static boolean isAll(Uri uri) {
        return !uri.getLastPathSegment().matches("\\d+");
    }
}
