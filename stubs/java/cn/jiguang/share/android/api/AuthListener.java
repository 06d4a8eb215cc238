// Stand-in for JShare (not served by the registry): result callback of a sign-in (authorize); data is an AccessTokenInfo.
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponse;

public interface AuthListener {
    void onComplete(Platform platform, int action, BaseResponse data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
