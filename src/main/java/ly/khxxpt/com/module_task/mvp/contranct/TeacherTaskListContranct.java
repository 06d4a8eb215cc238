/*
 * Lists a teacher's tasks ordered by sorttype and lets each task be posted or deleted. At the
 * model, post and delete take only a task id. The presenter adds an int the model never sees, and
 * the view gets it back in postSuccess or deleteSuccess.
 */
package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_task.bean.TeachTaskList;
import ly.khxxpt.com.module_task.bean.TeacherTaskListBean;

import rx.Observable;

public interface TeacherTaskListContranct {
    interface TeacherTaskListModel extends BaseModel {
        Observable<Result<TeacherTaskListBean>> getTeacherTaskList(String sorttype, String courseId);

        Observable<Result> postTask(String taskId);

        Observable<Result> deleteTask(String taskId);
    }

    interface TeacherTaskListView extends MvpView {
        void isLoadData(boolean isLoading);

        void SuccessTeacherTaskList(List<TeachTaskList> mDatas);

        void deleteSuccess(int requestKey);

        void postSuccess(int postPosition);
    }

    abstract class TeacherTaskListPresenter extends BasePreaenter<TeacherTaskListView, TeacherTaskListModel> {
        /**
         * The presenter takes a page number and sorttype, while the model call takes sorttype and
         * a course id and no page.
         */
        public abstract void getTeacherTaskList(int page, String sorttype);

        public abstract void postTask(String taskId, int postPosition);

        /**
         * The request key is not sent to the model; deleteSuccess hands it back.
         */
        public abstract void deleteTask(String taskId, int requestKey);
    }
}
