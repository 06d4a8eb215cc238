/*
 * Sends an SMS code and resets a password. The model adds nothing to BaseModel, and
 * ProfileContranct's model extends it. The presenter's reset call takes the phone, code, password
 * and confirmation, and the view's updatePswSuccess receives the phone and password.
 */
package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

public interface UpdatePswContract {
    interface UpdatePswModel extends BaseModel{
    }
    interface UpdatePswView extends BaseView {
        //验证码发送成功
        void getSmsCodeSuccess(String phone);
        void updatePswSuccess(String phone, String password);

    }
    abstract class UpdatePswPresenter extends BasePreaenter<UpdatePswView,UpdatePswModel>{
        public abstract void senSmsCode(String phone);
        public abstract void updatePswSuccess(String phone, String code, String password, String confirmPswd);

    }
}
