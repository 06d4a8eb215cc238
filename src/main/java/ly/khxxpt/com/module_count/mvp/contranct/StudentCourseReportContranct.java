/*
 * Groups the MVP roles of the per-student report. The model returns an Observable of
 * Result<StudentCourseReportBean> for a task, course, student and type. The presenter is typed on
 * this view and model through BasePreaenter. The view receives the decoded bean through
 * SuccessData.
 */
package ly.khxxpt.com.module_count.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import ly.khxxpt.com.module_count.bean.StudentCourseReportBean;

import rx.Observable;

public interface StudentCourseReportContranct {
    interface StudentCourseReportModel extends BaseModel{
        /**
         * All four parameters are strings, so swapped arguments still compile. Callers must keep
         * the taskId, courseId, studentId, type order.
         */
        Observable<Result<StudentCourseReportBean>> getData(String taskId, String courseId, String studentId, String type);
    }
    interface StudentCourseReportView extends MvpView{
        void SuccessData(StudentCourseReportBean data);
    }
    /**
     * The presenter takes the same four string arguments as the model, including studentId, which
     * the common report lacks.
     */
    abstract class StudentCourseReportPresenter extends BasePreaenter<StudentCourseReportView, StudentCourseReportModel>{
        public abstract void getData(String taskId, String courseId, String studentId, String type);
    }
}
