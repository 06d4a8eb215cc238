/*
 * Serves the teacher's task editor: saving a task, loading the teacher's class list, and loading
 * an existing task's info. Saving converts the AddTaskBean with ObjectUtils.objectToMapToken
 * instead of building a map by hand, and the isEdit flag picks between the edit and the create
 * endpoint. The other two calls use plain maps. Every result is composed with
 * RxSchedulers.switchThread.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.AddTaskBean;
import ly.khxxpt.com.module_task.bean.AddTeacherTaskClassBean;
import ly.khxxpt.com.module_task.bean.TaskinfoClassBean;
import ly.khxxpt.com.module_task.mvp.contranct.TeacherAddTaskContranct;

import rx.Observable;

/**
 * 教师添加任务modle
 */
public class TeacherAddTaskModel implements TeacherAddTaskContranct.TeacherAddTaskModel {

    /**
     * When isEdit is true the converted body goes to editTeacherAddTask, and when it is false it
     * goes to teacherAddTask. Both endpoints receive the same converted map built from the bean.
     */
    @Override
    public Observable<Result> addTask(AddTaskBean body, boolean isEdit) {
        if (isEdit) {
            return TaskApiEngine.getInstance().getApiService().editTeacherAddTask(ObjectUtils.objectToMapToken(body))
                    .compose(RxSchedulers.switchThread());
        } else {
            return TaskApiEngine.getInstance().getApiService().teacherAddTask(ObjectUtils.objectToMapToken(body))
                    .compose(RxSchedulers.switchThread());

        }
    }

    /**
     * 获取教师班级列表
     *
     * @return
     */
    @Override
    public Observable<Result<AddTeacherTaskClassBean>> getAddClassList() {
        // The class-list request sends an empty map straight to getAddTaskClassList without
        // passing it through ObjectUtils.sortMapByKey.
        Map<String, String> map = new HashMap<>();
        return TaskApiEngine.getInstance().getApiService().getAddTaskClassList(map)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * 获取任务基本信息
     *
     * @param taskId
     * @return
     */
    @Override
    public Observable<Result<TaskinfoClassBean>> getTaskInfoClas(String taskId) {
        Map<String, String> map = new HashMap<>();
        // Only task_id is sent here, with no paging keys.
        map.put("task_id", taskId);
        return TaskApiEngine.getInstance().getApiService().getTaskInfoSelectClass(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
