/*
 * Sets up the process at startup. attachBaseContext installs MultiDex. onCreate then turns on
 * router debug output in debug builds before initializing the router, applies a VM policy on API
 * 24 and later, and sets the live SDK prefix. Push, web view core and player SDK setup are held
 * back until an RxPrivatePermissionBean event arrives on the RxBus. The isInit flag makes that
 * setup run once per process, however many such events are posted.
 */
package ly.khxxpt.com.newzby;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.livecore.LiveSDK;
import com.nj.baijiayun.lib_bjywebview.BJYWebViewUtils;
import com.nj.baijiayun.lib_bjywebview.utils.RxBus;
import com.wb.baselib.BaseApplication;
import com.wb.baselib.utils.JpushUtils;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_basic.out.RxPrivatePermissionBean;

public class mApp extends BaseApplication {
    /**
     * Starts false and is set only after the deferred SDK setup has finished, so later permission
     * events are ignored.
     */
    private boolean isInit=false;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        isInit=false;
        // Debug and log mode must be enabled before ARouter.init, or init runs without them.
        if (Utils.isAppDebug()) {            // These two lines must be written before init, otherwise these configurations will be invalid in the init process
            ARouter.openDebug();
            ARouter.openLog();
        }
        ARouter.init(this); // As early as possible, it is recommended to initialize in the Application
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            setAndroid7Photo();
        }
        LiveSDK.customEnvironmentPrefix="khxxpt";
        delayInitSensitivePermission();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    /**
     * 7.0及以上图片系统路径适配
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void setAndroid7Photo(){
        StrictMode.VmPolicy.Builder builder=new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    //BJYPlayerSDK
    private void initBjySdk() {
        // Builds the player SDK with develop mode off, the registered custom domain and encryption
        // enabled.
        new BJYPlayerSDK.Builder(this)
                .setDevelopMode(false) //设置app为debug模式，可以输出播放的信息
                .setCustomDomain("khxxpt")//注册的域名
                .setEncrypt(true)
                .build();
    }
    /**
     * 延迟初始化三方sdk
     */
    private void delayInitSensitivePermission() {
        // The listener runs once for each RxPrivatePermissionBean posted, but the isInit check
        // limits the setup to the first event.
        RxBus.getInstanceBus().registerRxBus(this, RxPrivatePermissionBean.class, bean ->{
            if(isInit)return;
            // Push, then the web view core, then the player SDK are started in this order, and the
            // flag is set only after all three calls return.
            JpushUtils.getInstance().initJpsuAndJpshar(this);
            //web_vieaw
            BJYWebViewUtils.initX5Core(getApplicationContext());
            initBjySdk();
            isInit=true;
        });
    }

}
