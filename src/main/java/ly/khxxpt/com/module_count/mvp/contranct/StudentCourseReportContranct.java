package ly.khxxpt.com.module_count.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import ly.khxxpt.com.module_count.bean.StudentCourseReportBean;

import rx.Observable;

/**
 * MVP contract for one student's report. The model fetches, the presenter drives, and the view
 * receives the data.
 */
public interface StudentCourseReportContranct {
    interface StudentCourseReportModel extends BaseModel{
        Observable<Result<StudentCourseReportBean>> getData(String plan_id, String is_exercise, String paper_id, String task_id);
    }
    interface StudentCourseReportView extends MvpView{
        void SuccessData(StudentCourseReportBean data);
    }
    /**
     * The presenter takes the same four string arguments as the model, including task_id, which
     * the common report lacks.
     */
    abstract class StudentCourseReportPresenter extends BasePreaenter<StudentCourseReportView, StudentCourseReportModel>{
        public abstract void getData(String plan_id, String is_exercise, String paper_id, String task_id);
    }
}
