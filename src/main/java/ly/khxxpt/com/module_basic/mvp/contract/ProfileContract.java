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
         * Takes the new phone number, the code sent to it and the code sent to the old number.
         * sendSmsCode needs just the new phone number.
         */
        public abstract void updatePhone(String phone, String code, String codeOld );

    }

    interface UpdateNickView extends BaseView {
        //nickname success
        void  updateNickSuccess(String nickname );


    }
    abstract class UpdateNickPresenter extends BasePreaenter<UpdateNickView,ProfileModel>{
        public abstract void updateNick(String nickname );


    }
}
