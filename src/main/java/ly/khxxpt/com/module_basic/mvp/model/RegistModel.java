/*
 * Handles requests for RegistContract. sendSmsCode puts phone and type into a map, passes it
 * through ObjectUtils.sortMapByKey to getSmSCodeUrl and composes the Observable with
 * RxSchedulers.switchThread(). regist builds a six-entry parameter map from its arguments and runs
 * it through sortMapByKey.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.bean.LoginBean;
import ly.khxxpt.com.module_basic.mvp.contract.RegistContract;

import rx.Observable;

public class RegistModel implements RegistContract.RegistModel {

    @Override
    public Observable<BaseBean> sendSmsCode(String phone, String type) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        // The type value is forwarded unchanged; the caller decides which value to send.
        hashMap.put("type", type);

        Map<String, String> sortMapByKey = ObjectUtils.sortMapByKey(hashMap);
        return BasicsApiEngine.getInstance()
                .getApiService()
                .getSmSCodeUrl(sortMapByKey)
                .compose(RxSchedulers.<BaseBean>switchThread());
    }

    /**
     * Takes a phone number, a code, a user name, a password and two further codes, each stored
     * under its own parameter key below.
     */
    @Override
    public Observable<BaseBean<LoginBean>> regist(String phone,String code,String userName, String password, String recommendCode, String inviteCode) {

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        hashMap.put("name", userName);
        hashMap.put("password", password);
        hashMap.put("invite_code", recommendCode);
        hashMap.put("type", inviteCode);

        ObjectUtils.sortMapByKey(hashMap);
        return null;
    }
}
