/*
 * Builds request maps for the course-picking screen and turns them into Observables from the task
 * API service. getChoseCourse fetches one page of courses that match several filter ids.
 * userAddOrDelectCourse attaches courses to a task or detaches them, through one of two endpoints.
 * Every map goes through ObjectUtils.sortMapByKey, and every Observable is composed with
 * RxSchedulers.switchThread, so callers receive streams they can subscribe to directly.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.ChoseListBean;
import ly.khxxpt.com.module_task.mvp.contranct.ChoseCourseContranct;

import rx.Observable;

public class ChoseCourseModel implements ChoseCourseContranct.ChoseCourseModel {
    /**
     * 获取微课列表
     */
    @Override
    public Observable<Result<ChoseListBean>> getChoseCourse(String xueduan, String xueke,
                                                            String nianji, String zhishidian,
                                                            int page, String courseType,
                                                            String isFree, String listType) {
        // HashMap keeps null values, so a null filter argument still goes into the map under its
        // key instead of being dropped.
        Map<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduan);
        map.put("xueke_id", xueke);
        map.put("nianji_id", nianji);
        map.put("knowledge_point_id", zhishidian);
        // The int page becomes its decimal string, so 2 becomes "2". The page size is fixed at 10
        // for every request.
        map.put("page", page + "");
        map.put("page_count", "10");
        map.put("course_type", courseType);
        map.put("is_free", isFree);
        map.put("list_type", listType);
        // Every request from this method carries the constant task value renwu next to the
        // filters.
        map.put("task", "renwu");
        return TaskApiEngine.getInstance().getApiService().userChoseCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    /**
     * 用户添加或删除任务中的微课程
     *
     * @param taskId
     * @param coureseIds
     * @return
     */
    @Override
    public Observable<Result> userAddOrDelectCourse(String taskId, String coureseIds, boolean isAdd) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("course_ids", coureseIds);
        // isAdd alone picks the endpoint: true calls uswerAddTask and false calls uswerDelectTask.
        // Both receive the same task_id and course_ids map.
        if (isAdd) {
            return TaskApiEngine.getInstance().getApiService().uswerAddTask(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.switchThread());
        } else {
            return TaskApiEngine.getInstance().getApiService().uswerDelectTask(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.switchThread());
        }
    }
}
