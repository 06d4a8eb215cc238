/*
 * Fetches a page of a user's tasks. The model takes a user id and a page and emits a
 * StuTaskListBean result, while the view receives CoursePaperListBean items, so the presenter
 * implementation turns the bean into that list.
 */
package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_task.bean.CoursePaperListBean;
import ly.khxxpt.com.module_task.bean.StuTaskListBean;

import rx.Observable;

public interface StuTaskListContranct {
    interface StuTaskListModel extends BaseModel {
        Observable<Result<StuTaskListBean>> getStuTaskInfoList(String userId, int page);
    }

    interface StuTaskListView extends MvpView {
        void isLoadData(boolean isLoading);

        void SuccessData(List<CoursePaperListBean> papers);
    }

    abstract class StuTaskListPresenter extends BasePreaenter<StuTaskListView, StuTaskListModel> {
        public abstract void getStuTaskInfoList(String userId, int page);
    }

}
