/*
 * Wraps three question-bank calls behind Observables: a paged, filtered list of questions, and
 * adding questions to or removing them from a paper. Each method builds a string map, passes it
 * through ObjectUtils.sortMapByKey to the task API service, and composes the result with
 * RxSchedulers.switchThread. The add and remove methods take the same arguments and differ only in
 * the endpoint they call.
 */
package ly.khxxpt.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_task.api.TaskApiEngine;
import ly.khxxpt.com.module_task.bean.ChooseQuestTestBean;
import ly.khxxpt.com.module_task.mvp.contranct.ChoseQuestTestContranct;

import rx.Observable;

public class ChoseQuestTestModel implements ChoseQuestTestContranct.ChoseQuestTestModel {

    /**
     * 获取试题列表
     *
     * @param Xueduan_id
     * @param Xueke_id
     * @param Nianji_id
     * @param Knowledge_id
     * @param page
     * @return
     */
    @Override
    public Observable<Result<ChooseQuestTestBean>> getChooseQtList(String Xueduan_id, String Xueke_id, String Nianji_id, String Knowledge_id, String Hard_level, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("xueduan_id", Xueduan_id);
        map.put("xueke_id", Xueke_id);
        map.put("nianji_id", Nianji_id);
        map.put("knowledge_point_id", Knowledge_id);
        // Hard_level joins the same id filters the course picker uses. The page size is fixed at
        // 10, and page 1 is put as "1".
        map.put("hard_level", Hard_level);
        map.put("page", page + "");
        map.put("page_count", "10");

        return TaskApiEngine.getInstance().getApiService().getQuestionTestList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    /**
     * 为试卷选择试题
     *
     * @param paper_id
     * @param Question_ids
     * @return
     */
    @Override
    public Observable<Result> userChoseQuestion(String paper_id, String Question_ids) {
        // question_ids is passed through as one string, exactly as the caller gives it.
        Map<String, String> map = new HashMap<>();
        map.put("paper_id", paper_id);
        map.put("question_ids", Question_ids);
        return TaskApiEngine.getInstance().getApiService().userChoseQustion(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    /**
     * 删除试卷中已选的试题
     *
     * @param paper_id
     * @param Question_ids
     * @return
     */
    @Override
    public Observable<Result> userChoseQuestDelect(String paper_id, String Question_ids) {
        // Uses the same two keys as userChoseQuestion, so both methods must change together if the
        // server's parameter names change. Only the service method differs.
        Map<String, String> map = new HashMap<>();
        map.put("paper_id", paper_id);
        map.put("question_ids", Question_ids);
        return TaskApiEngine.getInstance().getApiService().userChoseQustionDelect(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
