package com.wb.baselib.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * A web page with a top bar, opened from a link in a text.
 */
public class NativeWebViewActivity extends BjyInitWebviewActivity {

    public static void start(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, NativeWebViewActivity.class)
                .putExtra("url", url).putExtra("title", title));
    }
}
