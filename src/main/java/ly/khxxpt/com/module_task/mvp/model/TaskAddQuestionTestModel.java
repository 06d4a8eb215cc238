/*
 * Adds a paper to a task by sending task_id and a name value to the task API service through a
 * sorted map. It returns the Observable composed with switchThread.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.mvp.contranct.TaskAddQuestionTestContranct;

import rx.Observable;

public class TaskAddQuestionTestModel implements TaskAddQuestionTestContranct.TaskAddQuestionTestModel {
    /**
     * 添加试卷
     *
     * @param taskId
     * @param json
     * @return
     */
    @Override
    public Observable<Result> addTaskQuestionTest(String taskId, String json) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        // The json argument is stored under the key name, so whatever string the caller builds is
        // sent as the name field.
        map.put("name", json);
        return TaskApiEngine.getInstance().getApiService().addTaskQuestionTest(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
