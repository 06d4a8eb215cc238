/*
 * Declares the four form-encoded POST calls for the statistics reports. Each call sends the
 * caller's map as form fields and emits the decoded reply, wrapped in Result, as an rx Observable.
 * Class-wide course and test reports decode to CommonCountBean, and per-student reports decode to
 * StudentCourseReportBean. Paths come from CountConfig constants.
 */
package ly.khxxpt.com.module_count.api;

import com.wb.baselib.bean.Result;

import java.util.Map;

import ly.khxxpt.com.module_count.bean.CommonCountBean;
import ly.khxxpt.com.module_count.bean.StudentCourseReportBean;
import ly.khxxpt.com.module_count.config.CountConfig;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CountApiService {

    //获取测验测试统计
    @FormUrlEncoded
    @POST(CountConfig.GETCOMMONTEST)
    Observable<Result<CommonCountBean>> getTestQuestionParseList(@FieldMap Map<String, String> params);

    //获取课程统计
    @FormUrlEncoded
    @POST(CountConfig.GETCOMMONCOUNT)
    Observable<Result<CommonCountBean>> getCommonQuestionParseList(@FieldMap Map<String, String> params);

    //获取学生课程统计
    @FormUrlEncoded
    @POST(CountConfig.GETSTUCOMMONCOUNT)
    Observable<Result<StudentCourseReportBean>> getStuCommonQuestionParseList(@FieldMap Map<String, String> params);

    //学生测试统计
    @FormUrlEncoded
    @POST(CountConfig.GETSTUCOMMONTEST)
    Observable<Result<StudentCourseReportBean>> getStuTestQuestionParseList(@FieldMap Map<String, String> params);
}
