/*
 * Covers captcha and login. LoginModel.login is void and takes a Context, account and password.
 * The presenter's login also takes a captcha and a school id, and getCaptcha's result reaches the
 * view as a URL string through successCaptcha.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import android.content.Context;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

import ly.khxxpt.com.module_basic.bean.LoginBean;

public interface LoginContract {
    interface LoginModel extends BaseModel{
        void login(Context context, String account, String password);
    }
    interface LoginView extends BaseView{
        // method call successful
        void  successCaptcha(String url);
        void loginSuccess(LoginBean.UserBean data);
        /**
         * This and gotoCertificating take no arguments, unlike loginSuccess, which receives a
         * LoginBean.UserBean.
         */
        void gotoCertificate();
        void gotoCertificating();
    }
    abstract class LoginPresenter extends BasePreaenter<LoginView,LoginModel>{
        public abstract void getCaptcha();
        public abstract void login(Context context, String account, String password, String captcha, String schoolId);
    }
}
