/*
 * Supplies the grade-list, subject-list and certificate-submission calls for CertificateContract.
 * Each method fills a fresh HashMap with request parameters and runs it through
 * ObjectUtils.sortMapByKey. It then hands the returned map to the matching BasicsApiEngine service
 * method and composes the result with RxSchedulers.switchThread(). No fields are kept, so calls
 * share no state and may come in any order.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.mvp.contract.CertificateContract;

import rx.Observable;

public class CertificateModel implements CertificateContract.CertificateModel{

    @Override
    public Observable<BaseBean> loadGradeList() {
        Map<String, String> hashMap = new HashMap<>();

        hashMap.put("phone", "13000000000");

        Map<String, String> sortMapByKey = ObjectUtils.sortMapByKey(hashMap);

        // The service receives the map that sortMapByKey returns, not the original; all three
        // methods follow this pattern.
        return BasicsApiEngine.getInstance()
                .getApiService()
                .loadGradeList(sortMapByKey)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseBean> loadSubjectList() {
        Map<String, String> hashMap = new HashMap<>();

        hashMap.put("phone", "13000000000");

        Map<String, String> sortMapByKey = ObjectUtils.sortMapByKey(hashMap);

        return BasicsApiEngine.getInstance()
                .getApiService()
                .loadSubjectList(sortMapByKey)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseBean> onCertificate(String xuekeId, String gradleId, String baoshiLevel, String inviteCode, String certiFileName) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("xueke_id", xuekeId);
        hashMap.put("greade_id", gradleId);
        hashMap.put("level_name", baoshiLevel);
        hashMap.put("invite_teacher_code", inviteCode);
        hashMap.put("teacher_detail", certiFileName);

        Map<String, String> sortMapByKey = ObjectUtils.sortMapByKey(hashMap);
        return BasicsApiEngine.getInstance()
                .getApiService()
                .certificate(sortMapByKey)
                .compose(RxSchedulers.switchThread());
    }
}
