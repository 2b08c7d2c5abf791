/*
 * Integer division drops milliseconds: 1700000000999 ms gives 1700000000.
 */
package com.velvonex.base.utils;

public class TimeUtil {

    /** Current unix time in seconds. */
    public static long unixTime() {
        return System.currentTimeMillis() / 1000;
    }
}
