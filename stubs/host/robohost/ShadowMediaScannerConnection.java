package robohost;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in, for runs under Robolectric only: Robolectric's media scanner only records the
 * path. This one adds each file to the media store and answers with its content URI.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Calls back at once here; Android's scanner calls back later.
            if (callback != null) callback.onScanCompleted(path, uri);
        }
    }
}
