/*
 * Resolves string resources by name at run time, using the application context kept by init. init
 * must run before getString, which reads that context.
 */
package com.pelvero.jz3d.utils;

import android.content.Context;

/** Looks up app string resources by name. */
public class LanguageUtil {
    private static Context sContext;

    public static void init(Context context) {
        // The application context is kept rather than the activity, so this static field never
        // holds an activity.
        sContext = context.getApplicationContext();
    }

    /** Returns the string resource called name, or name itself when there is none. */
    public static String getString(String name) {
        int id = sContext.getResources().getIdentifier(name, "string", sContext.getPackageName());
        // getIdentifier gives 0 when no resource matches, so getString("no_such_key") returns
        // "no_such_key".
        return id == 0 ? name : sContext.getString(id);
    }
}
