/*
 * Sends debug and error messages to the Android log, all under one tag.
 */
package com.velvonex.base.utils;

/** Middleware logging under the tag "velvonex". */
public class Log {
    private static final String TAG = "velvonex";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
