/*
 * Finds layout and view ids by resource name in the context's own package, at run time rather than
 * through compiled constants.
 */
package com.tellanex.main;

import android.content.Context;

/**
 * Looks resource ids up by name, so the screen works whatever ids the package's R holds.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        // A result of 0 means no resource has that name, and callers must not inflate or look up
        // with it.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
