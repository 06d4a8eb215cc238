/*
 * Builds the request for analysis question lists, choosing the endpoint by type, and returns it as
 * an Observable with RxSchedulers.switchThread applied. Nothing is sent until a caller subscribes.
 */
package ly.khxxpt.com.module_analysis.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_analysis.api.AnalysisApiEngine;
import ly.khxxpt.com.module_analysis.bean.QuestionListBean;
import ly.khxxpt.com.module_analysis.mvp.contranct.ParseContranct;

import rx.Observable;

public class ParseModel implements ParseContranct.ParseModel {

    @Override
    public Observable<Result<QuestionListBean>> getParseData(String id, int type) {
        Map<String,String> map = new HashMap<>();

        // For type 1, id is sent as chapter_id to the common question list call. For type 2, it is
        // sent as paper_id to the other question list call.
        if(type == 1) {
            map.put("chapter_id",id);
            return AnalysisApiEngine.getInstance().getApiService()
                    .getCommonQuestionParseList(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.switchThread());
        } else if(type == 2) {
            map.put("paper_id",id);
            return AnalysisApiEngine.getInstance().getApiService()
                    .getOtherQuestionParseList(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.switchThread());
        }
        // Any other type gets null instead of an Observable, so callers must check before
        // subscribing.
        return null;
    }
}
