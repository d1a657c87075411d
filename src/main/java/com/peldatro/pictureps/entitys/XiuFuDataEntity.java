package com.peldatro.pictureps.entitys;

/**
 * The data of a repair or colouring answer: a result URL or the image inline as base64.
 */
public class XiuFuDataEntity {
    /**
     * Gson leaves an absent field null, so check both fields before choosing one.
     */
    private String imageUrl;
    private String imageBase64;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageBase64() {
        return imageBase64;
    }
}
