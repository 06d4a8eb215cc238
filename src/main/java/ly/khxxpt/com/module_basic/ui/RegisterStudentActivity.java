/*
 * Runs the student sign-up screen. It collects phone, SMS code, name, password, grade, an optional
 * invite code and an image captcha, checks them locally, then posts them straight to the
 * registration API. The presenter handles the SMS request and the grade list, and calls back
 * getCodeSuccess and showGradleSelectDialog. The captcha loader and Regist share currentTime, so
 * the "d" value sent matches the captcha image last loaded. A bus subscription made in initView
 * lets RxBean events close the screen, and onDestroy releases it.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wb.baselib.activity.BjyInitWebviewActivity;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.GradlePicker;
import com.wb.baselib.view.TimeButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.GradeBean;
import ly.khxxpt.com.module_basic.bean.LoginBean;
import ly.khxxpt.com.module_basic.bean.RegistBean;
import ly.khxxpt.com.module_basic.mvp.contract.RegistContract;
import ly.khxxpt.com.module_basic.mvp.presenter.RegistPresenter;
import ly.khxxpt.com.module_basic.out.RxBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 注册
 */
public class RegisterStudentActivity extends MvpActivity<RegistPresenter> implements RegistContract.RegistView {

    private ImageView backImg;
    private TextView go_regist_teacher_tv, regist_next_tv;
    private EditText regist_account_et, regist_code_et, regist_name_et, regist_pwd_et, regist_invite_code_et;
    private TimeButton regist_code_tb;
    private TextView regist_gradle_tv;
    /**
     * Snapshots of the form inputs, re-read and trimmed on each confirm tap just before Regist
     * checks them.
     */
    private String current;
    private String code;
    private String name;
    private String psw;
    private String invite_code;
    private String targetPhone;
    /**
     * Created in initView and released in onDestroy.
     */
    private Subscription subscription;
    private CheckBox xy_cb;
    /**
     * Starts true and changes only in the checkbox listener, so confirm is blocked only while the
     * box is unchecked.
     */
    private boolean isTx = true;
    private TextView service_contract_detail;
    private EditText mCaptchaEt;
    private ImageView mImCaptcha;
    /**
     * Millisecond timestamp of the captcha image now shown; each reload overwrites it, and Regist
     * sends it unchanged as "d".
     */
    String currentTime;

    /**
     * On a message with what == 1, requests an SMS code for the phone text as currently typed; any
     * other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mPresenter.sendSmsCode(regist_account_et.getText().toString().trim());
                    break;
            }
        }
    };

    /**
     * Set only by the grade picker; Regist will not submit while it is null, and sends its id as
     * nianji_id.
     */
    private GradeBean selectGrade;


    /**
     * 创建Persenter
     */
    @Override
    protected RegistPresenter onCreatePresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // RegistView callbacks below.
        return new RegistPresenter(this);
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before the getViewById lookups that follow, or they find no
        // views.
        setContentView(R.layout.main_activity_register_student);
        backImg = getViewById(R.id.backImg);
        go_regist_teacher_tv = getViewById(R.id.go_regist_teacher_tv);
        regist_next_tv = getViewById(R.id.regist_confirm_tv);
        regist_account_et = getViewById(R.id.regist_account_et);
        regist_code_et = getViewById(R.id.regist_code_et);
        regist_code_tb = getViewById(R.id.regist_code_tb);
        regist_name_et = getViewById(R.id.regist_name_et);
        regist_pwd_et = getViewById(R.id.regist_pwd_et);
        regist_invite_code_et = getViewById(R.id.regist_invite_code_et);
        service_contract_detail = getViewById(R.id.service_contract_detail);
        regist_gradle_tv = getViewById(R.id.regist_gradle_tv);
        xy_cb = getViewById(R.id.xy_cb);
        // Results are observed on the main thread because the handler finishes the activity.
        subscription = RxBus.getDefault()
                .register(RxBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBean>() {
                    @Override
                    public void call(RxBean bean) {
                        // Type 0 only closes this screen, while type 1 first posts a type-2 event
                        // and then closes; other types are ignored.
                        if (bean.getRxBeanType() == 0) {
                            finish();
                            return;
                        }
                        if (bean.getRxBeanType() == 1) {
                            RxBus.getDefault().post(new RxBean(2));
                            finish();
                        }
                    }
                });

        // Only the agreement title inside the sentence is coloured red, but a tap anywhere on the
        // text opens the terms page in a web view.
        StrUtils utils = new StrUtils(this, "点击注册表示已阅读并同意《用户协议》", "《用户协议》", R.color.red);
        service_contract_detail.setText(utils.fillColor().getResult());

        service_contract_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BjyInitWebviewActivity.openActivity(RegisterStudentActivity.this, "https://h5.study-portal.example/#/tos", "");
            }
        });
        // These lookups must come before loadImageIntoCaptcha, which loads into mImCaptcha.
        mCaptchaEt = findViewById(R.id.et_captcha);
        mImCaptcha = findViewById(R.id.im_captcha);
        loadImageIntoCaptcha();
    }

    private void loadImageIntoCaptcha() {
        // A new timestamp per load makes each image URL distinct, so a refresh shows a newly
        // fetched captcha. It also replaces the value Regist will pair with the typed code.
        currentTime = String.valueOf(System.currentTimeMillis());
        String base = LoginActivity.FINAL_BASE_URL + "index.php?g=Adminzby&m=Public&a=verify&d=";
        String url = base + currentTime;
        Glide.with(this).load(url).into(mImCaptcha);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // All these views route to onClick below, which dispatches on the view id.
        backImg.setOnClickListener(this);
        go_regist_teacher_tv.setOnClickListener(this);
        regist_next_tv.setOnClickListener(this);
        regist_code_tb.setOnClickListener(this);
        regist_gradle_tv.setOnClickListener(this);
        xy_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isTx = isChecked;
            }
        });
        // Tapping the captcha image reloads it; see the im_captcha branch in onClick.
        mImCaptcha.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.backImg) {
            finish();
        } else if (id == R.id.go_regist_teacher_tv) {
            ToActivityUtil.toNextActivityAndFinish(this, RegisterTeacherActivity.class);
        } else if (id == R.id.regist_confirm_tv) {
            // The agreement check comes before any field is read, so nothing is validated while
            // the box is unchecked.
            if (!isTx) {
                showErrorMsg("请先阅读并同意用户协议");
                return;
            }
            // Trimming means input of only spaces counts as empty in Regist.
            current = regist_account_et.getText().toString().trim();
            code = regist_code_et.getText().toString().trim();
            psw = regist_pwd_et.getText().toString().trim();
            name = regist_name_et.getText().toString().trim();
            invite_code = regist_invite_code_et.getText().toString().trim();
            Regist();
        } else if (id == R.id.regist_code_tb) {
            // The SMS request uses the trimmed phone text as is; Regist's phone checks are not
            // applied here.
            mPresenter.sendSmsCode(regist_account_et.getText().toString().trim());
        } else if (id == R.id.regist_gradle_tv) {
            mPresenter.getGradleInfo();
        } else if (id == R.id.im_captcha) {
            // A reload also changes currentTime, so a code typed for the earlier image no longer
            // matches the "d" sent.
            loadImageIntoCaptcha();
        }
    }

    /**
     * Checks run in a fixed order: phone present, phone format, name, SMS code, password, then
     * grade. Only the first failure is shown, then it returns. The captcha text is not checked
     * locally.
     */
    private void Regist() {
        if (current == null || current.equals("")) {
            showToast(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(current)) {
            showToast(Utils.getContext().getResources().getString(R.string.main_phone_error));
            return;
        }
        if (name == null || name.equals("")) {
            showToast(Utils.getContext().getResources().getString(R.string.main_name_null));
            return;
        }
        if (code == null || code.equals("")) {
            showToast(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
            return;
        }
        if (psw == null || psw.equals("")) {
            showToast(Utils.getContext().getResources().getString(R.string.main_pwd_null));
            return;
        }
        if (selectGrade == null) {
            showToast(Utils.getContext().getResources().getString(R.string.main_gradle_null));
            return;
        }
        // The invite code is optional, so a blank one is sent as an empty string, never null.
        if (invite_code == null || invite_code.equals("")) {
            invite_code = "";
        }

        // Sent as img_code next to "d", which ties the typed text to the image loaded at that
        // timestamp.
        String imageCode = mCaptchaEt.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("phone", current);
        map.put("name", name);
        map.put("password", psw);
        map.put("code", code);
        // Type 1 marks a student sign-up; the teacher screen sends 2 and no nianji_id.
        map.put("type", String.valueOf(1));
        map.put("nianji_id", selectGrade.getId());
        map.put("invite_code", invite_code);
        map.put("img_code", imageCode);
        map.put("d", currentTime);

        // The map is sorted by key before it is passed to registUser.
        BasicsApiEngine.getInstance().getApiService()
                .registUser(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<RegistBean>>switchThread())
                .subscribe(new BaseObserver<Result<RegistBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<RegistBean> result) {

                        // Only the returned token is kept. It is written into the stored login
                        // info, or into a new one if none is saved, so other stored fields stay as
                        // they were.
                        String token = result.getData().getUser_info().getToken();
                        UserLoginBean loginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                        if (loginInfo == null) {
                            loginInfo = new UserLoginBean();
                        }
                        loginInfo.setToken(token);
                        UserInfoUtils.getInstance().saveLoginInfo(loginInfo);
                        showToast("注册成功");

                        // Success only closes this screen; it opens no other screen here.
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The server or network error text is shown as is, and the form stays
                        // filled for another try.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public boolean isAllImage() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The check keeps a subscription from being released twice.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String loadMsg) {
        showLoadDiaLog(loadMsg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    @Override
    public void getCodeSuccess() {
        // The countdown runs 60 * 1000 = 60,000 ms, showing the after-text while it runs and the
        // before-text once it ends.
        regist_code_tb.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        regist_code_tb.setIsStarTime();
    }

    @Override
    public void registSuccess(LoginBean.UserBean data, String phone) {
        targetPhone = phone;
        // Saves the token in the "token" preference, then opens the login screen with the phone
        // passed as the "phone" extra; this screen is not finished.
        SharedPrefsUtil.putValue(Utils.getContext(), "token", "token", data.getToken());
        ToActivityUtil.toNextActivity(this, LoginActivity.class, new String[][]{{"phone", targetPhone}});
    }

    @Override
    public void showGradleSelectDialog(List<GradeBean> gradeList) {
        // The picked grade becomes selectGrade, which Regist needs, and its name is shown in the
        // grade field.
        GradlePicker picker = new GradlePicker(this, gradeList);
        picker.setOnItemPickListener(new GradlePicker.OnItemPickListener<GradeBean>() {
            @Override
            public void onItemPicked(int index, GradeBean item) {
                selectGrade = item;
                regist_gradle_tv.setText(item.getName());
            }
        });
        picker.show();
    }

}
