/*
 * Builds request parameter maps and turns them into API calls through QuestionApiEngine. Each map
 * goes through ObjectUtils.sortMapByKey before the call, and each returned Observable is composed
 * with RxSchedulers.switchThread.
 */
package ly.khxxpt.com.module_questiontest.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_analysis.bean.QuestionListBean;
import ly.khxxpt.com.module_questiontest.api.QuestionApiEngine;
import ly.khxxpt.com.module_questiontest.mvp.contranct.CommonQuestionContranct;

import rx.Observable;

public class CommonQuestionModel implements CommonQuestionContranct.CommonQuestionModel {

    @Override
    public Observable<Result<QuestionListBean>> getCommonQuestionList(String id, int type) {
        Map<String,String> map = new HashMap<>();
        // type 1: chapter questions, type 2: paper questions
        if (type == 1){
            map.put("chapter_id",id);
            // Chapter ids go to getCommonQuestionList and paper ids go to getOrtherQuestionList;
            // for any type other than 1 or 2 no request is built and the method returns null.
            return QuestionApiEngine.getInstance().getApiService().getCommonQuestionList(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.switchThread());
        } else if (type == 2){
            map.put("paper_id",id);
            return QuestionApiEngine.getInstance().getApiService().getOrtherQuestionList(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.switchThread());
        }else return null;
    }

    @Override
    public Observable<Result> ErrorRecovery(String questionId,String wrongType,String wrongContent) {
        // wrongType is the string form of the 1-based spinner position set by
        // CommonQuestionPresenter, so the third reason arrives as "3".
        Map<String,String> map = new HashMap<>();
        map.put("type",wrongType);
        map.put("question_id",questionId);
        map.put("content",wrongContent);
        return QuestionApiEngine.getInstance().getApiService().postJc(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
