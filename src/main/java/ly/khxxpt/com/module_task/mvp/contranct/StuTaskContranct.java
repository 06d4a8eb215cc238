/*
 * Fetches a student's task list for a course. The model takes a course id and a user id and emits
 * a StuTaskBean result, and the view gets TaskListBean items. The presenter's entry takes a page
 * number and a course id instead.
 */
package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_task.bean.StuTaskBean;
import ly.khxxpt.com.module_task.bean.TaskListBean;

import rx.Observable;

public interface StuTaskContranct {
    interface StuTaskModel extends BaseModel {
        Observable<Result<StuTaskBean>> getStuTaskList(String courseId, String userId);
    }

    interface StuTaskView extends MvpView {
        void isLoadData(boolean isLoading);

        void SuccessData(List<TaskListBean> mDatas);
    }

    abstract class StuTaskPresenter extends BasePreaenter<StuTaskView, StuTaskModel> {
        public abstract void getStuTaskList(int page, String courseId);
    }
}
