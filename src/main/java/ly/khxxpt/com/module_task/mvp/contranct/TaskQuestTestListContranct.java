/*
 * Lists, page by page, the questions attached to the item a token names. It reuses
 * ChooseQuestTestBean and QuestionListData from the question-choosing contract, so both screens
 * share the same result and row types.
 */
package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_task.bean.ChooseQuestTestBean;
import ly.khxxpt.com.module_task.bean.QuestionListData;

import rx.Observable;

public interface TaskQuestTestListContranct {
    interface TaskQuestTestListModel extends BaseModel {
        Observable<Result<ChooseQuestTestBean>> getTaskQuestion(String token, int page);
    }

    interface TaskQuestTestListView extends MvpView {
        void isLoadData(boolean isLoading);

        void SuccessChooseList(List<QuestionListData> mDatas);
    }

    abstract class TaskQuestTestListPresenter extends BasePreaenter<TaskQuestTestListView, TaskQuestTestListModel> {
        public abstract void getTaskQuestion(String token, int page);
    }
}
