/*
 * Keeps the application context, not the passed activity; getContext is null until initEnvironment
 * runs.
 */
package com.velvonex.base.utils;

import android.content.Context;

/** Holds the application context for the middleware. */
public class EnvironmentUtil {
    private static Context sContext;

    public static void initEnvironment(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
