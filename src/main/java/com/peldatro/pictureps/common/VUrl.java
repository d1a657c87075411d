package com.peldatro.pictureps.common;

/**
 * Addresses of the image services. The base address is the setting "pictureps.server" (a system
 * property); by default it is the server stand-in on this machine.
 */
public class VUrl {
    public static String getBaseUrl() {
        return System.getProperty("pictureps.server", "http://localhost:8080/");
    }

    public static String getKouTu() {
        // Plain concatenation, so a configured base address must end with a slash.
        return getBaseUrl() + "koutu";
    }
}
