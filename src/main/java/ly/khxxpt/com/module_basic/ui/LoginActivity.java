/*
 * Drives the login screen, which offers two ways in. One is a phone, password and image captcha
 * login sent through the presenter. The other is a third-party login of type ShapeTypeConfig.WX
 * through JpushUtils, whose openid is posted straight to the API. Each captcha load stamps
 * currentTime, and that same value goes out with the next password login. Password login is
 * refused until the agreement checkbox has set isTy. Both success paths store a UserLoginBean,
 * open MainActivity and finish, then set push tags by area and school id. Failures show a toast,
 * and two specific server messages also offer to bind a phone or register.
 */
package ly.khxxpt.com.module_basic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.activity.BjyInitWebviewActivity;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.interfaces.JuspLoginCall;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.JpushUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.LoginBean;
import ly.khxxpt.com.module_basic.bean.LoginOtherBean;
import ly.khxxpt.com.module_basic.mvp.contract.LoginContract;
import ly.khxxpt.com.module_basic.mvp.presenter.LoginPresenter;

/**
 * Registered with ARouter under the path /main/login, so it can be opened by path without a class
 * reference.
 */
@Route(path = "/main/login")
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginContract.LoginView {

    private static final String TAG = "LoginActivity";
    /**
     * Server root read from the khxxpt.server system property, with a built-in fallback. The
     * captcha URL is formed by appending a relative path to it, so the value must end with a
     * slash.
     */
    public static final String FINAL_BASE_URL = System.getProperty("khxxpt.server", "https://www.study-portal.example/");
    private TextView login_regist_tv;
    private TextView login_forget_tv;
    private TextView login_sign_tv;
    private EditText login_phone;
    private EditText login_pwd;
    private String targetPhone;
    private String pwd;
    /**
     * Mirrors the agreement checkbox. It starts false, and password login is refused while it is
     * false.
     */
    private boolean isTy = false;
    private TextView tx_tv;
    private CheckBox xy_cb;
    private ImageView WXLogin;
    private EditText mCaptchaEt; // 验证码
    private ImageView mImCaptcha;
    /**
     * Millisecond timestamp of the most recent captcha request. Login sends it with the typed
     * code, so it has to match the image currently on screen.
     */
    String currentTime;

    /**
     * Runs when an existing instance receives a new intent, and fills the phone field from that
     * intent's "phone" extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String phone = intent.getStringExtra("phone");
        login_phone.setText(phone);
    }


    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_login);
        login_regist_tv = (TextView) getViewById(R.id.login_regist_tv);
        login_forget_tv = (TextView) getViewById(R.id.login_forget_tv);
        login_sign_tv = (TextView) getViewById(R.id.myself_login);
        login_phone = (EditText) getViewById(R.id.login_phone);
        login_pwd = (EditText) getViewById(R.id.login_pwd);
        WXLogin = (ImageView) getViewById(R.id.WXLogin);
        tx_tv = (TextView) getViewById(R.id.tx_tv);
        xy_cb = (CheckBox) getViewById(R.id.xy_cb);
        // Colors only the bracketed agreement title inside the sentence red. Tapping the whole
        // line opens the terms page in a web view.
        StrUtils strUtils = new StrUtils(this, "已阅读并同意《用户协议》", "《用户协议》", R.color.red).fillColor();
        tx_tv.setText(strUtils.getResult());
        tx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BjyInitWebviewActivity.openActivity(LoginActivity.this, "https://h5.study-portal.example/#/tos", "");
            }
        });

        // 验证码
        mCaptchaEt = findViewById(R.id.et_captcha);
        mImCaptcha = findViewById(R.id.im_captcha);
        // Loaded during setup so currentTime already holds a value before the first login tap.
        loadImageIntoCaptcha();
    }

    /**
     * Sets currentTime to the current milliseconds and appends it as the d query parameter, so
     * every request URL is distinct, for example "...&d=<millis>". Glide caches by URL, so without
     * a new value a refresh could show the cached image again.
     */
    private void loadImageIntoCaptcha() {

        currentTime = String.valueOf(System.currentTimeMillis());
        String url = FINAL_BASE_URL + "index.php?g=Adminzby&m=Public&a=verify&d=" + currentTime;
        Glide.with(this).load(url).into(mImCaptcha);
    }

    /**
     * The register, forget, login, WX and captcha views all share onClick, which dispatches by
     * view id. The checkbox only updates isTy.
     */
    @Override
    protected void setListener() {
        login_regist_tv.setOnClickListener(this);
        login_forget_tv.setOnClickListener(this);
        login_sign_tv.setOnClickListener(this);
        WXLogin.setOnClickListener(this);
        xy_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isTy = isChecked;
            }
        });
        mImCaptcha.setOnClickListener(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean isAllImage() {
        return true;
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.login_regist_tv) {
            ToActivityUtil.toNextActivity(LoginActivity.this, RegisterStudentActivity.class);

        } else if (id == R.id.login_forget_tv) {
            ToActivityUtil.toNextActivity(LoginActivity.this, ForgetPwdActivity.class);


        } else if (id == R.id.myself_login) {

            // Agreement gate: no field is read and nothing is sent until isTy is true.
            if (!isTy) {
                showErrorMsg("请先同意用户协议");
            } else {
                // The inputs are trimmed but not checked for emptiness here before the presenter
                // is called.
                targetPhone = login_phone.getText().toString().trim();
                pwd = login_pwd.getText().toString().trim();
                String yzm = mCaptchaEt.getText().toString().trim();
                // Pairs the typed code with the timestamp of the captcha image shown, not with a
                // fresh time.
                mPresenter.login(LoginActivity.this, targetPhone, pwd, yzm, currentTime);
            }

        } else if (id == R.id.WXLogin) {

            // On success only the openid is kept, and it is posted through LoginOther with type
            // "2". On failure a toast is shown.
            JpushUtils.getInstance().UserLoginByJuspLogin(ShapeTypeConfig.WX, new JuspLoginCall() {
                @Override
                public void getJuspLogin(AccessTokenInfo accessTokenInfo, boolean isSuccess) {
                    if (isSuccess) {
                        String openid = accessTokenInfo.getOpenid();
                        LoginOther(openid, "2");

                    } else {
                        showErrorMsg("第三方登录失败！");
                    }
                }
            });
        } else if (id == R.id.im_captcha) {
            // Reloads the image with a new timestamp, which also replaces currentTime for the next
            // login attempt.
            loadImageIntoCaptcha();
        }
    }

    /**
     * Presenter callback after a successful password login. It closes the loading dialog, saves
     * the session built from the response, switches to MainActivity and finishes this screen.
     */
    @Override
    public void loginSuccess(LoginBean.UserBean userBean) {
        closeLoadView();
        UserLoginBean userLoginBean = new UserLoginBean(userBean.getToken(),
                userBean.getId(), userBean.getName(), userBean.getPhone(),
                userBean.getAttention_num(), "1", userBean.getSmall_img(),
                userBean.getType(), userBean.getNianji_id(), userBean.getNianji_name());
        UserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
        ToActivityUtil.toNextActivityAndFinish(this, MainActivity.class);
        // Tags take the form area_id_<n> and school_id_<n>, so area 12 and school 5 give
        // area_id_12 and school_id_5. They are passed to JPush setTags with sequence 0, which
        // replaces the device's tag set.
        Set<String> tagSet = new HashSet<String>();
        tagSet.add("area_id_" + userBean.getArea_id());
        tagSet.add("school_id_" + userBean.getSchool_id());
        JPushInterface.setTags(this, 0, tagSet);
    }

    @Override
    public void gotoCertificate() {
        ToActivityUtil.toNextActivityAndFinish(this, TeacherCertificateActivity.class);
    }

    /**
     * Shows a notice that certification is under review instead of entering the app.
     */
    @Override
    public void gotoCertificating() {
        customDialog();

    }


    /**
     * Loads the captcha from the string the presenter delivers. currentTime is left unchanged
     * here.
     */
    @Override
    public void successCaptcha(String data) {
        Glide.with(this).load(data).into(mImCaptcha);
    }

    @Override
    public void showErrorMsg(String error) {
        showToast(error);
    }


    @Override
    public void showLoadView(String msg) {

        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }


    private void customDialog() {
        showMdDialog("温馨提示", "认证审核中，请耐心等待审核", "确定", "关闭", new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {
                // Only the second button closes the login screen. The first button's callback is
                // empty.
                finish();
            }
        });


    }

    /**
     * Posts openid and type, with the map sorted by key through ObjectUtils.sortMapByKey, and the
     * result arrives on the thread set by RxSchedulers.switchThread. Type "2" is the value sent by
     * the WX button. The success path repeats loginSuccess field for field.
     */
    public void LoginOther(String openid, String type) {
        HashMap<String, String> otherPostMap = new HashMap<>();
        otherPostMap.put("openid", openid);
        otherPostMap.put("type", type);
        BasicsApiEngine.getInstance().getApiService().LoginOther(ObjectUtils.sortMapByKey(otherPostMap))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<LoginOtherBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<LoginOtherBean> loginOtherBeanResult) {
                        showToast("成功");
                        // The success payload must carry data with user_info, because both are
                        // read directly.
                        LoginOtherBean.UserInfoBean userInfoBean = loginOtherBeanResult.getData().getUser_info();
                        closeLoadView();
                        UserLoginBean userLoginBean = new UserLoginBean(userInfoBean.getToken(),
                                userInfoBean.getId(), userInfoBean.getName(), userInfoBean.getPhone(),
                                userInfoBean.getAttention_num(), "1", userInfoBean.getSmall_img(),
                                userInfoBean.getType(), userInfoBean.getNianji_id(), userInfoBean.getNianji_name());
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
                        ToActivityUtil.toNextActivityAndFinish(LoginActivity.this, MainActivity.class);
                        Set<String> tagSet = new HashSet<String>();
                        tagSet.add("area_id_" + userInfoBean.getArea_id());
                        tagSet.add("school_id_" + userInfoBean.getSchool_id());
                        JPushInterface.setTags(LoginActivity.this, 0, tagSet);
                    }

                    // The server message is always shown first. An exact match on "未绑定手机号" then
                    // offers phone binding, and "手机号未注册" offers registration. Any other message
                    // produces only the toast.
                    @Override
                    public void onFail(ApiException e) {
                        showErrorMsg(e.getMessage());
                        if (e.getMessage().equals("未绑定手机号")) {
                            showMdDialog("温馨提示", "未绑定手机号,请先绑定手机号", "确定", "取消", new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                    // Extras are named by the first array and matched by position
                                    // to the second, so openid and type reach the binding screen.
                                    ToActivityUtil.toNextActivity(LoginActivity.this, BindingPhoneActivity.class,
                                            new String[]{"openid", "type"}, new String[]{openid, type});
                                }

                                @Override
                                public void onSecond() {

                                }
                            });
                        } else if (e.getMessage().equals("手机号未注册")) {
                            showMdDialog("温馨提示", "手机号未注册,请先注册手机号", "确定", "取消", new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                    ToActivityUtil.toNextActivity(LoginActivity.this, RegisterStudentActivity.class);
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
