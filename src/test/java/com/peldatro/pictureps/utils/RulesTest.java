/*
 * Checks rules of the image helpers. YUV conversion follows the row and pixel strides and rotates
 * clockwise by quarter turns. PhotoEnhance keeps pixels unchanged at its starting settings and
 * moves them with brightness and saturation. A gallery save that cannot write returns an empty
 * string.
 */
package com.peldatro.pictureps.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.jaltatec.yuv.YuvUtils;
import com.jaltatec.yuv.entities.YuvFrame;
import com.peldatro.pictureps.AppTest;

import org.junit.Test;

import java.io.File;

import robohost.CameraFrames;

public class RulesTest extends AppTest {
    private final YuvUtils yuv = new YuvUtils();

    @Test
    public void yuvHonoursStridesAndRotatesClockwise() {
        // scene(4, 2) pads each row to 20 bytes and interleaves U and V, so the I420 result keeps
        // only the visible pixels. Y holds rows of 82 82 41 41, and there is one chroma sample per
        // 2x2 block: U is 90 on the left and 240 on the right, V is 240 on the left and 110 on the
        // right, read from every second byte.
        YuvFrame frame = yuv.convertToI420(CameraFrames.scene(4, 2));
        assertArrayEquals(new byte[]{82, 82, 41, 41, 82, 82, 41, 41}, frame.getY());
        assertArrayEquals(new byte[]{90, (byte) 240}, frame.getU());
        assertArrayEquals(new byte[]{(byte) 240, 110}, frame.getV());

        // Counted values make the rotation visible: the Y rows are 1 2 3 4 and 5 6 7 8.
        YuvFrame counted = new YuvFrame(4, 2, new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, new byte[]{1, 2}, new byte[]{3, 4});
        YuvFrame quarter = yuv.rotate(counted, 90);
        assertEquals(2, quarter.getWidth());
        assertEquals(4, quarter.getHeight());
        // At 90 degrees clockwise, each new row is an old column read from bottom to top, so
        // column 0 becomes 5 1 and the frame becomes 2 wide by 4 high.
        assertArrayEquals(new byte[]{5, 1, 6, 2, 7, 3, 8, 4}, quarter.getY());
        assertArrayEquals(new byte[]{8, 7, 6, 5, 4, 3, 2, 1}, yuv.rotate(counted, 180).getY());
        // At 270 degrees, the last column comes first and is read from top to bottom: 4 8.
        assertArrayEquals(new byte[]{4, 8, 3, 7, 2, 6, 1, 5}, yuv.rotate(counted, 270).getY());
        // At 180 degrees the chroma reverses as well: V {3, 4} becomes {4, 3}.
        assertArrayEquals(new byte[]{4, 3}, yuv.rotate(counted, 180).getV());
        // An angle such as 45 is not rotated at all; the same frame object comes back.
        assertSame(counted, yuv.rotate(counted, 45));
    }

    @Test
    public void photoEnhanceIsNeutralAt127() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, 0xFF4060A0);
        bitmap.setPixel(1, 0, 0x80123456);
        PhotoEnhance enhance = new PhotoEnhance(bitmap);
        // With no setter called, both pixels come back as they were, including the alpha of the
        // half-transparent one.
        Bitmap same = enhance.handleImage(1);
        assertEquals(0xFF4060A0, same.getPixel(0, 0));
        assertEquals(0x80123456, same.getPixel(1, 0));
        // Brightness 255 adds 128 to each channel: 0x40 becomes 0xC0 and 0x60 becomes 0xE0, while
        // blue, 0xA0 + 0x80 = 0x120, is clamped to 0xFF.
        enhance.setBrightness(255);
        assertEquals(Color.rgb(0xC0, 0xE0, 0xFF), enhance.handleImage(1).getPixel(0, 0));
        enhance.setBrightness(127);
        // Saturation 0 must give grey, with all three channels equal.
        enhance.setSaturation(0);
        int grey = enhance.handleImage(0).getPixel(0, 0);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
    }

    @Test
    public void aSaveThatCannotWriteReturnsEmpty() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // A plain file named "blocked" sits where the album folder of that name would be made, so
        // the save cannot write and must return "". A null bitmap must also give "".
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        assertTrue(new File(pictures, "blocked").createNewFile());
        assertEquals("", VTBStringUtils.saveImageToGalleryPNG(app, bitmap, "blocked", "a.png", false));
        assertEquals("", VTBStringUtils.saveImageToGalleryJPG(app, null, "dearxy", "a.jpg", false));
    }
}
