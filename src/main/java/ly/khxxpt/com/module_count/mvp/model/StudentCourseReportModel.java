/*
 * Builds one student's report request and returns it as an Observable. It follows the same type
 * switch as the class statistics model, with student_id added to both parameter maps. Type "0"
 * sends course_id to the student common question endpoint. Any other type sends the courseId value
 * as paper_id to the student test question endpoint.
 */
package ly.khxxpt.com.module_count.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.khxxpt.com.module_count.api.CountApiEngine;
import ly.khxxpt.com.module_count.bean.StudentCourseReportBean;
import ly.khxxpt.com.module_count.mvp.contranct.StudentCourseReportContranct;

import rx.Observable;

public class StudentCourseReportModel implements StudentCourseReportContranct.StudentCourseReportModel {
    @Override
    public Observable<Result<StudentCourseReportBean>> getData(String taskId, String courseId, String studentId, String type) {
        // A null type throws NullPointerException. Values other than "0" fall through to the test
        // endpoint.
        if (type.equals("0")) {
            Map<String, String> map = new HashMap<>();
            map.put("task_id", taskId);
            map.put("course_id", courseId);
            map.put("student_id", studentId);
            return CountApiEngine.getInstance().getApiService().getStuCommonQuestionParseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread());
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("task_id", taskId);
            // The same courseId argument is reused as paper_id, as in the class statistics model.
            map.put("paper_id", courseId);
            map.put("student_id", studentId);
            return CountApiEngine.getInstance().getApiService().getStuTestQuestionParseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread());
        }
    }
}
