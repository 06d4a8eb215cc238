package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.MvpView;

import java.util.List;

import ly.khxxpt.com.module_task.bean.CourseListBean;
import ly.khxxpt.com.module_task.bean.CourseListData;

import rx.Observable;

public interface SelectCourseListContranct {
    interface SelectCourseListModel extends BaseModel {
        Observable<com.wb.baselib.bean.Result<CourseListBean>> getSelectCourseList(String taskId, int page);

        /**
         * Deleting sends the task id, as the list call does.
         */
        Observable<com.wb.baselib.bean.Result> delectSelectCourse(String taskId, String courseId);
    }

    interface SelectCourseListView extends MvpView {
        void isLoadData(boolean isLoading);

        void SuccessData(List<CourseListData> courses);

        /**
         * Only the request key comes back here; the course id stays with the caller.
         */
        void SuccessDelect(int requestKey);
    }

    abstract class SelectCourseListPresenter extends com.wb.baselib.base.BasePreaenter<SelectCourseListView,SelectCourseListModel> {
        public abstract void getSelectCourseList(String taskId,int page);
        /**
         * The request key is not sent to the model; SuccessDelect hands it back.
         */
        public abstract void delectSelectCourse(String taskId,String courseId,int requestKey);
    }
}
