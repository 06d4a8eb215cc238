// Stand-in for JShare (not served by the registry): a share/sign-in platform, named like "Wechat" or "QQ".
package cn.jiguang.share.android.api;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_TEXT = 1, SHARE_IMAGE = 2, SHARE_WEBPAGE = 3;

    private final String name;

    public Platform(String name) { this.name = name; }

    public String getName() { return name; }
}
