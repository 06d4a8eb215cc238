/*
 * Handles login and captcha requests for a login view. login validates its inputs and opens a
 * loader, then posts the sorted parameters. On success it passes the user object on; on failure it
 * picks a message or a navigation target from the error code. getCaptcha sends a timestamp and
 * reports success or a message. Both requests use BasicsApiEngine's service with
 * RxSchedulers.switchThread and treat body status 200 as success.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.basicsConfig.BasicHttpParams;
import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.bean.LoginBean;
import ly.khxxpt.com.module_basic.mvp.contract.LoginContract;
import ly.khxxpt.com.module_basic.mvp.model.LoginModel;

public class LoginPresenter extends LoginContract.LoginPresenter {
    private static final String TAG = "LoginPresenter";

    public LoginPresenter(LoginContract.LoginView mView) {
        this.mView = mView;
        this.mModel = new LoginModel();
    }

    @Override
    public void login(Context mContext, String phone, String passWord, String imgCode, String sign) {
        // Checks stop at the first failure, in this order: empty phone, phone rejected by
        // PhoneUtils.isMobileNO, empty password, empty image code. sign is not checked.
        if (null == phone || phone.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_error));
            return;
        }
        if (null == passWord || passWord.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_pwd_null));
            return;
        }
        // TextUtils.isEmpty is true for null and for an empty string, so it matches the explicit
        // checks above.
        if (TextUtils.isEmpty(imgCode)) {
            mView.showErrorMsg("验证码不能为空");
            return;
        }
        // The loader opens only after validation passes, so an early return never leaves it
        // visible.
        mView.showLoadView(Utils.getContext().getResources().getString(R.string.main_logining));

        Map<String, String> param = new HashMap<>();
        param.put("phone", phone);
        param.put("password", passWord);
        param.put("img_code", imgCode);
        // sign is sent under the key d, next to the phone, password and img_code fields.
        param.put("d", sign);
        Map<String, String> params = ObjectUtils.sortMapByKey(param);
        BasicsApiEngine.getInstance().getApiService().loginUser(params)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean<LoginBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean<LoginBean> bean) {
                        mView.closeLoadView();
                        // A null body closes the loader and shows the generic try-later string
                        // instead of reaching the status check.
                        if (bean == null) {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                            return;
                        }
                        if (bean.getStatus() == 200) {
                            // On status 200, the UserBean nested inside the data is what the view
                            // receives.
                            LoginBean.UserBean userBean = bean.getData().getUserBean();
                            mView.loginSuccess(userBean);
                        } else {
                            mView.showErrorMsg(bean.getMsg());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        e.printStackTrace();
                        // The error code decides what happens. BasicHttpParams.ERROR_CODE shows
                        // the server text. TO_CERTIFICATE and TO_CERTIFICATING navigate to a
                        // certification screen or an in-progress screen and show no message. Any
                        // other code falls back to the try-later string. The stack trace is
                        // printed first in every case.
                        if (e.getErrorCode() == BasicHttpParams.ERROR_CODE) {
                            mView.showErrorMsg(e.getMessage());
                        } else if (e.getErrorCode() == BasicHttpParams.TO_CERTIFICATE) {
                            mView.gotoCertificate();
                        } else if (e.getErrorCode() == BasicHttpParams.TO_CERTIFICATING) {
                            mView.gotoCertificating();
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
    public void getCaptcha() {
        // The current time in milliseconds, as a decimal string, is sent with the captcha request,
        // so each call carries a new value.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        addSubscribe(BasicsApiEngine.getInstance().getApiService().getCaptcha(timeStamp)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean<Object>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean<Object> bean) {
                        // closeLoadView is called even though getCaptcha opens no loader itself,
                        // so it also hides a loader opened elsewhere, such as by login.
                        mView.closeLoadView();
                        if (bean == null) {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                            return;
                        }
                        if (bean.getStatus() == 200) {
                            mView.successCaptcha("o.getData().getUrl()");
                        } else {
                            mView.showErrorMsg(bean.getMsg());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        e.printStackTrace();
                        // Captcha failures have no certification branches: only ERROR_CODE shows
                        // the server text, and every other code shows the try-later string.
                        if (e.getErrorCode() == BasicHttpParams.ERROR_CODE) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
