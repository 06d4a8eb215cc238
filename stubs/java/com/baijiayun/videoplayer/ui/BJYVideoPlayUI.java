// Stand-in for BaijiaYun's player screens (not served by the registry): plays nothing; keeps the last room or video it was asked to open.
package com.baijiayun.videoplayer.ui;

import android.content.Context;

public class BJYVideoPlayUI {
    /** {type, room or video id, token} of the last request, or null. */
    public static volatile String[] last;

    /** type: "zhibo" live room, "huifang" playback, "shipin" video. */
    public static void play(Context context, String type, String id, String token) {
        last = new String[]{type, id, token};
    }
}
