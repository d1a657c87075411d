/*
 * Checks the main screen's four entries. Camera and stitching open their screens directly, while
 * beauty and cutout first start a picker, and the picked file's path is then passed on to the next
 * screen. With storage permission denied, the beauty entry requests permission and, once both
 * permissions are refused, opens nothing.
 */
package com.peldatro.pictureps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.ui.mime.camera.CameraActivity;
import com.peldatro.pictureps.ui.mime.image.ImageBeautyActivity;
import com.peldatro.pictureps.ui.mime.image.ImagePingJieActivity;
import com.peldatro.pictureps.ui.mime.jump.JumpActivity;
import com.peldatro.pictureps.ui.mime.main.MainActivity;

import org.junit.Test;

import java.io.File;

public class MainTest extends AppTest {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        // Permissions are granted before the start, so the picker entries below go on without
        // stopping for a permission request.
        grant();
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tv_camera).performClick();
        assertEquals(CameraActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.tv_ping_jie).performClick();
        assertEquals(ImagePingJieActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The path of this file must reach the next screen unchanged.
        File file = image("main.png", 8, 0xffffffff, 0xff000000);
        main.findViewById(R.id.tv_beauty).performClick();
        // The first intent started after the click is the picker. Returning it with RESULT_OK and
        // the picked file is what makes the screen start the beauty editor.
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, picked(file));
        Intent beauty = nextStarted();
        assertEquals(ImageBeautyActivity.class.getName(), beauty.getComponent().getClassName());
        assertEquals(file.getPath(), beauty.getStringExtra("INTENT_KEY_IMG_PATH"));

        // Cutout does not open an editor directly: it goes through JumpActivity with the path and
        // the "KOUTU" type as extras.
        main.findViewById(R.id.tv_kou_tu).performClick();
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, picked(file));
        Intent jump = nextStarted();
        assertEquals(JumpActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals(file.getPath(), jump.getStringExtra("path"));
        assertEquals("KOUTU", jump.getStringExtra("type"));
    }

    @Test
    public void deniedStorageOpensNoPicker() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tv_beauty).performClick();
        // Without a grant, the click starts the system permission request instead of the picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        // The request is answered with the code the activity used, so that its own handler runs.
        // The two permission names are left null beside two denied results.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[2], new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After the refusal, no picker or other screen is started.
        assertNull(nextStarted());
    }
}
