/*
 * Binds a phone number to an external login, identified by the openid and type extras of the
 * launching Intent. The code button runs a READ_PHONE_STATE permission check, validates the number
 * with isMobile, requests an SMS code and starts a 60-second countdown that locks the button. The
 * bind button checks that both fields are filled and calls BindPhone, which chains into
 * LoginOther. A successful login saves the user, opens MainActivity, finishes this screen and
 * registers push tags. One TimeCount instance is shared by the send request, its failure handler
 * and onDestroy.
 */
package ly.khxxpt.com.module_basic.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.activity.HiPermission;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.LoginOtherBean;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class BindingPhoneActivity extends BaseActivity {
    private EditText binding_phone;
    private EditText binding_code_et;
    private TextView binding_code_tv;
    private TextView binding_btn;
    /**
     * A single countdown is reused for every send; it is created in onCreate, and onClick,
     * sendSmsCode and onDestroy all rely on that.
     */
    private TimeCount timeCount;
    /**
     * openid and type are forwarded unchanged to LoginOther; getStringExtra leaves them null when
     * the caller did not supply them.
     */
    private String openid;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        initView(savedInstanceState);
        // A 60000 ms total with 1000 ms ticks drives the per-second label in onTick; for example
        // 45300 ms left shows 45.
        timeCount = new TimeCount(60000, 1000);
        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        type = intent.getStringExtra("type");
    }

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops further onTick calls from writing to binding_code_tv
        // after the activity is gone.
        timeCount.cancel();
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TopBarView topBarView = getViewById(R.id.binding_topBar);
        binding_phone = getViewById(R.id.binding_phone);
        binding_code_et = getViewById(R.id.binding_code_et);
        binding_code_tv = getViewById(R.id.binding_code_tv);
        binding_btn = getViewById(R.id.binding_btn);

        // The activity itself is the listener for both buttons, and onClick tells them apart by
        // view id.
        binding_code_tv.setOnClickListener(this);
        binding_btn.setOnClickListener(this);

        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"绑定手机号");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.binding_code_tv) {
            List<PermissionItem> permissonItems = new ArrayList<>();
            permissonItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "获取手机设备状态", R.drawable.permission_ic_location));
            // The code is requested only from onFinish of this permission flow; onClose, onDeny
            // and onGuarantee do nothing, so those paths send nothing and leave the button
            // unlocked.
            HiPermission.create(this)
                    .permissions(permissonItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {

                        }
                        @Override
                        public void onFinish() {
                            String phone = binding_phone.getText().toString();
                            if (phone.equals("")||phone==null){
                                showToast("请输入手机号");
                            }else if (!isMobile(phone)){
                                showToast("手机号码不合法");
                            }else {
                                sendSmsCode(phone);
                                // The countdown starts as soon as the request is issued, not when
                                // it succeeds; it is cancelled and the button unlocked if sending
                                // fails.
                                timeCount.start();
                            }
                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
        } else if (id == R.id.binding_btn) {
            // The bind button checks only that both fields are non-empty; the number is not run
            // through isMobile again, and whether the code is right is left to the CheckCode
            // request in BindPhone.
            String text_phone = binding_phone.getText().toString();
            String text_code = binding_code_et.getText().toString();

            if (text_phone.equals("")||text_phone==null){
                showToast("请输入手机号 ");
            }else {
                if (text_code.equals("")||text_code == null){
                    showToast("请输入手机验证码");
                }else {
                    BindPhone(text_phone,text_code);
                }
            }
        }
    }

    /**
     * Verifies the SMS code first, and only on success is LoginOther called. onFail shows the
     * error message to the user.
     */
    private void BindPhone(final String text_phone, String text_code) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", text_phone);
        map.put("sms_code", text_code);
        // The map is key-sorted like every request here, and text_phone is final so that the
        // anonymous observer can pass it on to LoginOther.
        Map<String, String> maps = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance().getApiService()
                .CheckCode(maps)
                .compose(RxSchedulers.<Result>switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        // openid and type are read from the fields when the callback runs, not
                        // captured when BindPhone was called.
                        LoginOther(openid,type,text_phone);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Requests a code with type oauthsLogin; on success it only shows a toast and leaves the
     * already running countdown alone.
     */
    public void sendSmsCode(String phone){
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone",phone);
        map.put("type","oauthsLogin");
        Map<String, String> maps = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance().getApiService()
                .GetCode(maps)
                .compose(RxSchedulers.<Result>switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        showToast("验证码发送成功");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getMessage());
                        // CountDownTimer.cancel does not call onFinish, so it is called here by
                        // hand to restore the button text and make the button clickable again at
                        // once.
                        timeCount.cancel();
                        timeCount.onFinish();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }
    /*判断是否是手机号*/

    public static boolean isMobile(String number) {

        // Eleven digits: a 1, then a digit from 3 to 9, then nine more digits. For example,
        // 13800000000 matches, but 12800000000 does not. String.matches requires the whole string
        // to match.
        String num = "[1][3-9]\\d{9}";

        // TextUtils.isEmpty also returns true for null, so null or empty input returns false and
        // matches is never called on null.
        if (TextUtils.isEmpty(number)) {

            return false;

        } else {

            return number.matches(num);

        }

    }


    /**
     * An inner class, so it can reach binding_code_tv directly; every tick keeps the button
     * unclickable, and only onFinish re-enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时中
            binding_code_tv.setClickable(false);
            // Integer division drops the fraction; for example 59999 ms left shows 59.
            binding_code_tv.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            //重新发送验证
            binding_code_tv.setText("重新获取验证码");
            binding_code_tv.setClickable(true);
        }
    }

    /*其他登录接口数据*/

    public void LoginOther(String openid,String type,final String text_phone){
        // In this class it is called only from the success handler in BindPhone; openid, type and
        // phone are sent as a key-sorted map.
        Map<String, String> map = new HashMap<String, String>();
        map.put("openid", openid);
        map.put("type", type);
        map.put("phone", text_phone);
        Map<String, String> maps = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance().getApiService()
                .LoginOther(maps)
                .compose(RxSchedulers.<Result<LoginOtherBean>>switchThread())
                .subscribe(new BaseObserver<Result<LoginOtherBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<LoginOtherBean> result) {
                        LoginOtherBean loginOtherBean = result.getData();
                        LoginOtherBean.UserInfoBean user_info = loginOtherBean.getUser_info();
                        // Arguments follow the UserLoginBean constructor's order; the sixth one is
                        // the fixed string "1", not a value from the response.
                        UserLoginBean userLoginBean = new UserLoginBean(user_info.getToken(),
                                user_info.getId(),
                                user_info.getName(),
                                user_info.getPhone(),
                                user_info.getAttention_num(),
                                "1",
                                user_info.getSmall_img(),
                                user_info.getType(),
                                user_info.getNianji_id(),
                                user_info.getNianji_name());
                        // The login is saved before MainActivity is started and this screen is
                        // finished.
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
                        ToActivityUtil.toNextActivityAndFinish(BindingPhoneActivity.this, MainActivity.class);
                        // Tags come from the area and school ids; for example area 12 and school
                        // 34 give area_id_12 and school_id_34. finish() does not end this method,
                        // so the tags are still set after navigation, and the 0 is the sequence
                        // number JPush reports back in its callback.
                        Set<String> setTag = new HashSet<>();
                        setTag.add("area_id_"+user_info.getArea_id());
                        setTag.add("school_id_"+user_info.getSchool_id());
                        JPushInterface.setTags(BindingPhoneActivity.this,0,setTag);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Only the exact unregistered-phone message is handled, with a dialog
                        // whose first button opens RegisterStudentActivity; any other failure
                        // message is not shown here.
                        if (e.getMessage().equals("手机号未注册")){
                            showMdDialog("温馨提示", "手机号未注册,请先注册手机号", "确定", "取消", new MyDialogListener() {
                                @Override
                                public void onFirst() {
                                    ToActivityUtil.toNextActivity(BindingPhoneActivity.this, RegisterStudentActivity.class);
                                }

                                @Override
                                public void onSecond() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
