/*
 * Resolves a raw resource id by name in the app's package, using the stored application context.
 */
package com.velvonex.base.utils;

import android.content.Context;

public class ResourceUtils {

    /** Id of the raw resource with this name, 0 when absent. */
    public static int getRawId(String name) {
        Context context = EnvironmentUtil.getContext();
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
