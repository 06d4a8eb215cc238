/*
 * Renames the user. updateNick rejects an empty name, shows a loading view, posts the name under
 * nick_name, and closes the loading view in both callbacks. On status 200 it tells the view and
 * also writes the new name into the locally stored login info, so later local reads see it.
 */
package ly.khxxpt.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.mvp.contract.ProfileContract;
import ly.khxxpt.com.module_basic.mvp.model.ProfileModel;

public class UpdateNickPresenter extends ProfileContract.UpdateNickPresenter{

    public UpdateNickPresenter(ProfileContract.UpdateNickView view){
        this.mView=view;
        this.mModel=new ProfileModel();
    }
    @Override
    public void updateNick(String newName) {

        // An empty or null name stops here with a message; no loading view or request is started.
        if (newName==null||newName.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_nick_null));
            return;
        }
        mView.showLoadView(Utils.getContext().getResources().getString(R.string.main_updating));
        Map<String, String> map = new HashMap<>();
        map.put("nick_name", newName);
        // The single-entry map is passed through sortMapByKey like every other request body in
        // these presenters.
        Map<String, String> params = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance().getApiService().updateNickUrl(params)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        mView.closeLoadView();
                        // A null body is treated as failure with the try-later string.
                        if (baseBean==null){
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }else {
                            // Only status 200 counts as success. Any other status shows the
                            // server's msg.
                            if (baseBean.getStatus()==200){
                                mView.updateNickSuccess(baseBean.getMsg());
                                // The stored login record is read, given newName, and saved back.
                                // newName is captured by this anonymous observer, so it must stay
                                // effectively final in the method.
                                UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                                userLoginInfo.setUserN(newName);
                                UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
                            }else {
                                mView.showErrorMsg(baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        // Error code 501 shows the exception's message; any other code shows the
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
}
