package com.peldatro.pictureps.entitys;

/**
 * One background swatch: a colour resource id.
 */
public class ColorBgEntity {
    /**
     * A colour resource id, not an ARGB value. Resolve it before drawing.
     */
    private final int colorId;

    public ColorBgEntity(int colorId) {
        this.colorId = colorId;
    }

    public int getColorId() {
        return colorId;
    }
}
