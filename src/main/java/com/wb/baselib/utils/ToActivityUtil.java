/*
 * Starts activities from any context. start adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, as Android requires for such launches.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

public class ToActivityUtil {

    public static void toNextActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /**
     * Extras as {key, value} pairs.
     */
    public static void toNextActivity(Context context, Class<?> cls, String[][] extras) {
        Intent intent = new Intent(context, cls);
        // Each pair is read as kv[0] and kv[1]; an array with fewer than two elements throws.
        for (String[] kv : extras) intent.putExtra(kv[0], kv[1]);
        start(context, intent);
    }

    public static void toNextActivity(Context context, Class<?> cls, String[] keys, Object[] values) {
        Intent intent = new Intent(context, cls);
        // values must be at least as long as keys.
        for (int i = 0; i < keys.length; i++) {
            Object v = values[i];
            // The checks run in order, so a value that is both Parcelable and Serializable is put
            // as Parcelable, and a Long goes in as Serializable. Any other value is put as its
            // string form, and null is put as a null string.
            if (v instanceof Integer) intent.putExtra(keys[i], (Integer) v);
            else if (v instanceof Boolean) intent.putExtra(keys[i], (Boolean) v);
            else if (v instanceof Parcelable) intent.putExtra(keys[i], (Parcelable) v);
            else if (v instanceof Serializable) intent.putExtra(keys[i], (Serializable) v);
            else intent.putExtra(keys[i], v == null ? null : String.valueOf(v));
        }
        start(context, intent);
    }

    public static void toNextActivityAndFinish(Activity activity, Class<?> cls) {
        // The caller is an Activity, so no new-task flag is needed. finish comes after the start
        // call and closes the current screen.
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
