/*
 * Loads one page of the classes returned by loadMyJoinClasses. The page and a fixed page_count of
 * 10 go into a map, which passes through ObjectUtils.sortMapByKey and is composed with
 * RxSchedulers.switchThread() into Result<MyselfClassesData>.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.MyselfClassesData;
import ly.khxxpt.com.module_basic.mvp.contract.MyselfClassesContract;

import rx.Observable;

public class MyselfClassesModel implements MyselfClassesContract.MyselfClassesModel {

    @Override
    public Observable<Result<MyselfClassesData>> getMyClassData(int page) {
        Map<String ,String> map=new HashMap<>();
        // Page 1 becomes "1"; page_count never varies, so the page size is set here and not by
        // callers.
        map.put("page", page+"");
        map.put("page_count","10");

        return BasicsApiEngine
                .getInstance()
                .getApiService()
                .loadMyJoinClasses(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<MyselfClassesData>>switchThread());
    }
}
