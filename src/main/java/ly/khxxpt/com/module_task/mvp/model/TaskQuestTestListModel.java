/*
 * Pages through the questions inside one paper, ten at a time. It sends paper_id and the page to
 * the task API service through a sorted map and composes the result with
 * RxSchedulers.switchThread.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.ChooseQuestTestBean;
import ly.khxxpt.com.module_task.mvp.contranct.TaskQuestTestListContranct;

import rx.Observable;

public class TaskQuestTestListModel implements TaskQuestTestListContranct.TaskQuestTestListModel {
    /**
     * 获取选哪个试卷中得列表
     *
     * @param paperId
     * @param page
     * @return
     */
    @Override
    public Observable<Result<ChooseQuestTestBean>> getTaskQuestion(String paperId, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("paper_id", paperId);
        // The result type is ChooseQuestTestBean, the same one the question-bank list in
        // ChoseQuestTestModel uses, so both parse the same response shape.
        map.put("page", page + "");
        map.put("page_count", "10");
        return TaskApiEngine.getInstance().getApiService().getTaskQustionList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
