/*
 * Checks the photo screen's actions. Share opens a popup whose QQ and WeChat items each close it
 * and send the photo with ACTION_SEND to that app's package as a content URI. Delete removes the
 * file and finishes the screen. With no path given, share shows nothing and delete still finishes.
 */
package com.peldatro.pictureps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;

import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.ui.mime.camera.PhotoActivity;
import com.peldatro.pictureps.utils.VTBStringUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class PhotoTest extends AppTest {

    @Test
    public void sharesToQQAndWeChatAndDeletes() {
        // Saves a real 4x4 JPEG through the app's own gallery save, so the screen gets a path it
        // can share. The name check at the end of the loop relies on the file name photo.jpg.
        String path = VTBStringUtils.saveImageToGalleryJPG(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "dearxy", "photo.jpg", false);
        PhotoActivity photo = start(PhotoActivity.class, new Intent().putExtra("path", path));
        // Each pair holds a target package and the id name of its popup item. The loop reopens the
        // popup each time, because every share closes it.
        for (String[] target : new String[][]{{"com.tencent.mobileqq", "ll_qq"}, {"com.tencent.mm", "ll_wechat"}}) {
            photo.findViewById(R.id.iv_share).performClick();
            // "pop" is a private field read by reflection, so renaming it breaks this test.
            PopupWindow pop = ReflectionHelpers.getField(photo, "pop");
            assertTrue(pop.isShowing());
            // The item id is looked up by its name at run time, from the string in the pair.
            pop.getContentView().findViewById(photo.getResources().getIdentifier(target[1], "id", photo.getPackageName())).performClick();
            assertFalse(pop.isShowing());
            Intent send = nextStarted();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(target[0], send.getPackage());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The photo has to go out as a content URI, not as a file path.
            assertEquals("content", stream.getScheme());
            assertTrue(stream.getPath().endsWith("photo.jpg"));
        }
        photo.findViewById(R.id.iv_delete).performClick();
        assertFalse(new File(path).exists());
        assertTrue(photo.isFinishing());
    }

    @Test
    public void withoutAPhotoThereIsNothingToShareOrDelete() {
        PhotoActivity photo = start(PhotoActivity.class, new Intent());
        photo.findViewById(R.id.iv_share).performClick();
        // Even without a photo the pop field is set, since isShowing is called on it; it just
        // never shows.
        assertFalse(((PopupWindow) ReflectionHelpers.getField(photo, "pop")).isShowing());
        photo.findViewById(R.id.iv_delete).performClick();
        assertTrue(photo.isFinishing());
    }
}
