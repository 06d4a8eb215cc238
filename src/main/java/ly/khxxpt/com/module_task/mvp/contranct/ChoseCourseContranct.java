/*
 * Ties together a paged course search and adding or removing a course on a task. The model returns
 * rx Observables of Result, and the view receives a loading flag, the page's CourseListData items
 * and a confirmation. The presenter's abstract methods mirror the model calls.
 */
package ly.khxxpt.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.khxxpt.com.module_task.bean.ChoseListBean;
import ly.khxxpt.com.module_task.bean.CourseListData;

import rx.Observable;

public interface ChoseCourseContranct {
    interface ChoseCourseModel extends BaseModel {
        Observable<Result<ChoseListBean>> getChoseCourse(String xueduan, String xueke, String nianji, String zhishidian, int page, String courseType, String isFree, String listType);

        Observable<Result> userAddOrDelectCourse(String taskId, String courseid, boolean isAdd);
    }

    interface ChoseCourseView extends MvpView {
        void isLoadData(boolean isLoading);

        void SuccessListData(List<CourseListData> mDatas);

        /**
         * The position is the clickPosition the presenter receives. No model call takes it, so
         * only the presenter carries it, and it comes back here with the add-or-remove flag.
         */
        void SuccessAddOrDelect(int position, boolean isAdd);
    }

    abstract class ChoseCoursePresenter extends BasePreaenter<ChoseCourseView, ChoseCourseModel> {
        //获取课程列表
        public abstract void getChoseCourse(String xueduan, String xueke, String nianji, String zhishidian, int page, String courseType, String isFree, String listType);

        //用户添加删除课程
        public abstract void userAddOrDelectCourse(String taskId, String courseId, boolean isAddCourse, int clickPosition);
    }
}
