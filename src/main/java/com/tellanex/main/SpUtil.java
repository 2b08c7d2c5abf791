/*
 * Keeps one process-wide handle on the QCFX preferences file and offers typed reads and writes
 * that commit at once. init must run before getInstance, which returns null until then, and all
 * saves share the single editor created there.
 */
package com.tellanex.main;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private SpUtil() {
    }

    private static final String SP_NAME = "QCFX";
    private static SpUtil sp;
    private static SharedPreferences shared;
    private static SharedPreferences.Editor editor;

    public static SpUtil getInstance() {
        return sp;
    }

    /**
     * Double-checked locking creates the instance once; only the first caller's context is used
     * and later calls do nothing.
     */
    public static void init(Context context) {
        if (sp == null) {
            synchronized (SpUtil.class) {
                if (sp == null) {
                    sp = new SpUtil();
                    shared = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                    editor = shared.edit();
                }
            }
        }
    }

    /**
     * Putting a null string removes the key, so this acts like removeString.
     */
    public void clearString(String key) {
        editor.putString(key, null).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return shared.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Missing keys read as 0 here and in getLong, and as null in getString.
     */
    public int getInt(String key) {
        return shared.getInt(key, 0);
    }

    public long getLong(String key) {
        return shared.getLong(key, 0);
    }

    public String getString(String key) {
        return shared.getString(key, null);
    }

    public void removeString(String key) {
        editor.remove(key).commit();
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public void saveInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public void saveLong(String key, long value) {
        editor.putLong(key, value).commit();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value).commit();
    }
}
