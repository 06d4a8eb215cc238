/*
 * Each call opens the named preference file in private mode, so every name is its own file and its
 * keys belong to that file. Writes use apply, which returns at once and saves to disk later.
 */
package com.wb.baselib.utils;

import android.content.Context;

/**
 * SharedPreferences by file name and key.
 */
public class SharedPrefsUtil {

    public static void putValue(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getValue(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean getValue(Context context, String name, String key, boolean defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * Empties the whole file, not a single key.
     */
    public static void clearName(Context context, String name) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
