/*
 * The setters store the raw seek-bar values. handleImage builds one ColorMatrix from all three
 * values, applying saturation, then brightness, then contrast, and runs it over every pixel of the
 * unchanged source bitmap. It returns a new ARGB_8888 bitmap each time.
 */
package com.peldatro.pictureps.utils;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Brightness, saturation and contrast of one image, each held as a seek-bar value from 0 to 255
 * where 127 leaves the image as it is.
 */
public class PhotoEnhance {
    public static final int NEUTRAL = 127;
    private final Bitmap bitmap;
    private float brightness = NEUTRAL;
    private float saturation = NEUTRAL;
    private float contrast = NEUTRAL;

    public PhotoEnhance(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    /**
     * The original image with all three current values applied, whichever one was changed last
     * (type 0 saturation, 1 brightness, 2 contrast).
     */
    public Bitmap handleImage(int type) {
        ColorMatrix matrix = new ColorMatrix();
        // The saturation factor is value/127: 0 gives grey, 127 gives 1.0 and 254 gives about 2.0.
        matrix.setSaturation(saturation / NEUTRAL);
        float offset = brightness - NEUTRAL;
        // Brightness adds value minus 127 to each of red, green and blue, so 200 adds 73 and 0
        // subtracts 127.
        matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0}));
        float scale = contrast / NEUTRAL;
        // Contrast scales around mid-grey 128. With a value of 254, the scale is 2 and the shift
        // is -128, so 128 stays 128 and 192 becomes 256, which is clamped to 255.
        float shift = 128 * (1 - scale);
        matrix.postConcat(new ColorMatrix(new float[]{scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0}));
        float[] m = matrix.getArray();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The >>> keeps the alpha byte unsigned; alpha is written back as it was and is not
            // run through the matrix.
            float a = p >>> 24, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            pixels[i] = ((int) a << 24) | channel(m, 0, r, g, b, a) << 16 | channel(m, 5, r, g, b, a) << 8 | channel(m, 10, r, g, b, a);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Matrix rows are five wide, so offsets 0, 5 and 10 select the red, green and blue rows; the
     * sum is rounded and clamped to the range 0 to 255.
     */
    private static int channel(float[] m, int row, float r, float g, float b, float a) {
        float value = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
