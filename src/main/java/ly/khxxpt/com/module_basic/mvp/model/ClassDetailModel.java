/*
 * Fetches class detail for one class id. The id goes into a single-entry map under class_id, which
 * passes through ObjectUtils.sortMapByKey to the getClassStAndTeList service call. The resulting
 * Observable of Result<ClassDetailBean> is composed with RxSchedulers.switchThread().
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.ClassDetailBean;
import ly.khxxpt.com.module_basic.mvp.contract.ClassDetailContract;

import rx.Observable;

public class ClassDetailModel implements ClassDetailContract.ClassDetailModel{

    @Override
    public Observable<Result<ClassDetailBean>> getClassDataData(String classId) {
        Map<String, String> hashMap = new HashMap<>();

        hashMap.put("class_id",classId);
        Map<String, String> sortMapByKey = ObjectUtils.sortMapByKey(hashMap);
        return BasicsApiEngine.getInstance()
                .getApiService()
                .getClassStAndTeList(sortMapByKey)
                .compose(RxSchedulers.<Result<ClassDetailBean>>switchThread());
    }
}
