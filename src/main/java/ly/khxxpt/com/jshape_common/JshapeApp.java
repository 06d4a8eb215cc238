/*
 * Holds one lazily created instance whose initJshape builds a PlatformConfig with QQ, WeChat and
 * Sina Weibo credentials, then initialises the JShare SDK with it and turns its log output off.
 */
package ly.khxxpt.com.jshape_common;

import android.content.Context;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

public class JshapeApp {
    private static JshapeApp jshapeApp;
    /**
     * The first call creates the instance, and later calls return that same one.
     */
    public static JshapeApp getInstance(){
         if (jshapeApp==null){
            jshapeApp=new JshapeApp();
        }
        return jshapeApp;
    }



    public void initJshape(Context context){
        PlatformConfig platformConfig = new PlatformConfig();
        platformConfig.setQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        platformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        platformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "https://www.jiguang.cn");
        //极光init,此接口必须。
        JShareInterface.init(context, platformConfig);
        //关闭SDK log开关,：如果setDebugMode设为true则输出info
        JShareInterface.setDebugMode(false);
    }
}
