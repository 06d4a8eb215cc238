/*
 * Password reset screen: the user enters a phone number, requests an SMS code, and then submits
 * that code with the new password typed twice. Both taps go to onClick, which reads the trimmed
 * field values and hands them to UpdatePswPresenter. The presenter reports back through
 * getSmsCodeSuccess, updatePswSuccess, showErrorMsg and the loading-dialog callbacks. On success,
 * LoginActivity is opened with the phone number.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TimeButton;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.mvp.contract.UpdatePswContract;
import ly.khxxpt.com.module_basic.mvp.presenter.UpdatePswPresenter;

/**
 * 重置密码界面
 */
public class ForgetPwdActivity extends MvpActivity<UpdatePswPresenter> implements UpdatePswContract.UpdatePswView {

    private EditText forget_phone_et, forget_sms_code_et, forget_pwd_et, forget_pwd_et_again;
    private TextView forget_confirm_tv;
    private TimeButton backPwd_code_tb;
    /**
     * Trimmed inputs are read fresh on each confirm tap; targetPhone holds the number that
     * updatePswSuccess returns.
     */
    private String phone, sms_code, pwd, pwd_again,targetPhone;


    @Override
    protected UpdatePswPresenter onCreatePresenter() {
        return new UpdatePswPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_forget_psw);
        forget_phone_et = (EditText) getViewById(R.id.forget_phone_et);
        forget_sms_code_et = (EditText) getViewById(R.id.forget_sms_code_et);
        forget_pwd_et = (EditText) getViewById(R.id.forget_pwd_et);
        forget_pwd_et_again = (EditText) getViewById(R.id.forget_pwd_et_again);
        forget_confirm_tv = (TextView) getViewById(R.id.forget_confirm_tv);
        backPwd_code_tb = (TimeButton) getViewById(R.id.backPwd_code_tb);
    }

    @Override
    protected void setListener() {
        backPwd_code_tb.setOnClickListener(this);
        forget_confirm_tv.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.backPwd_code_tb) {                               //获取短信验证码
            // Only the phone field is read for the code request, and the phone field is left
            // unchanged.
            mPresenter.senSmsCode(forget_phone_et.getText().toString().trim());
        } else if (id == R.id.forget_confirm_tv) {                      //确认
            phone = forget_phone_et.getText().toString().trim();
            sms_code = forget_sms_code_et.getText().toString().trim();
            pwd = forget_pwd_et.getText().toString().trim();
            pwd_again = forget_pwd_et_again.getText().toString().trim();
            // No checks are made here; all four values go straight to the presenter, even when
            // they are empty.
            mPresenter.updatePswSuccess(phone, sms_code, pwd, pwd_again);
        }
    }

    @Override
    public void getSmsCodeSuccess(String msg) {
        showToast(msg);
        // The countdown starts only when the presenter reports the code as sent, so a failed
        // request leaves the button usable. Its two labels and its length of 60 * 1000 = 60000 are
        // set before setIsStarTime starts it.
        backPwd_code_tb
                .setTextAfter("秒后重新获取")
                .setTextBefore("获取验证码")
                .setLenght(60 * 1000);
        backPwd_code_tb.setIsStarTime();
    }

    @Override
    public void updatePswSuccess(String phone,String msg) {
        this.targetPhone=phone;
        showToast(msg);
        // The phone reported by the presenter, not the field text, is passed as the single phone
        // pair, and this activity is not finished here.
        ToActivityUtil.toNextActivity(this, LoginActivity.class, new String[][]{{"phone", targetPhone}});
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String hint) {
        showLoadDiaLog(hint);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }
}
