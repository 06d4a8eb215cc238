package com.wb.baselib.interfaces;

import cn.jiguang.share.android.model.AccessTokenInfo;

/**
 * The answer of a third-party sign-in.
 */
public interface JuspLoginCall {
    void getJuspLogin(AccessTokenInfo accessTokenInfo, boolean isSuccess);
}
