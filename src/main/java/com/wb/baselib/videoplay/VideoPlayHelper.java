/*
 * Unpacks a token response and hands its sub type, room id and token to BJYVideoPlayUI with the
 * app-wide context.
 */
package com.wb.baselib.videoplay;

import com.baijiayun.videoplayer.ui.BJYVideoPlayUI;
import com.wb.baselib.utils.Utils;

/**
 * Opens BaijiaYun's player for a lesson's token.
 */
public class VideoPlayHelper {
    public static void playVideo(BjyTokenWrapperBean bean) {
        // Neither bean nor its token data is null-checked here, so both must be present.
        BjyTokenData data = bean.getTokenData();
        BJYVideoPlayUI.play(Utils.getContext(), data.getSub_type(), data.getRoom_id(), data.getToken());
    }
}
