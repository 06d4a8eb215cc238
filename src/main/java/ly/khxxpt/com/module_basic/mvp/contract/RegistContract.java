/*
 * Drives registration. The presenter declares sendSmsCode, regist and getGradleInfo, and the model
 * declares SMS and registration requests returning Observables of BaseBean, with regist's body
 * typed as LoginBean. The view gets a grade list for a selection dialog, a code-sent signal, and a
 * LoginBean.UserBean with a string on registration.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

import java.util.List;

import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.bean.GradeBean;
import ly.khxxpt.com.module_basic.bean.LoginBean;

import rx.Observable;

public interface RegistContract {
    interface RegistModel extends BaseModel{

        /**
         * Takes a second argument, phoneCode, that the presenter's sendSmsCode lacks.
         */
        Observable<BaseBean> sendSmsCode(String cellphone, String phoneCode);
        Observable<BaseBean<LoginBean>>  regist(String phone,String code,String userName, String password, String recommendCode, String inviteCode);
    }
    interface RegistView extends BaseView {
        void showGradleSelectDialog(List<GradeBean> gradeBeens);
        //验证码发送成功
        void getCodeSuccess();

        void registSuccess(LoginBean.UserBean data, String s);

    }
    abstract class RegistPresenter extends BasePreaenter<RegistView,RegistModel>{
        public abstract void sendSmsCode(String phone);
        /**
         * Takes six strings, as the model's regist does, but the last two are named
         * inviteCodeInput and type rather than recommendCode and inviteCode.
         */
        public abstract void regist(String phone, String smsCode, String name, String password,String inviteCodeInput, String type);
        public abstract void getGradleInfo();


    }
}
