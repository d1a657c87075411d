/*
 * Turns camera Image frames into packed YuvFrame objects, rotates them and paints them into an
 * ARGB bitmap; the usual order is convertToI420, then rotate, then yuv420ToArgb. Each step assumes
 * a width×height luma plane and chroma planes of (width/2)×(height/2), packed row after row.
 */
package com.jaltatec.yuv;

import android.graphics.Bitmap;
import android.media.Image;

import com.jaltatec.yuv.entities.YuvFrame;

import java.nio.ByteBuffer;

/**
 * Turns camera frames (YUV_420_888) into packed I420, rotates them and converts them to ARGB.
 */
public class YuvUtils {

    /**
     * Copies the three planes of the image, honouring each plane's row and pixel stride.
     */
    public YuvFrame convertToI420(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        // Planes 0, 1 and 2 are taken as Y, U and V, the order the YuvFrame constructor expects.
        return new YuvFrame(width, height, copyPlane(planes[0], width, height),
                copyPlane(planes[1], width / 2, height / 2), copyPlane(planes[2], width / 2, height / 2));
    }

    private static byte[] copyPlane(Image.Plane plane, int width, int height) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] out = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Absolute gets leave the buffer position alone; with rowStride 1280 and
                // pixelStride 2, sample (col 3, row 1) is read from byte 1*1280 + 3*2 = 1286.
                out[row * width + col] = buffer.get(row * rowStride + col * pixelStride);
            }
        }
        return out;
    }

    /**
     * Rotates clockwise by 90, 180 or 270 degrees; any other angle returns the frame as it is.
     */
    public YuvFrame rotate(YuvFrame frame, int degrees) {
        if (degrees != 90 && degrees != 180 && degrees != 270) {
            return frame;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        // 90 and 270 swap the sides, so 640×480 becomes 480×640.
        boolean swap = degrees != 180;
        return new YuvFrame(swap ? height : width, swap ? width : height,
                rotatePlane(frame.getY(), width, height, degrees),
                rotatePlane(frame.getU(), width / 2, height / 2, degrees),
                rotatePlane(frame.getV(), width / 2, height / 2, degrees));
    }

    private static byte[] rotatePlane(byte[] src, int width, int height, int degrees) {
        byte[] out = new byte[src.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index;
                if (degrees == 90) {
                    // Source (x, y) goes to row x, column height-1-y of a plane that is height
                    // samples wide: in a 4×2 plane, (0,0) lands at 0*2+1 = 1, the top-right of the
                    // 2×4 result.
                    index = x * height + (height - 1 - y);
                } else if (degrees == 180) {
                    index = (height - 1 - y) * width + (width - 1 - x);
                } else {
                    // Only 270 reaches here; in a 4×2 plane, (0,0) lands at 3*2+0 = 6, the
                    // bottom-left of the 2×4 result.
                    index = (width - 1 - x) * height + y;
                }
                out[index] = src[y * width + x];
            }
        }
        return out;
    }

    /**
     * Converts the frame (BT.601, limited range) into the bitmap, which must have the frame's size.
     */
    public void yuv420ToArgb(YuvFrame frame, Bitmap bitmap) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // One chroma sample serves a 2×2 pixel block: with width 4, pixels (2,0) through
                // (3,1) all read index 1.
                int c = (y / 2) * (width / 2) + x / 2;
                // Limited-range luma 16–235 is stretched to about 0–255: 235 gives 1.164*219 ≈
                // 254.9, which clamp rounds to 255.
                float luma = 1.164f * ((frame.getY()[y * width + x] & 0xff) - 16);
                float cb = (frame.getU()[c] & 0xff) - 128;
                float cr = (frame.getV()[c] & 0xff) - 128;
                // Shifts bind tighter than the ORs, so red, green and blue fill bits 16–23, 8–15
                // and 0–7 under opaque alpha.
                argb[y * width + x] = 0xff000000 | clamp(luma + 1.596f * cr) << 16
                        | clamp(luma - 0.392f * cb - 0.813f * cr) << 8 | clamp(luma + 2.017f * cb);
            }
        }
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
