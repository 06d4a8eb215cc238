/*
 * Collects the new phone number as the second step of the change. Tapped input is trimmed: empty
 * text or text rejected by PhoneUtils.isMobileNO shows a toast, and a valid number opens a
 * confirmation dialog that repeats it. Confirming starts UpdatePhone03Activity with the number in
 * "new_phone" and the step-one code, received as "sms_code", passed on as "oldCode". Unlike the
 * other steps, this activity extends BaseActivity and calls initView, setListener and processLogic
 * itself from onCreate.
 */
package ly.khxxpt.com.module_basic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.utils.ScreenSizeUtils;

/**
 *说明：修改手机第2步：输入新手机号码
 */
public class UpdatePhone02Activity extends BaseActivity {

    //控件
    private TopBarView top_bar_view;
    private TextView tv_confirm_next;
    private EditText et_update_phone_new;

    //数据
    private String oldCode;//旧验证码
    /**
     * Overwritten on each tap of the next button before validation, so it can hold an empty or
     * invalid value.
     */
    private String targetPhone;//新手机号


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_update_phone_02);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);

        // Reading the extras last is fine because oldCode is first used only when the dialog's
        // confirm button is tapped.
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Re-reading here keeps oldCode in step with the newest intent when this instance is
        // reused.
        processExtraData();
    }

    /** 从Intent中获取数据 */
    private void processExtraData() {
        Intent intent = getIntent();
        oldCode = intent.getStringExtra("sms_code");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        top_bar_view = getViewById(R.id.top_bar_view);
        et_update_phone_new = getViewById(R.id.et_update_phone_new);
        tv_confirm_next = getViewById(R.id.tv_confirm_next);
    }

    @Override
    protected void setListener() {
        tv_confirm_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetPhone = et_update_phone_new.getText().toString().trim();
                // Emptiness is checked first so the format check only sees non-empty text; the
                // null test never matches after trim().
                if(targetPhone == null || targetPhone.equals("")){
                    showToast(getResources().getString(R.string.main_phone_null));
                }else{
                    if(!PhoneUtils.isMobileNO(targetPhone)){
                        showToast(getResources().getString(R.string.main_phone_error));
                    }else{
                        //正确 提示用户是否为新的手机号码
                        customDialog(targetPhone);
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"新手机号");
    }

    /** 提示用户是否是新的手机 */
    private void customDialog(String new_phone){
        //1、显示dialog
        Dialog dialog = new Dialog(this, R.style.main_NormalDialogStyle);
        // The inflated layout must contain the cancel, confirm and tv_phone_for_code views,
        // otherwise findViewById returns null and the calls below fail.
        View topBackView = View.inflate(this, R.layout.main_dialog_normal_phone, null);
        TextView cancel = topBackView.findViewById(R.id.cancel);
        TextView confirm = topBackView.findViewById(R.id.confirm);
        TextView tv_phone_for_code = topBackView.findViewById(R.id.tv_phone_for_code);

        tv_phone_for_code.setText(new_phone);

        dialog.setContentView(topBackView);
        // Touching outside closes the dialog like cancel does, leaving the user on this screen to
        // edit the number.
        dialog.setCanceledOnTouchOutside(true);

        //设置控件的长、宽
        topBackView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        // Minimum height is 23% of the screen height and width 75% of the screen width; for a
        // 1080x1920 screen that gives 810 px wide and at least 441 px tall (1920 * 0.23 = 441.6,
        // truncated by the cast).
        Window dialog_window = dialog.getWindow();
        WindowManager.LayoutParams dialog_params = dialog_window.getAttributes();
        dialog_params.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth()*0.75f);
        dialog_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog_params.gravity = Gravity.CENTER;
        dialog_window.setAttributes(dialog_params);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //2、关闭dialog
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before navigating because this activity is not finished, so pressing
                // back from step three returns here without the dialog.
                dialog.dismiss();
                Intent intent = new Intent(UpdatePhone02Activity.this,UpdatePhone03Activity.class);
                intent.putExtra("new_phone",new_phone);
                // The code keeps its value but changes key from "sms_code" to "oldCode", the key
                // UpdatePhone03Activity reads.
                intent.putExtra("oldCode",oldCode);
                startActivity(intent);
            }
        });

        dialog.show();
    }
}
