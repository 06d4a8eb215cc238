/*
 * Fetches one page of purchased courses. The page as a string and a fixed page_count of "10" go
 * into a map, which passes through ObjectUtils.sortMapByKey to buyCourseList and is composed with
 * RxSchedulers.switchThread() to give Result<MyCourseData>.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.MyCourseData;
import ly.khxxpt.com.module_basic.mvp.contract.MyCourseContract;

import rx.Observable;

public class MyCourseModel implements MyCourseContract.MyCourseModel {

    @Override
    public Observable<Result<MyCourseData>> getMyBuyCourse(int page) {
        Map<String ,String> map=new HashMap<>();

        // Page 4 is sent as "4"; zero or negative pages are passed on without any check.
        map.put("page", page+"");
        map.put("page_count","10");

        return BasicsApiEngine
                .getInstance()
                .getApiService()
                .buyCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<MyCourseData>>switchThread());
    }
}
