// Stand-in for JShare (not served by the registry): sign-in answers a local per-device identity, shares report success; nothing leaves the device.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashMap;
import java.util.UUID;

import cn.jiguang.share.android.model.AccessTokenInfo;

public class JShareInterface {
    private static Context context;

    /**
     * The PlatformConfig is ignored here; JShare registers the platform app keys from it.
     */
    public static void init(Context ctx, PlatformConfig config) { context = ctx.getApplicationContext(); }

    public static void setDebugMode(boolean debug) { }

    /** onComplete gets an AccessTokenInfo: openid "openid-<platform>-<device id>", token "token-<platform>-<device id>". */
    public static void authorize(String platformName, AuthListener listener) {
        Platform p = new Platform(platformName);
        String id = deviceId();
        AccessTokenInfo info = new AccessTokenInfo("token-" + platformName + "-" + id, 7200L, "openid-" + platformName + "-" + id);
        onMain(() -> { if (listener != null) listener.onComplete(p, Platform.ACTION_AUTHORIZING, info); });
    }

    /**
     * The params are ignored and success is always reported here, while JShare hands the content
     * to the platform's app.
     */
    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Platform p = new Platform(platformName);
        onMain(() -> { if (listener != null) listener.onComplete(p, Platform.ACTION_SHARE, new HashMap<>()); });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else new Handler(Looper.getMainLooper()).post(r);
    }

    private static String deviceId() {
        Context c = context;
        if (c == null) {
            try {
                c = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        if (c == null) return "device";
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) return id;
        SharedPreferences sp = c.getSharedPreferences("jshare_standin", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) sp.edit().putString("device_id", id = UUID.randomUUID().toString()).apply();
        return id;
    }
}
