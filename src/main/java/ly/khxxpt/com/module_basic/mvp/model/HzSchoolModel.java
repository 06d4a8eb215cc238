/*
 * Requests one page of school entries as Result<SubBannerBean>. The page and a fixed page_count of
 * 10 go into a map, which passes through ObjectUtils.sortMapByKey to getSchool and is composed
 * with RxSchedulers.switchThread().
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.SubBannerBean;
import ly.khxxpt.com.module_basic.mvp.contract.HzSchoolContranct;

import rx.Observable;

public class HzSchoolModel implements HzSchoolContranct.HzSchoolModel {
    @Override
    public Observable<Result<SubBannerBean>> getSchool(int page) {
        Map<String ,String> map=new HashMap<>();
        // Concatenation turns the integer into a string, so page 1 is sent as "1".
        map.put("page", page+"");
        map.put("page_count","10");

        return BasicsApiEngine
                .getInstance()
                .getApiService()
                .getSchool(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<SubBannerBean>>switchThread());
    }
}
