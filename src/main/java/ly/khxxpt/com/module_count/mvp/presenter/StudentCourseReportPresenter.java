/*
 * Fetches one student's report for StudentCourseReportActivity. It checks connectivity, subscribes
 * to StudentCourseReportModel.getData, and maps the result to NoNetWork, SuccessData or ErrorData
 * on the view. It has the same structure as CommonCountPresenter, but ends early with a return
 * instead of using an else branch.
 */
package ly.khxxpt.com.module_count.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.khxxpt.com.module_count.bean.StudentCourseReportBean;
import ly.khxxpt.com.module_count.mvp.contranct.StudentCourseReportContranct;
import ly.khxxpt.com.module_count.mvp.model.StudentCourseReportModel;

public class StudentCourseReportPresenter extends StudentCourseReportContranct.StudentCourseReportPresenter {

    public StudentCourseReportPresenter(StudentCourseReportContranct.StudentCourseReportView mView) {
        this.mView = mView;
        mModel = new StudentCourseReportModel();
    }

    @Override
    public void getData(String taskId, String courseId, String studentId, String type) {
        // The early return keeps offline calls from reaching the model. The view gets NoNetWork
        // synchronously, during the call.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.NoNetWork();
            return;
        }
        // Registering through addSubscribe hands the subscription to the presenter base class.
        addSubscribe(mModel.getData(taskId, courseId, studentId, type).subscribe(new BaseObserver<Result<StudentCourseReportBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<StudentCourseReportBean> studentCourseReportBeanResult) {
                // The data is passed on unchecked, so the activity's SuccessData reads its fields
                // directly.
                mView.SuccessData(studentCourseReportBeanResult.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }
        }));
    }
}
