// Stand-in for the BaijiaYun logger (not served by the registry): writes to android.util.Log.
package com.nj.baijiayun.logger.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }

    public static void dTag(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
}
