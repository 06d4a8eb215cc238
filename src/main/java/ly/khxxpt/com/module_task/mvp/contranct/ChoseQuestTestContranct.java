package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_task.bean.ChooseQuestTestBean;
import ly.khxxpt.com.module_task.bean.QuestionListData;

import rx.Observable;

public interface ChoseQuestTestContranct {
    interface ChoseQuestTestModel extends BaseModel {
        Observable<Result<ChooseQuestTestBean>> getChooseQtList(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String hardLevel, int page);

        Observable<Result> userChoseQuestion(String paperId, String questionId);

        Observable<Result> userChoseQuestDelect(String paperId, String questionId);
    }

    interface ChoseQuestTestView extends MvpView {
        void isLoadData(boolean isLoading);

        void SuccessChooseList(List<QuestionListData> mDatas);

        /**
         * Both add and delete results arrive here: isAdd tells them apart, and position is the one
         * passed to the presenter.
         */
        void SuccessAdd(int position, boolean isAdd);
    }

    abstract class ChoseQuestTestPresenter extends BasePreaenter<ChoseQuestTestView, ChoseQuestTestModel> {
        public abstract void getChooseQtList(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String hardLevel, int page);

        public abstract void userChoseQuestion(String paperId, String questionId, int position);

        public abstract void userChoseQuestDelect(String paperId, String questionId, int position);
    }
}
