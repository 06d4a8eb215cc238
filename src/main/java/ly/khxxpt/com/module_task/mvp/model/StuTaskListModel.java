/*
 * Fetches one page of a task's details for the student side, ten entries per page. The request
 * goes to the task API service with a sorted map, and RxSchedulers.switchThread is applied.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.StuTaskListBean;
import ly.khxxpt.com.module_task.mvp.contranct.StuTaskListContranct;

import rx.Observable;

public class StuTaskListModel implements StuTaskListContranct.StuTaskListModel {
    /**
     * 获取任务列表
     *
     * @param taskId
     * @param page
     * @return
     */
    @Override
    public Observable<Result<StuTaskListBean>> getStuTaskInfoList(String taskId, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("page_count", "10");
        // Concatenating with an empty string turns a null taskId into the literal text "null"
        // instead of a null value. The other models put their ids directly.
        map.put("task_id", taskId + "");
        return TaskApiEngine.getInstance().getApiService().getStuTaskInfoList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

}
