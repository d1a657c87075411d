package com.jaltatec.yuv.entities;

/**
 * One I420 frame: a full-size Y plane, then U and V at half width and half height, each packed
 * without padding.
 */
public class YuvFrame {
    private final int width;
    private final int height;
    private final byte[] y;
    private final byte[] u;
    private final byte[] v;

    /**
     * The arrays are kept as passed and the getters return the same arrays, so writing through a
     * getter changes this frame. Sizes are not checked.
     */
    public YuvFrame(int width, int height, byte[] y, byte[] u, byte[] v) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.u = u;
        this.v = v;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getY() {
        return y;
    }

    public byte[] getU() {
        return u;
    }

    public byte[] getV() {
        return v;
    }
}
