/*
 * Writes debug lines under one fixed tag. Formatting happens only when arguments are passed.
 */
package com.pelvero.jz3d.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "jz3d";

    /** Logs format as is when no args are given, so a literal '%' is safe then. */
    public static void LOGD(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
