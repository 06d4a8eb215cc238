package com.wb.baselib.videoplay;

import java.io.Serializable;

/**
 * BaijiaYun room (or video) id and token; sub_type is the player: zhibo, huifang or shipin.
 */
public class BjyTokenData implements Serializable {
    private String room_id;
    private String token;
    private String sub_type;

    public String getRoom_id() {
        return room_id;
    }

    public String getToken() {
        return token;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }
}
