/*
 * Groups the model, view and presenter roles for the common question screen. The model returns Rx
 * Observables for loading a question list and for posting an error report. The presenter, built on
 * BasePreaenter, turns those results into calls on the view.
 */
package ly.khxxpt.com.module_questiontest.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_analysis.bean.QuestionListBean;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;

import rx.Observable;

public interface CommonQuestionContranct {

    interface CommonQuestionModel extends BaseModel{

        Observable<Result<QuestionListBean>> getCommonQuestionList(String id,int type);
        Observable<Result> ErrorRecovery(String questionId,String wrongType,String wrongContent);
    }

    interface CommonQuestionView extends MvpView{
        /**
         * hadDo tells the view whether the user has already answered this set.
         */
        void SuccessCommonQuestion(List<QuestionListData> data,boolean hadDo);
        void UserSaveMsg(String msg);
        void ToViewPage(int position);
        void getSelectOption(String option,boolean next);
    }

    abstract class CommonQuestionPresenter extends BasePreaenter<CommonQuestionView,CommonQuestionModel>{

        public abstract void getCommonQuestionList(String id,int type);
        /**
         * Takes only the question id; the presenter collects the report type and text itself
         * before calling the model's three-argument ErrorRecovery.
         */
        public abstract void ErrorRecovery(String questionId);
    }
}
