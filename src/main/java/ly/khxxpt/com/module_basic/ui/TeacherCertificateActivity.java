/*
 * Collects an author's qualification details (grade, subject, professional level, invite code and
 * a self-introduction) and submits them to the certificate API. Grade comes from a fixed in-code
 * list of twelve entries, while subjects are fetched by CertificatePresenter and delivered back
 * through loadSubjectListSuccess. Each picker stores the chosen entry's id in grade_id or
 * subject_id. The save button in the top bar copies the registration token into the stored login
 * info before Certificate builds the request. A successful response shows a toast and closes the
 * screen; a failure shows the error message.
 */
package ly.khxxpt.com.module_basic.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.GradeBean;
import ly.khxxpt.com.module_basic.bean.GradeData;
import ly.khxxpt.com.module_basic.bean.SubjectBean;
import ly.khxxpt.com.module_basic.bean.SubjectData;
import ly.khxxpt.com.module_basic.mvp.contract.CertificateContract;
import ly.khxxpt.com.module_basic.mvp.presenter.CertificatePresenter;
import ly.khxxpt.com.module_basic.utils.ScreenSizeUtils;

public class TeacherCertificateActivity extends MvpActivity<CertificatePresenter> implements CertificateContract.CertificateView{
    private TopBarView set_tb;
    private TextView certificate_grade;
    private TextView certificate_subject;
    private String[] gradeArr;
    private String[] sujectArr;
    private EditText certificate_professional;
    private EditText certificate_professional_code;
    private EditText self_introduce;
    /**
     * The two ids stay null until a picker choice is tapped; the three text values are refreshed
     * from their fields on each save.
     */
    private String grade_id,subject_id,level_name,invite_teacher_code,teacher_detail;
    private static final String TAG = "TeacherCertificateActiv";
    private List<GradeBean> mGradeList;
    /**
     * Kept as a field so the subject dialog's click handler can map a tapped index back to its id.
     */
    private List<SubjectBean> mSubjectList;

    @Override
    protected CertificatePresenter onCreatePresenter() {
        return new CertificatePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initView sets the layout itself before looking up views, so every getViewById below
        // depends on this line running first.
        setContentView(R.layout.main_activity_teacher_certificate);
        set_tb=getViewById(R.id.set_tb);
        certificate_grade=getViewById(R.id.certificate_grade);
        certificate_subject=getViewById(R.id.certificate_subject);
        certificate_professional=getViewById(R.id.certificate_professional);
        certificate_professional_code=getViewById(R.id.certificate_professional_code);
        self_introduce=getViewById(R.id.self_introduce);
    }

    @Override
    protected void setListener() {
        certificate_grade.setOnClickListener(this);
        certificate_subject.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        HashMap<String,String> params=new HashMap<>();

        params.put("phone","13800000000");

        // The grade picker needs no server round trip: the local list is built directly, and null
        // is passed because the method never reads its argument. The subject picker asks the
        // presenter, which answers through loadSubjectListSuccess.
        if(v.getId()==R.id.certificate_grade){
            loadGradeListSuccess(null);
        }else if (v.getId()==R.id.certificate_subject){
            mPresenter.loadSubjectList();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The left button finishes without saving; the right button runs the save path.
        set_tb.showRMore("作者资格认证", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the token stored under "regist_token" (empty string if absent) and writes
                // it into the stored login info, creating an empty UserLoginBean when none exists;
                // this happens before the request, whether or not that request then succeeds.
                String userToken = SharedPrefsUtil.getValue(TeacherCertificateActivity.this, "regist_token", "regist_token", "");


                UserLoginBean bean = UserInfoUtils.getInstance().getUserLoginInfo();
                if(bean == null)
                    bean = new UserLoginBean();
                bean.setToken(userToken);
                UserInfoUtils.getInstance().saveLoginInfo(bean);

                level_name=certificate_professional.getText().toString().trim();
                invite_teacher_code=certificate_professional_code.getText().toString().trim();
                teacher_detail=self_introduce.getText().toString().trim();
                Certificate();
            }
        });
    }

    /**
     * Reads the three text fields again itself, so it sends the current text even when called from
     * elsewhere.
     */
    public void Certificate(){
        level_name = certificate_professional.getText().toString().trim();
        invite_teacher_code=certificate_professional_code.getText().toString().trim();
        teacher_detail=self_introduce.getText().toString().trim();

        HashMap<String, String> map = new HashMap<>();
        // Keys are sent exactly as spelled here, and a null id is put in as-is when its picker was
        // never used.
        map.put("xueke_id", subject_id);
        map.put("greade_id", grade_id);
        map.put("level_name", level_name);
        map.put("invite_teacher_code", invite_teacher_code);
        map.put("teacher_detail", teacher_detail);


        // The map passes through ObjectUtils.sortMapByKey before the call; onSuccess toasts and
        // closes the screen, onFail shows the exception message, and onCompleted does nothing.
        BasicsApiEngine.getInstance().getApiService().certificate(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        showToast("保存成功");
                        finish();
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

    @Override
    public void loadGradeListSuccess(GradeData gradeData) {
        GradeData d=new GradeData();
        final List<GradeBean> nianji_list= new ArrayList<>();
        GradeBean bean1=new GradeBean();
        bean1.setId("1");
        bean1.setName("一年级");
        GradeBean bean2=new GradeBean();
        bean2.setId("2");
        bean2.setName("二年级");

        GradeBean bean3=new GradeBean();
        bean3.setId("3");
        bean3.setName("三年级");

        GradeBean bean4=new GradeBean();
        bean4.setId("4");
        bean4.setName("四年级");

        GradeBean bean5=new GradeBean();
        bean5.setId("5");
        bean5.setName("五年级");

        GradeBean bean6=new GradeBean();
        bean6.setId("6");
        bean6.setName("六年级");

        GradeBean bean7=new GradeBean();
        bean7.setId("7");
        bean7.setName("七年级");

        GradeBean bean8=new GradeBean();
        bean8.setId("8");
        bean8.setName("八年级");

        GradeBean bean9=new GradeBean();
        bean9.setId("9");
        bean9.setName("九年级");

        GradeBean bean10=new GradeBean();
        bean10.setId("10");
        bean10.setName("高一");

        GradeBean bean11=new GradeBean();
        bean11.setId("11");
        bean11.setName("高二");

        GradeBean bean12=new GradeBean();
        bean12.setId("12");
        bean12.setName("高三");

        nianji_list.add(bean1);
        nianji_list.add(bean2);
        nianji_list.add(bean3);
        nianji_list.add(bean4);
        nianji_list.add(bean5);
        nianji_list.add(bean6);
        nianji_list.add(bean7);
        nianji_list.add(bean8);
        nianji_list.add(bean9);
        nianji_list.add(bean10);
        nianji_list.add(bean11);
        nianji_list.add(bean12);
        // Names are copied in list order, so a dialog index maps to both gradeArr and nianji_list;
        // for example, tapping index 9 shows the tenth name and sets grade_id to "10".
        gradeArr=new String[nianji_list.size()];
        for(int i=0;i<nianji_list.size();i++){
            gradeArr[i]= nianji_list.get(i).getName();
        }
        // The 0 marks the first item as checked on open, but grade_id is set only in the click
        // handler, so opening and dismissing the dialog leaves it unchanged.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setSingleChoiceItems(
                          gradeArr, 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,final int which) {
                                certificate_grade.setText(gradeArr[which]);
                                grade_id=nianji_list.get(which).getId();
                                dialog.dismiss();
                            }
                        }
                ).create();
        dialog.show();
    }

    @Override
    public void loadSubjectListSuccess(SubjectData subjectData) {
        // Expects a non-null subjectData with a non-null list; the tapped index addresses
        // sujectArr and mSubjectList in parallel, just as in the grade picker.
        mSubjectList = subjectData.getList();
        sujectArr=new String[mSubjectList.size()];
        for(int i=0;i<mSubjectList.size();i++){
            sujectArr[i]=mSubjectList.get(i).getName();
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setSingleChoiceItems(
                        sujectArr, 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int i) {
                                certificate_subject.setText(sujectArr[i]);
                                subject_id=mSubjectList.get(i).getId();
                                dialog.dismiss();
                            }
                        }
                ).create();
        dialog.show();
    }

    @Override
    public void centifySuccess() {
        // Shows the custom confirmation dialog rather than closing the screen.
        customDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        // The loading and error callbacks just forward to the base activity's helpers.
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    /**
     * Builds a centred dialog sized from the screen: 75% of the screen width, with content at
     * least 23% of the screen height. On a 1080×1920 screen that gives 810 px wide and a minimum
     * height of 441 px (1920 × 0.23 = 441.6, truncated by the int cast). Tapping outside the
     * dialog or on the confirm view dismisses it.
     */
    private void customDialog() {
        final Dialog dialog = new Dialog(this, R.style.main_NormalDialogStyle);
        View view = View.inflate(this, R.layout.main_dialog_normal, null);
        TextView confirmView =view.findViewById(R.id.confirm);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        // The window's layout params are edited and then applied back with setAttributes, which is
        // what makes the new size and gravity take effect.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
