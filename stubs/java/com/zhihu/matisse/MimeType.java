package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the Matisse image picker (not served), written for this project: it hands on to the system's picker. */
public enum MimeType {
    IMAGE;

    /**
     * One value here; Matisse's ofImage gives its several image formats.
     */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }
}
