// Stand-in for the BaijiaYun web view library (not served by the registry): no X5 core to load, the system WebView is used.
package com.nj.baijiayun.lib_bjywebview;

import android.content.Context;

public class BJYWebViewUtils {
    public static void initX5Core(Context context) { }
}
