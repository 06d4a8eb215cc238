/*
 * Pages through quality courses by calling getQualityCourse with the page and a fixed page_count
 * of 10, after passing the map through ObjectUtils.sortMapByKey. The Observable is composed with
 * RxSchedulers.switchThread().
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.QualityCourseBean;
import ly.khxxpt.com.module_basic.mvp.contract.QualityCourseListContranct;

import rx.Observable;

public class QualityCourseListModel implements QualityCourseListContranct.QualityCourseListModel {
    @Override
    public Observable<QualityCourseBean> QualityCourseList(int page) {
        Map<String ,String> map=new HashMap<>();
        map.put("page", page+"");
        map.put("page_count","10");

        return BasicsApiEngine
                .getInstance()
                .getApiService()
                .getQualityCourse(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<QualityCourseBean>switchThread());
    }
}
