/*
 * Backs the teacher's task list: it fetches a page of tasks, deletes a task, and publishes a task.
 * Each method builds a string map, passes it through ObjectUtils.sortMapByKey to the task API
 * service and composes the Observable with RxSchedulers.switchThread. Deleting and publishing take
 * only a task id and differ only in the service method they call.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.TeacherTaskListBean;
import ly.khxxpt.com.module_task.mvp.contranct.TeacherTaskListContranct;

import rx.Observable;

/**
 * 教师任务列表modle
 */
public class TeacherTaskListModel implements TeacherTaskListContranct.TeacherTaskListModel {

    /**
     * 任务列表
     *
     * @param page
     * @param pageCount
     * @return
     */
    @Override
    public Observable<Result<TeacherTaskListBean>> getTeacherTaskList(String page, String pageCount) {
        Map<String, String> map = new HashMap<>();
        // The page and page size arrive as strings and are put unchanged, for example "1" and
        // "10", so the caller controls paging.
        map.put("page", page);
        map.put("page_count", pageCount);
        return TaskApiEngine.getInstance().getApiService().getTeacherTaskList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    /**
     * 删除任务
     *
     * @param taskId
     * @return
     */
    @Override
    public Observable<Result> deleteTask(String taskId) {
        // Deleting needs only task_id. Nothing is checked here, so a null id still goes into the
        // HashMap.
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        return TaskApiEngine.getInstance().getApiService().deleteTask(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    /**
     * 发布任务
     *
     * @param taskId
     * @return
     */
    @Override
    public Observable<Result> postTask(String taskId) {
        // Publishing builds the same single-key map as deleteTask. Only the choice between
        // postTask and deleteTask decides which action the server performs.
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        return TaskApiEngine.getInstance().getApiService().postTask(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
