/*
 * Changes the account's phone number in two steps. sendSmsCode asks the API service for a code for
 * a phone with type "backPwd". updatePhone then submits the phone with a new and an old code. Both
 * steps use the same reply rules: null body means try later, status 200 means success, other
 * statuses show the server's msg, and only failure code 501 keeps its own message.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.mvp.contract.ProfileContract;
import ly.khxxpt.com.module_basic.mvp.model.ProfileModel;

public class UpdatePhonePresenter extends ProfileContract.UpdatePhonePresenter{

    public UpdatePhonePresenter(ProfileContract.UpdatePhoneView view){
        this.mView=view;
        this.mModel=new ProfileModel();
    }
    @Override
    public void sendSmsCode(String phone) {
        // Only emptiness is checked here; unlike RegistPresenter there is no format or
        // connectivity check.
        if (phone==null||phone.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The code type sent is "backPwd", not "register".
        map.put("type", "backPwd");
        Map<String, String> params = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance().getApiService().getSmSCodeUrl(params)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean==null){
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }else {
                            // Status 200 hands the server's msg to getSmsCodeSuccess; other
                            // statuses show it as an error.
                            if (baseBean.getStatus()==200){
                                mView.getSmsCodeSuccess(baseBean.getMsg());
                            }else {
                                mView.showErrorMsg(baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Code 501 shows the exception message, and every other failure shows the
                        // generic try-later string.
                        if (e.getErrorCode()==501){
                            mView.showErrorMsg(e.getMessage());
                        }else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void updatePhone(String phone, String code,String codeOld) {

        // Only the new code is validated. phone and codeOld go into the map as given, and HashMap
        // accepts null values.
        if (code==null||code.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Keys are phone, new_code and old_code, ordered by sortMapByKey before sending.
        map.put("phone", phone);
        map.put("new_code", code);
        map.put("old_code", codeOld);
        Map<String, String> params = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance().getApiService().updatePhoneUrl(params)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The loading view is closed before the reply is inspected, whatever the
                        // outcome.
                        mView.closeLoadView();
                        if (baseBean==null){
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }else {
                            if (baseBean.getStatus()==200){
                                // Status 200 passes the server's msg to setNewPhoneSuccess.
                                mView.setNewPhoneSuccess(baseBean.getMsg());
                            }else {
                                mView.showErrorMsg(baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        // On failure, code 501 keeps its message and any other code falls back to
                        // the try-later string.
                        if (e.getErrorCode()==501){
                            mView.showErrorMsg(e.getMessage());
                        }else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }
}
