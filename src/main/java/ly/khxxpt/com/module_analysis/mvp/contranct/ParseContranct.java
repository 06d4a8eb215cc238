/*
 * MVP contract for loading analysis questions: the presenter takes an id and type, the model
 * returns the server result, and the view receives the question list.
 */
package ly.khxxpt.com.module_analysis.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_analysis.bean.QuestionListBean;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;

import rx.Observable;

public interface ParseContranct {

    interface ParseView extends MvpView {
        void parseSuccess (List<QuestionListData> pauper);
    }


    interface ParseModel extends BaseModel {
        /**
         * In ParseModel, type 1 treats id as a chapter id and type 2 as a paper id.
         */
        Observable<Result<QuestionListBean>> getParseData(String id, int type);
    }



    abstract class ParsePresenter extends BasePreaenter<ParseView,ParseModel> {
        public abstract void getParseData (String id, int type);
    }
}
