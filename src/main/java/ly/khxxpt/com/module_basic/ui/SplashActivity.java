/*
 * Shows the splash screen, asks once for agreement to the service terms, then opens MainActivity
 * or LoginActivity after a short wait. Agreement is stored as a boolean preference, so later
 * launches skip the Reminder dialog and go straight to start. start posts a privacy-permission
 * event on RxBus, creates the Handler and checks the stored login; clearTime then sends a delayed
 * message whose code the Handler turns into the next screen. The Timer and the Handler are both
 * torn down in onDestroy so no navigation fires after the activity is gone.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.nj.baijiayun.lib_bjywebview.utils.RxBus;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;

import java.util.Timer;
import java.util.TimerTask;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.helper.Reminder;
import ly.khxxpt.com.module_basic.out.RxPrivatePermissionBean;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Minimum time in milliseconds the splash stays up, measured against mCurrentTime.
     */
    private static final int DELAY_TIME = 3000;
    /**
     * Handler message codes: 0 opens MainActivity, 1 opens LoginActivity.
     */
    private static final int LOGIN_OK = 0;
    private static final int LOGIN_OUT = 1;
    private Timer timer;
    private int mCurrentTime = 0;
    private boolean isLogin;
    private Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this, 0);
        setContentView(R.layout.main_activity_splash);
        // Daemon timer; its task first runs after one second and then each second until clearTime
        // or onDestroy cancels it.
        timer = new Timer(true);

        timer.schedule(task, 1000, 1000);
        boolean isEnsure = SharedPrefsUtil.getValue(SplashActivity.this, "serviceAgreement", "isEnsure", false);
        if (isEnsure) {
            start();
        }else {
            Reminder reminder = new Reminder(this);
            reminder.setCallBack(new Reminder.CallBack() {
                @Override
                public void agree() {
                    SharedPrefsUtil.putValue(SplashActivity.this, "serviceAgreement", "isEnsure", true);
                    start();
                }
            }).show();
        }

    }

    private void start(){
        RxBus.getInstanceBus().post(new RxPrivatePermissionBean(true));
        // The Handler must exist before checkIsLogin, because both login outcomes end in
        // clearTime, which sends on mHandler.
        initHandler();
        if(checkIsLogin()){
            return;
        }
    }

    /**
     * Returns false only when stored login info has a non-empty token; a null bean or a null or
     * empty token counts as logged out.
     */
    private boolean checkIsLogin(){
        UserLoginBean bean= UserInfoUtils.getInstance().getUserLoginInfo();
        //1.是否有用户信息
        if (bean==null){
            onLoginFail();
            return true;
        }else if (bean!=null&&bean.getToken()!=null&&!bean.getToken().equals("")){
            onShowSuccess();
            return false;
        }else {
            onLoginFail();
            return true;
        }
    }

    public void onClickAgree(View view) {
        SharedPrefsUtil.putValue(SplashActivity.this, "serviceAgreement", "isEnsure", true);
        start();

    }

    public void onClickDisagree(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (mHandler != null) {
            // Removing all pending messages drops a delayed navigation that has not fired yet.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    TimerTask task = new TimerTask()
    {
        @Override
        public void run()
        {
            // mCurrentTime only ever holds 0 or 1000, depending on whether this first tick ran
            // before clearTime.
            mCurrentTime = 1000;
        }
    };

    private void onShowSuccess() {
        isLogin = true;
        clearTime();
    }

    private void onLoginFail() {
        isLogin = false;
        clearTime();
    }


    private void initHandler()
    {
        // The no-argument Handler binds to the looper of the thread that creates it.
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case LOGIN_OK:
                        ToActivityUtil.toNextActivityAndFinish(SplashActivity.this, MainActivity.class);
                        break;
                    case LOGIN_OUT:
                        ToActivityUtil.toNextActivityAndFinish(SplashActivity.this,LoginActivity.class);
                        break;
                }
            }
        };
    }

    private void clearTime()
    {
        if(timer != null)
        {
            timer.cancel();
        }
        // Example: with mCurrentTime at 1000 the message is delayed by 3000 − 1000 = 2000 ms, and
        // at 0 by 3000 ms; the immediate branch needs mCurrentTime to reach 3000.
        if(mCurrentTime >= DELAY_TIME)
        {
            mHandler.sendEmptyMessage(isLogin ? LOGIN_OK : LOGIN_OUT);
        }else {
            mHandler.sendEmptyMessageDelayed(isLogin ? LOGIN_OK : LOGIN_OUT, (DELAY_TIME-mCurrentTime));
        }
    }
}
