// Stand-in for JShare (not served by the registry): app keys per platform, kept in memory only.
package cn.jiguang.share.android.api;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private final Map<String, String[]> keys = new HashMap<>();

    public PlatformConfig setQQ(String appId, String appKey) { keys.put("QQ", new String[]{appId, appKey}); return this; }

    public PlatformConfig setWechat(String appId, String appSecret) { keys.put("Wechat", new String[]{appId, appSecret}); return this; }

    public PlatformConfig setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keys.put("SinaWeibo", new String[]{appKey, appSecret, redirectUrl});
        return this;
    }
}
