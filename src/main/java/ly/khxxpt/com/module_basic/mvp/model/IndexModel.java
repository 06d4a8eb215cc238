/*
 * Provides three independent loads for IndexContranct. Index data and quality courses are
 * requested with an empty parameter map that still goes through ObjectUtils.sortMapByKey, while
 * grade info is requested with no map at all. Each returned Observable is composed with
 * RxSchedulers.switchThread(). The class holds no state, so the three calls can run in any order.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.IndexBean;
import ly.khxxpt.com.module_basic.bean.QualityCourseBean;
import ly.khxxpt.com.module_basic.bean.StudentGradeData;
import ly.khxxpt.com.module_basic.mvp.contract.IndexContranct;

import rx.Observable;

public class IndexModel implements IndexContranct.IndexModel {
    @Override
    public Observable<Result<IndexBean>> getIndexData() {
        HashMap<String, String> hashMap = new HashMap<>();

        // No parameters are added, so the service gets whatever sortMapByKey returns for an empty
        // map.
        Map<String, String> sortMapByKey = ObjectUtils.sortMapByKey(hashMap);
        return BasicsApiEngine.getInstance()
                .getApiService()
                .getIndex(sortMapByKey)
                .compose(RxSchedulers.<Result<IndexBean>>switchThread());
    }

    @Override
    public Observable<QualityCourseBean> getQualituyCourse() {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> sortMapByKey = ObjectUtils.sortMapByKey(hashMap);
            // QualityCourseListModel calls the same getQualityCourse endpoint with page and
            // page_count; this call sends neither.
            return BasicsApiEngine.getInstance()
                    .getApiService()
                    .getQualityCourse(sortMapByKey)
                    .compose(RxSchedulers.<QualityCourseBean>switchThread());

    }

    @Override
    public Observable<Result<StudentGradeData>> getGradleInfo() {
            return BasicsApiEngine.getInstance()
                    .getApiService()
                    .getGradleInfo()
                    .compose(RxSchedulers.<Result<StudentGradeData>>switchThread());
    }
}
