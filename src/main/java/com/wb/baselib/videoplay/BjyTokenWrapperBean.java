package com.wb.baselib.videoplay;

import java.io.Serializable;

/**
 * The answer of a play request: the player token of a lesson.
 */
public class BjyTokenWrapperBean implements Serializable {
    private BjyTokenData tokenData;

    public BjyTokenData getTokenData() {
        return tokenData;
    }
}
