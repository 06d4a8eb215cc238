/*
 * Loads one page of a list filtered by fenyuan_id. The id, the page number and a fixed page size
 * go into a map, which passes through ObjectUtils.sortMapByKey to getFenYuanList and is composed
 * with RxSchedulers.switchThread().
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.CourseListBean;
import ly.khxxpt.com.module_basic.mvp.contract.FenYuanListContranct;

import rx.Observable;

public class FenYuanListModel implements FenYuanListContranct.FenYuanListModel{
    @Override
    public Observable<Result<CourseListBean>> getFenYuanList(String fenyuan_id,int page) {

        Map<String ,String> map=new HashMap<>();
        map.put("fenyuan_id",fenyuan_id);
        // The int page becomes its decimal string, so page 2 is sent as "2"; page_count stays "10"
        // on every call.
        map.put("page", page+"");
        map.put("page_count","10");

        return BasicsApiEngine
                .getInstance()
                .getApiService()
                .getFenYuanList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<CourseListBean>>switchThread());
    }
}
