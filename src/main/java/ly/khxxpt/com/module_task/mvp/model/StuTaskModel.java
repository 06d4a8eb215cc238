/*
 * Requests a page of the student's tasks. The page and page size arrive as strings and are
 * forwarded unchanged through a sorted map to the task API service, with RxSchedulers.switchThread
 * applied.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.StuTaskBean;
import ly.khxxpt.com.module_task.mvp.contranct.StuTaskContranct;

import rx.Observable;

public class StuTaskModel implements StuTaskContranct.StuTaskModel {
    /**
     * 获取任务列表
     *
     * @param page
     * @param pageCount
     * @return
     */
    @Override
    public Observable<Result<StuTaskBean>> getStuTaskList(String page, String pageCount) {
        Map<String, String> map = new HashMap<>();
        // Both values are put as given, so the caller decides the page size. Other models here fix
        // page_count at 10.
        map.put("page", page);
        map.put("page_count", pageCount);
        return TaskApiEngine.getInstance().getApiService().getStuTaskList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
