// Stand-in for JPush (not served by the registry): push registration and tags succeed locally and send nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) { }

    public static void init(Context context) { }

    /** Empty: the device never registers with the push service. */
    public static String getRegistrationID(Context context) { return ""; }

    public static void setTags(Context context, int sequence, Set<String> tags) { }
}
