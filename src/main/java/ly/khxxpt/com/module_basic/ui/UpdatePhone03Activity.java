/*
 * Completes the phone change. The new number comes from the "new_phone" extra and is shown on
 * screen. A code is sent to it through UpdatePhonePresenter with a 60-second resend countdown. The
 * finish button submits the new number, the typed code and the step-one code from "oldCode"
 * together through updatePhone. On success the stored login info gets the new number and is saved
 * before ProfileActivity opens, while errors only show a toast.
 */
package ly.khxxpt.com.module_basic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.mvp.contract.ProfileContract;
import ly.khxxpt.com.module_basic.mvp.presenter.UpdatePhonePresenter;

/**
 *说明：修改手机第3步：输入新手机验证码
 */
public class UpdatePhone03Activity extends MvpActivity<UpdatePhonePresenter> implements ProfileContract.UpdatePhoneView {

    //控件
    private TopBarView top_bar_view;
    private TextView tv_confirm_next;
    private TextView tv_phone_new;
    private TimeButton sms_code_tb;
    private EditText et_code_input;

    //数据
    private String oldCode;//旧验证码
    /**
     * Both fields are filled from the intent extras by processExtraData before the layout is set.
     */
    private String new_phone;//新手机号

    @Override
    protected UpdatePhonePresenter onCreatePresenter() {
        return new UpdatePhonePresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Refreshes both fields for a reused instance, but tv_phone_new keeps the number set in
        // initView.
        processExtraData();
    }

    /** 从Intent中获取数据 */
    private void processExtraData() {
        Intent intent = getIntent();
        oldCode = intent.getStringExtra("oldCode");
        new_phone = intent.getStringExtra("new_phone");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras are read first because tv_phone_new shows new_phone.
        processExtraData();
        setContentView(R.layout.main_activity_update_phone_03);
        top_bar_view = getViewById(R.id.top_bar_view);
        tv_confirm_next = getViewById(R.id.tv_confirm_next);
        tv_phone_new = getViewById(R.id.tv_phone_new);
        sms_code_tb = getViewById(R.id.sms_code_tb);
        et_code_input = getViewById(R.id.et_code_input);

        tv_phone_new.setText(new_phone);
    }

    @Override
    protected void setListener() {
        tv_confirm_next.setOnClickListener(this);
        sms_code_tb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.sms_code_tb) {//发送验证码
            mPresenter.sendSmsCode(new_phone);
        } else if (id == R.id.tv_confirm_next) {//完成
            String code = et_code_input.getText().toString().trim();
            // Argument order is new number, code sent to the new number, then the code sent to the
            // old number.
            mPresenter.updatePhone(new_phone,code,oldCode);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"填写验证码");
    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void getSmsCodeSuccess(String msg) {
        //设置时间倒数
        sms_code_tb.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        // Only the countdown starts here; unlike step one, the success message is not shown as a
        // toast.
        sms_code_tb.setIsStarTime();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void setNewPhoneSuccess(String msg) {
        showToast(msg);
        // Reads the saved user, replaces just the phone and saves it back, so later reads of the
        // login info see the new number.
        UserLoginBean user = UserInfoUtils.getInstance().getUserLoginInfo();
        user.setPhone(new_phone);
        UserInfoUtils.getInstance().saveLoginInfo(user);
        ToActivityUtil.toNextActivity(UpdatePhone03Activity.this,ProfileActivity.class);
    }
}
