/*
 * Lists saved courses a page at a time and cancels one saved course by id. Both methods build a
 * fresh map and pass it through ObjectUtils.sortMapByKey to the matching service call. Both
 * compose the result with RxSchedulers.switchThread() and share no state.
 */
package ly.khxxpt.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.SaveCourseBean;
import ly.khxxpt.com.module_basic.mvp.contract.MySaveCourseContranct;

import rx.Observable;

public class MySaveCourseModel implements MySaveCourseContranct.MySaveCourseModel{
    @Override
    public Observable<Result<SaveCourseBean>> getSaveCourseList(int page) {

        Map<String ,String> map=new HashMap<>();
        // The page size is fixed at 10, and the page is sent as its decimal text.
        map.put("page", page+"");
        map.put("page_count","10");

        return BasicsApiEngine
                .getInstance()
                .getApiService()
                .getSaveCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<SaveCourseBean>>switchThread());
    }

    @Override
    public Observable<Result> cancelSaveCourse(String courseId) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("course_id", courseId);



        // The sorted map is built inline here rather than held in a local variable, with the same
        // effect.
        return BasicsApiEngine.getInstance().getApiService().CancelSaveCourse(ObjectUtils.sortMapByKey(hashMap))
                .compose(RxSchedulers.<Result>switchThread());
    }
}
