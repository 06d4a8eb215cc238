/*
 * Lists the papers attached to a task and removes one paper from it. Each method passes a sorted
 * parameter map to the task API service and composes the Observable with
 * RxSchedulers.switchThread.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.PaperListBean;
import ly.khxxpt.com.module_task.mvp.contranct.SelectQuestTestListContranct;

import rx.Observable;

public class SelectQuestTestListModel implements SelectQuestTestListContranct.SelectQuestTestListModel {

    /**
     * 获取已经选择试卷列表
     *
     * @param task_id
     * @param page
     * @return
     */
    @Override
    public Observable<Result<PaperListBean>> getQuestionTestList(String task_id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        // Unlike the other list calls in this package, this map has no page_count, so the page
        // size is left to the endpoint.
        map.put("page", page + "");
        return TaskApiEngine.getInstance().getApiService().getTaskQuestionList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    /**
     * 删除已经选择试卷
     *
     * @param task_id
     * @param paper_id
     * @return
     */
    @Override
    public Observable<Result> delectPaper(String task_id, String paper_id) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        // Both task_id and paper_id are put without checks, so a null in either one still goes
        // into the HashMap under its key.
        map.put("paper_id", paper_id);
        return TaskApiEngine.getInstance().getApiService().delectPaper(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

}
