/*
 * Drives the registration screen. sendSmsCode validates a phone number and asks RegistModel for a
 * code of type "register". regist validates the form fields and posts them to the API service.
 * getGradleInfo loads a grade list for a selection dialog and keeps it in gradleList for later
 * calls. A failed validation shows a string resource and returns before any request or loading
 * view. Server replies are routed to mView through BaseObserver callbacks.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.bean.GradeBean;
import ly.khxxpt.com.module_basic.bean.RegistBean;
import ly.khxxpt.com.module_basic.bean.StudentGradeData;
import ly.khxxpt.com.module_basic.mvp.contract.RegistContract;
import ly.khxxpt.com.module_basic.mvp.model.RegistModel;

public class RegistPresenter extends RegistContract.RegistPresenter{

    /**
     * Grade list cache, used exactly as in ProfilePresenter. It is null until the first successful
     * fetch, and an empty list triggers a refetch on the next call.
     */
    private List<GradeBean> gradleList;
    public RegistPresenter(RegistContract.RegistView view){
        this.mView=view;
        this.mModel=new RegistModel();
    }

    @Override
    public void sendSmsCode(String phone){
        // Checks run in order: empty phone, then phone format, then connectivity. The first
        // failure shows its message and stops.
        if (phone==null||phone.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_error));
            return;
        }
        // Only sendSmsCode checks connectivity up front; regist relies on the request's own
        // failure path.
        if (!NetUtil.isConnected(Utils.getContext())){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_network_no));
            return;
        }
        // The SMS type string "register" is fixed here. The observable comes from mModel rather
        // than straight from BasicsApiEngine.
        addSubscribe(mModel.sendSmsCode(phone,"register")
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A null body is reported with the generic try-later string rather than
                        // treated as success.
                        if (baseBean==null){
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }else {
                            // Only status 200 means the code was sent. Any other status shows the
                            // server's msg text.
                            if (baseBean.getStatus()==200){
                                //获取成功
                                mView.getCodeSuccess();

                            }else {
                                mView.showErrorMsg(baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // For error code 501 the exception's own message is shown. Every other
                        // code is replaced by the generic try-later string.
                        if (e.getErrorCode()==501){
                            mView.showErrorMsg(e.getMessage());
                        }else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * 注册
     */
    @Override
    public void regist(String phone, String smsCode, String name, String password,String inviteCodeInput, String type) {
        // Fields are checked in this order: empty phone, phone format, name, SMS code, password.
        // Only the first failing check's message is shown.
        if (phone==null||phone.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_error));
            return;
        }
        if (name==null||name.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_name_null));
            return;
        }
        if (smsCode==null||smsCode.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
            return;
        }
        if (password==null||password.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_pwd_null));
            return;
        }
        // The invite code is optional. Null becomes an empty string, so the request always carries
        // an invite_code entry.
        if (inviteCodeInput==null||inviteCodeInput.equals("")){
            inviteCodeInput="";
        }

        mView.showLoadView(Utils.getContext().getResources().getString(R.string.main_registering));
        // Six fields are collected here. sortMapByKey orders them by key before sending, which
        // would give code, invite_code, name, password, phone, type if it sorts ascending.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("phone",phone);
        stringHashMap.put("name",name);
        stringHashMap.put("password",password);
        stringHashMap.put("code",smsCode);
        stringHashMap.put("type",type);
        stringHashMap.put("invite_code", inviteCodeInput);
        BasicsApiEngine.getInstance().getApiService().registUser(ObjectUtils.sortMapByKey(stringHashMap))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<RegistBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<RegistBean> registBean) {
                        mView.closeLoadView();
                        // The success text goes through showErrorMsg, the only message method this
                        // presenter uses.
                        mView.showErrorMsg("注册成功");
                        registBean.getData().getUser_info().getToken();
                        // After a successful registration, all stored user info is cleared through
                        // UserInfoUtils.
                        UserInfoUtils.getInstance().clearAllInfo();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Same flow as in ProfilePresenter: a non-empty cache opens the dialog directly, otherwise the
     * list is fetched, cached, then shown.
     */
    @Override
    public void getGradleInfo() {
        if (gradleList!=null&&gradleList.size()>0){
            showGradleSelectView();
        }else {
            addSubscribe(BasicsApiEngine.getInstance().getApiService().getGradleInfo()
                    .compose(RxSchedulers.switchThread())
                    .subscribe(new BaseObserver<Result<StudentGradeData>>(Utils.getContext()) {
                        @Override
                        public void onSuccess(Result<StudentGradeData> result) {
                            // The server's list overwrites the cache before the dialog opens.
                            gradleList = result.getData().getData();
                            showGradleSelectView();
                        }

                        @Override
                        public void onFail(ApiException e) {
                            mView.closeLoadView();
                            mView.showErrorMsg(e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }));
        }
    }

    /**
     * 显示选择年级dialog
     */
    private void showGradleSelectView(){
        // Opens the dialog with whatever gradleList currently holds.
        mView.showGradleSelectDialog(gradleList);
    }
}
