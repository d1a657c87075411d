/*
 * Exercises the camera screen with CameraX prepared by the test host and frames pushed in by
 * CameraFrames. The tests cover rotation of back and front frames for display, saving from the
 * shutter, and opening the photo view from the album thumbnail. They also cover how filter keys
 * returned by the filter picker map to GPUImage filter classes, and how flash and lens choices
 * made while the camera permission is denied take effect once the camera binds.
 */
package com.peldatro.pictureps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.peldatro.pictureps.AppTest;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.ui.mime.camera.CameraActivity;
import com.peldatro.pictureps.ui.mime.camera.PhotoActivity;
import com.peldatro.pictureps.ui.mime.filter.FilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import robohost.CameraFrames;
import robohost.ShadowGPUImage;

public class CameraTest extends AppTest {
    private CameraActivity camera;

    @Before
    public void openCamera() throws Exception {
        grant();
        CameraFrames.initCameraX();
        camera = start(CameraActivity.class, null);
        idle();
    }

    /**
     * Clicks the filter button, checks that the filter picker was launched, and answers it with
     * the given key. It then reads the filter from the shadow of the activity's private gpuImage
     * field.
     */
    private GPUImageFilter chooseFilter(String key) {
        camera.findViewById(R.id.iv_fiter).performClick();
        Intent picker = nextStarted();
        assertEquals(FilterActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("key", key));
        ShadowGPUImage gpuImage = Shadow.extract(ReflectionHelpers.getField(camera, "gpuImage"));
        return gpuImage.getFilter();
    }

    @Test
    public void frameShowsUprightAndShutterSavesIt() {
        assertTrue(chooseFilter("05") instanceof GPUImageGrayscaleFilter);
        // The 64×32 frame is shown 32 wide and 64 tall, so it has been turned a quarter. With the
        // back lens, red ends up in the top half and blue in the bottom half.
        CameraFrames.deliver(camera, 64, 32);
        idle();
        Bitmap shown = shown(camera.findViewById(R.id.img));
        assertEquals(32, shown.getWidth());
        assertEquals(64, shown.getHeight());
        assertTrue(Color.red(shown.getPixel(16, 10)) > 200 && Color.blue(shown.getPixel(16, 10)) < 60);
        assertTrue(Color.blue(shown.getPixel(16, 54)) > 200 && Color.red(shown.getPixel(16, 54)) < 60);

        // After the shutter, the album thumbnail becomes visible at the displayed 64 px height.
        // The stored image is 32 px wide, matching the displayed orientation.
        camera.findViewById(R.id.iv_kuaimen).performClick();
        ImageView album = camera.findViewById(R.id.iv_album);
        assertEquals(View.VISIBLE, album.getVisibility());
        assertEquals(64, shown(album).getHeight());
        assertEquals(32, lastSaved().getWidth());
        album.performClick();
        Intent photo = nextStarted();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertTrue(photo.getStringExtra("path").endsWith(".jpg"));
    }

    @Test
    public void lensSwitchRebindsAndTurnsFrontFrames() {
        // Starts on the back lens. After the switch, the camera is bound to the front lens.
        assertEquals(CameraSelector.LENS_FACING_BACK, lens());
        camera.findViewById(R.id.iv_switch).performClick();
        assertEquals(CameraSelector.LENS_FACING_FRONT, lens());
        CameraFrames.deliver(camera, 64, 32);
        idle();
        Bitmap shown = shown(camera.findViewById(R.id.img));
        // For the same frame, the front lens puts blue at the top and red at the bottom, the
        // opposite of the back-lens test.
        assertTrue(Color.blue(shown.getPixel(16, 10)) > 200 && Color.red(shown.getPixel(16, 10)) < 60);
        assertTrue(Color.red(shown.getPixel(16, 54)) > 200 && Color.blue(shown.getPixel(16, 54)) < 60);
    }

    private int lens() {
        // Reads the lens from the bound Camera held in the activity's private camera field.
        return ((Camera) ReflectionHelpers.getField(camera, "camera")).getCameraInfo().getLensFacing();
    }

    @Test
    public void filterKeysMapToTheirFilters() {
        // "02" and "99" both expect the monochrome filter.
        Map<String, Class<?>> filters = Map.of("01", GPUImageSharpenFilter.class, "02", GPUImageMonochromeFilter.class,
                "03", GPUImageSoftLightBlendFilter.class, "04", GPUImageColorDodgeBlendFilter.class,
                "05", GPUImageGrayscaleFilter.class, "06", GPUImageSaturationFilter.class, "99", GPUImageMonochromeFilter.class);
        // Map.of has no fixed iteration order. Each chooseFilter call replaces the filter, so the
        // order does not matter.
        filters.forEach((key, filter) -> assertEquals(key, filter, chooseFilter(key).getClass()));
        // The empty key leaves no filter set.
        assertNull(chooseFilter(""));
        camera.findViewById(R.id.iv_fiter).performClick();
        // The next picker launch carries the key that was last chosen, here "".
        assertEquals("", nextStarted().getStringExtra("key"));
    }

    @Test
    public void flashAndLensChosenBeforeTheCameraStartsHoldOnceItStarts() throws Exception {
        // With the camera permission denied, setup leaves the camera unbound. The flash and lens
        // buttons can still be pressed.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<CameraActivity> later = Robolectric.buildActivity(CameraActivity.class).setup();
        camera = later.get();
        ImageView flash = camera.findViewById(R.id.iv_flash);
        flash.performClick();
        assertEquals(R.mipmap.ic_flash_two, shadowOf(flash.getDrawable()).getCreatedFromResId());
        camera.findViewById(R.id.iv_switch).performClick();
        grant();
        // After the permission is granted, a pause and resume binds the camera. It must come up on
        // the front lens chosen earlier, with flash on.
        later.pause().resume();
        assertEquals(CameraSelector.LENS_FACING_FRONT, lens());
        ImageCapture capture = ReflectionHelpers.getField(camera, "imageCapture");
        assertTrue(ProcessCameraProvider.getInstance(app).get().isBound(capture));
        assertEquals(ImageCapture.FLASH_MODE_ON, capture.getFlashMode());
        // Once the camera is bound, the flash button updates both the icon and the ImageCapture
        // flash mode.
        flash.performClick();
        assertEquals(R.mipmap.ic_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
        assertEquals(ImageCapture.FLASH_MODE_OFF, capture.getFlashMode());
    }
}
