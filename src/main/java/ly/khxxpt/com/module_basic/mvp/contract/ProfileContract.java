package ly.khxxpt.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

public interface ProfileContract {
    /**
     * Declares no methods. Both presenters below use it as their model type.
     */
    interface ProfileModel extends BaseModel{

    }
    interface UpdatePhoneView extends BaseView {
        //send code success
        void  getSmsCodeSuccess(String newPhone );
        void setNewPhoneSuccess(String newPhone );

    }
    abstract class UpdatePhonePresenter extends BasePreaenter<UpdatePhoneView,ProfileModel>{
        public abstract void sendSmsCode(String newPhone );
        /**
         * Only this call takes accessToken. sendSmsCode needs just the new phone number, which
         * both success callbacks receive back.
         */
        public abstract void updatePhone(String smsCode, String newPhone, String accessToken );

    }

    interface UpdateNickView extends BaseView {
        //nickname success
        void  updateNickSuccess(String nickname );


    }
    abstract class UpdateNickPresenter extends BasePreaenter<UpdateNickView,ProfileModel>{
        public abstract void updateNick(String nickname );


    }
}
