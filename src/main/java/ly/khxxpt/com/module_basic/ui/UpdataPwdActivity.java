/*
 * Lets a user reset their password with an SMS code. The phone number arrives as the "phone"
 * intent extra and is shown read-only, a code is requested with type "backPwd", and the new
 * password is submitted twice along with that code. initView binds the views and calls
 * setListener, so onCreate must call it after setContentView and before using phone. A 60-second
 * TimeCount disables the get-code button while counting down and re-enables it at the end or when
 * sending fails. On success, stored user info is cleared, AppAllExit is called and LoginActivity
 * is opened.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;

public class UpdataPwdActivity extends BaseActivity {

    private TopBarView topBarView;
    private EditText code;
    private EditText pwd;
    private EditText pwd_agin;
    private TextView phone;
    private Button save;
    private TextView get_code;
    /**
     * Created once in onCreate and reused for every code request; start restarts the same
     * countdown.
     */
    private TimeCount timeCount;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        save.setOnClickListener(this);
        get_code.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = (TopBarView) getViewById(R.id.update_pwd_topBar);
        save = (Button) getViewById(R.id.update_save);
        phone = (TextView) getViewById(R.id.edit_update_phone);
        code = (EditText) getViewById(R.id.edit_update_code);
        pwd = (EditText) getViewById(R.id.edit_update_newpwd);
        pwd_agin = (EditText) getViewById(R.id.edit_update_newpwd_agin);
        get_code = (TextView) getViewById(R.id.get_code);

        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "修改密码");
        // Listeners are attached here because save and get_code are only bound in this method.
        setListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_pwd);
        initView(savedInstanceState);
        String phone_value = getIntent().getStringExtra("phone");
        phone.setText(phone_value);
        // 60000 ms total with a 1000 ms tick gives a countdown on the button from about 59 down to
        // 0 seconds.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so they don't update get_code after the activity is
        // gone.
        timeCount.cancel();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.update_save) {
            String code_value = code.getText().toString();
            String phone_value = phone.getText().toString();
            String pwd_value = pwd.getText().toString();
            String pwd_agin_value = pwd_agin.getText().toString();
            // Save requires all four fields to be non-empty and both password entries to be equal
            // before any request is made; e.g. "abc" and "abd" only show a mismatch toast.
            if (code_value != null && phone_value != null && pwd_value != null && pwd_agin_value != null) {
                if (!code_value.equals("") && !phone_value.equals("") && !pwd_value.equals("") && !pwd_agin_value.equals("")) {
                    if (pwd_value.equals(pwd_agin_value)) {
                        updatePwd(phone_value, code_value, pwd_value, pwd_agin_value);
                    } else {
                        showToast("两次输入密码不一致");
                    }
                } else {
                    showToast("请输入完整信息");
                }
            } else {
                showToast("请输入完整信息");
            }
        } else if (id == R.id.get_code) {
            String phone_code = phone.getText().toString();
            if (!phone_code.equals("") && phone_code != null) {
                // The countdown starts as soon as the request is sent and is reset if the request
                // fails.
                sendSmsCode(phone_code);
                timeCount.start();
            } else {
                showToast("请输入手机号");
            }
        }
    }

    /**
     * 验证码
     *
     * @param phone 手机号
     */
    public void sendSmsCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The same "backPwd" type is sent with both the code request and the password update.
        map.put("type", "backPwd");
        BasicsApiEngine.getInstance().getApiService().getSmSCodeUrl(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread()).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onSuccess(Result baseBean) {
                showToast("验证码发送成功");
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onFail(ApiException e) {
                showToast("验证码发送失败");
                // CountDownTimer.cancel does not call onFinish, so it is called by hand to restore
                // the button text and make the button clickable at once.
                timeCount.cancel();
                timeCount.onFinish();
            }
        });
    }

    /**
     * 修改密码
     *
     * @param phone          手机号
     * @param smsCode        验证码
     * @param newPwd         新密码
     * @param newPwdAgain    再次输入新密码
     */
    public void updatePwd(String phone,String smsCode,String newPwd,
                          String newPwdAgain) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("sms_code", smsCode);
        map.put("type","backPwd");
        // Both entries go to the server as new_password1 and new_password2, even though onClick
        // already checked that they match.
        map.put("new_password1", newPwd);
        map.put("new_password2", newPwdAgain);
        BasicsApiEngine.getInstance().getApiService().updatePswUrl(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread()).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onSuccess(Result baseBean) {
                showToast("修改成功");
                // Stored login info is cleared before leaving, so the next login must use the new
                // password.
                UserInfoUtils.getInstance().clearAllInfo();
                AppAllExit();
                ToActivityUtil.toNextActivity(UpdataPwdActivity.this, LoginActivity.class);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onFail(ApiException e) {
                showToast("修改失败");
            }
        });
    }

    /**
     * An inner class, so its callbacks can reach get_code directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { //计时完毕时触发
            get_code.setText("重新获取验证码");
            get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时过程显示
            // Integer division drops the fraction: 59800 ms left shows 59 seconds, and 1200 ms
            // shows 1.
            get_code.setClickable(false);
            get_code.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

}
