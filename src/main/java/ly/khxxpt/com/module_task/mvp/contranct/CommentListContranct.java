/*
 * Loads one page of comments for a task. The model takes a task id and a page number and emits a
 * CommentListBean result, and the view gets a loading flag and the page's CommentListData items.
 */
package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_task.bean.CommentListBean;
import ly.khxxpt.com.module_task.bean.CommentListData;

import rx.Observable;

public interface CommentListContranct {
    interface CommentListModel extends BaseModel {
        Observable<Result<CommentListBean>> getCommentList(String taskId, int page);
    }

    interface CommentListView extends MvpView {
        void isLoadData(boolean isLoading);

        void SuccessData(List<CommentListData> mDatas);
    }

    abstract class CommentListPresenter extends BasePreaenter<CommentListView, CommentListModel> {
        public abstract void getCommentList(String taskId, int page);
    }
}
