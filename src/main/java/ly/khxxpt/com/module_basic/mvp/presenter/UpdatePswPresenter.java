/*
 * Resets a user's password in two steps, reporting every outcome back to the view. senSmsCode asks
 * the server for a verification code, and updatePswSuccess submits that code with the new password
 * entered twice; both send the type backPwd. Each method checks its input locally first, stops at
 * the first failed check and shows one error. Only then does it send a key-sorted parameter map
 * through BasicsApiEngine, using RxSchedulers.switchThread and a BaseObserver, whose callbacks
 * treat a status of 200 as success and anything else as an error message.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.mvp.contract.UpdatePswContract;
import ly.khxxpt.com.module_basic.mvp.model.UpdatePswModel;

public class UpdatePswPresenter extends UpdatePswContract.UpdatePswPresenter {

    /**
     * mView and mModel are not declared here, so they are inherited from the contract's presenter
     * base; the observer callbacks below read mView.
     */
    public UpdatePswPresenter(UpdatePswContract.UpdatePswView mView) {
        this.mView = mView;
        mModel = new UpdatePswModel();
    }

    @Override
    public void senSmsCode(String phone) {
        // Only null is rejected here; an empty string is not caught and is left to
        // PhoneUtils.isMobileNO to judge.
        if (phone == null) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_error));
            return;
        }
        // Connectivity is checked after the number, so a malformed number is reported even when
        // offline, and no request is made without a connection.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_network_no));
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("type","backPwd");
        // The key-sorted copy, not the original map, is what reaches the API call; here that means
        // phone before type.
        Map<String,String> MapCode = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance().getApiService()
                .getSmSCodeUrl(MapCode)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // A null body gets the generic try-later text, only status 200 counts as
                        // success, and for any other status the server's msg is shown as it is.
                        if (bean==null){
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        } else if (bean.getStatus()==200){
                            mView.getSmsCodeSuccess(bean.getMsg());
                        }else {
                            mView.showErrorMsg(bean.getMsg());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // For error code 501 the exception's own message is shown; every other
                        // code gets the generic try-later string.
                        if(e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void updatePswSuccess(String phone, String smsCode, String firstPsw, String nextPsw) {
        // Checks run in a fixed order (phone, SMS code, both passwords present, passwords equal)
        // and return at the first failure, so each attempt shows exactly one message.
        if (phone == null || phone.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)) {
            mView.showErrorMsg(Utils.getContext().getString(R.string.main_phone_error));
            return;
        }
        if (smsCode == null || smsCode.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
            return;
        }
        if (firstPsw == null || firstPsw.equals("") || nextPsw == null || nextPsw.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_pwd_null));
            return;
        }
        // The comparison is exact, case and whitespace included; for example "abc" and "abc "
        // count as different.
        if (!firstPsw.equals(nextPsw)) {
            mView.showErrorMsg("两次输入密码不一致！");
            return;
        }
        // This loading view is closed in both onSuccess and onFail; the validation failures above
        // return before it is shown, so they need no close.
        mView.showLoadView("修改中...");
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("sms_code",smsCode);
        map.put("new_password1",firstPsw);
        map.put("new_password2",nextPsw);
        map.put("type","backPwd");
        // Both password fields are sent, together with the same backPwd type as senSmsCode, and
        // the key-sorted map goes to updatePswUrl.
        Map<String,String> MapCode = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance().getApiService()
                .updatePswUrl(MapCode)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Closing first dismisses the loading view whatever status the response
                        // carries.
                        mView.closeLoadView();
                        if (bean==null){
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        } else if (bean.getStatus()==200){
                            // The phone number from the method arguments is handed back to the
                            // view along with the success text.
                            mView.updatePswSuccess(phone,"修改成功");
                        }else {
                            mView.showErrorMsg(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        if(e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
