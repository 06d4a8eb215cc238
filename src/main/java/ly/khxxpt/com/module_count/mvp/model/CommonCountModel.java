/*
 * Builds the class statistics request for a task and returns it as an Observable. When type is "0"
 * it sends task_id and course_id to the common question parse endpoint; for any other type it
 * sends the same id as paper_id to the test question endpoint. In both branches the map goes
 * through ObjectUtils.sortMapByKey, and the stream is composed with RxSchedulers.switchThread.
 */
package ly.khxxpt.com.module_count.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_count.api.CountApiEngine;
import ly.khxxpt.com.module_count.bean.CommonCountBean;
import ly.khxxpt.com.module_count.mvp.contranct.CommonCountContranct;

import rx.Observable;

public class CommonCountModel implements CommonCountContranct.CommonCountModel {
    @Override
    public Observable<Result<CommonCountBean>> getCommonCount(String taskId, String courseId, String type) {
        // A null type throws NullPointerException here. Every value other than "0" takes the test
        // branch.
        if (type.equals("0")) {
            Map<String, String> map = new HashMap<>();
            map.put("task_id", taskId);
            map.put("course_id", courseId);
            return CountApiEngine.getInstance().getApiService().getCommonQuestionParseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread());
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("task_id", taskId);
            // In this branch courseId carries a paper id, so callers pass the paper id under that
            // name.
            map.put("paper_id", courseId);
            return CountApiEngine.getInstance().getApiService().getTestQuestionParseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread());
        }
    }
}
