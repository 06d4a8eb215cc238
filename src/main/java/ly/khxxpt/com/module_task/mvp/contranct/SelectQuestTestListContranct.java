package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;

import java.util.List;

import ly.khxxpt.com.module_task.bean.PaperListBean;
import ly.khxxpt.com.module_task.bean.PaperListData;

import rx.Observable;

public interface SelectQuestTestListContranct {
    interface SelectQuestTestListModel extends BaseModel {
        Observable<com.wb.baselib.bean.Result<PaperListBean>> getQuestionTestList(String taskId, int page);

        /**
         * Deleting sends the task id and a paper id.
         */
        Observable<com.wb.baselib.bean.Result> delectPaper(String taskId, String paperId);
    }

    interface SelectQuestTestListView extends MvpView {
        void isLoadData(boolean isLoading);

        void SuccessList(List<PaperListData> papers);

        /**
         * Only the request key comes back; the paper id stays with the caller.
         */
        void SuceessDelect(int requestKey);
    }

    abstract class SelectQuestTestListPresenter extends BasePreaenter<SelectQuestTestListView, SelectQuestTestListModel> {
        public abstract void getQuestionTestList(String taskId, int page);
        /**
         * The request key is not sent to the model; SuceessDelect hands it back.
         */
        public abstract void delectPaper(String taskId,String paperId,int requestKey);
    }
}
