/*
 * Verifies the current phone number as the first step of changing it. The number arrives in the
 * "phone" extra and is shown on screen. Tapping the send button asks UpdatePhonePresenter to text
 * a code to that number, and a success callback starts a 60-second countdown on the button. A
 * non-blank code typed by the user is not checked here; it is handed to UpdatePhone02Activity in
 * the "sms_code" extra, while blank input shows an error toast instead.
 */
package ly.khxxpt.com.module_basic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.mvp.contract.ProfileContract;
import ly.khxxpt.com.module_basic.mvp.presenter.UpdatePhonePresenter;

/**
 *说明：修改手机第一部：1、输入旧手机验证验证码；2、获取验证码
 */
public class UpdatePhone01Activity extends MvpActivity<UpdatePhonePresenter> implements ProfileContract.UpdatePhoneView {

    //控件
    private TopBarView top_bar_view;
    private TextView tv_confirm_next;
    private EditText code_input_et;
    private TimeButton send_sms_code_tv;
    private TextView tv_phone;

    //数据
    private String oldPhone;


    @Override
    protected UpdatePhonePresenter onCreatePresenter() {
        return new UpdatePhonePresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; oldPhone is not re-read here, so it keeps the value
        // read in initView.
        setIntent(intent);
    }

    /** 从Intent中获取数据 */
    private void processExtraData() {
        Intent intent = getIntent();
        oldPhone = intent.getStringExtra("phone");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras are read first because tv_phone shows oldPhone.
        processExtraData();
        setContentView(R.layout.main_activity_update_phone_01);
        top_bar_view = getViewById(R.id.top_bar_view);
        tv_phone = getViewById(R.id.tv_phone);
        tv_confirm_next = getViewById(R.id.tv_confirm_next);
        code_input_et = getViewById(R.id.code_input_et);
        send_sms_code_tv = getViewById(R.id.send_sms_code_tv);

        tv_phone.setText(oldPhone);
    }

    @Override
    protected void setListener() {
        tv_confirm_next.setOnClickListener(this);
        send_sms_code_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.send_sms_code_tv) {//发送验证码
            mPresenter.sendSmsCode(oldPhone);
        } else if (id == R.id.tv_confirm_next) {//下一步
            // Trimming turns input such as "   " into "", which falls into the error branch below.
            String smsCode = code_input_et.getText().toString().trim();
            if(smsCode != null && !smsCode.equals("")){
                // The key "sms_code" must match the key UpdatePhone02Activity reads in its
                // processExtraData.
                ToActivityUtil.toNextActivity(this, UpdatePhone02Activity.class,new String[]{"sms_code"},new String[]{smsCode});
            }else{
                showErrorMsg(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
            }
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"验证当前手机号");
    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void getSmsCodeSuccess(String msg) {
        showToast(msg);

        //设置时间倒数
        send_sms_code_tv.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        // The length is 60 * 1000 = 60000 ms, and the countdown is started only after a successful
        // send, so a failed request leaves the button ready to tap again.
        send_sms_code_tv.setIsStarTime();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void setNewPhoneSuccess(String msg) {

    }
}
