// Stand-in for JShare (not served by the registry): the sign-in result (openid and token of the user on the platform).
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponse {
    private final String token, openid;
    private final long expiresIn;

    public AccessTokenInfo(String token, long expiresIn, String openid) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.openid = openid;
    }

    public String getToken() { return token; }

    public long getExpiresIn() { return expiresIn; }

    public String getOpenid() { return openid; }
}
