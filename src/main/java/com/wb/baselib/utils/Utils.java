/*
 * Static holder for the app context; getContext and getActivity depend on init having run, and
 * getContext returns null before that.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.view.View;

/**
 * Holds the application context, set once by BaseApplication.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        // Stores the application context rather than the caller's, so an activity passed in is not
        // held.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isAppDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The activity a view is shown in.
     */
    public static Activity getActivity(View view) {
        Context c = view.getContext();
        // Unwraps ContextWrapper layers, because a view's context may wrap its activity. Returns
        // null when no layer is an Activity.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
