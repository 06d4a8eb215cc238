/*
 * Lists the courses already attached to a task, ten per page, and detaches a single course from
 * it. Both methods build a string map, pass it through ObjectUtils.sortMapByKey to the task API
 * service and compose the Observable with RxSchedulers.switchThread.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.CourseListBean;
import ly.khxxpt.com.module_task.mvp.contranct.SelectCourseListContranct;

import rx.Observable;

public class SelectCourseListModel implements SelectCourseListContranct.SelectCourseListModel {
    /**
     * 获取已经选择微课
     *
     * @param task_id
     * @param page
     * @return
     */
    @Override
    public Observable<Result<CourseListBean>> getSelectCourseList(String task_id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        // The page number becomes a string by concatenation, so 3 becomes "3". page_count is fixed
        // at 10.
        map.put("page", page + "");
        map.put("page_count", "10");
        return TaskApiEngine.getInstance().getApiService().getSelectCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    /**
     * 删除已经选择的微课
     *
     * @param task_id
     * @param course_id
     * @return
     */
    @Override
    public Observable<Result> delectSelectCourse(String task_id, String course_id) {
        // Removal sends one id under course_ids, as the add and delete calls in ChoseCourseModel do.
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        map.put("course_ids", course_id);
        // Calls delectSelectCourse, a different service method from the uswerDelectTask call in
        // ChoseCourseModel, even though both maps carry the same two keys.
        return TaskApiEngine.getInstance().getApiService().delectSelectCourse(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

}
