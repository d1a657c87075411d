package com.viterbi.common.utils;

import android.util.Log;

/** Stand-in for the maker's base library (not served). */
public class LogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
