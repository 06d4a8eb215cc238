/*
 * Retrofit declaration of the module's four form-encoded POST calls, with paths taken from
 * QuestionHttpUrlConfig. Each call sends a map that the caller builds as form fields. Each returns
 * an RxJava 1 Observable of the base library's Result wrapper: the two list calls type it as
 * QuestionListBean, and the two submissions leave it raw. No request is made until the Observable
 * is subscribed.
 */
package ly.khxxpt.com.module_questiontest.api;

import com.wb.baselib.bean.Result;

import java.util.Map;

import ly.khxxpt.com.module_analysis.bean.QuestionListBean;
import ly.khxxpt.com.module_questiontest.basicsConfig.QuestionHttpUrlConfig;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface QuestionApiService {

    //获取普通题库题目列表
    @FormUrlEncoded
    @POST(QuestionHttpUrlConfig.COMMONQUESTIONLIST)
    Observable<Result<QuestionListBean>> getCommonQuestionList(
            @FieldMap Map<String, String> params
    );

    //获取其它模块题目列表
    @FormUrlEncoded
    @POST(QuestionHttpUrlConfig.ORTHERQUESTION)
    Observable<Result<QuestionListBean>> getOrtherQuestionList(
            @FieldMap Map<String, String> params
    );

    //答案提交
    @FormUrlEncoded
    @POST(QuestionHttpUrlConfig.POSTANSWER)
    Observable<Result> postAnswer(
            @FieldMap Map<String, String> params
    );

    //纠错提交
    @FormUrlEncoded
    @POST(QuestionHttpUrlConfig.JC)
    Observable<Result> postJc(
            @FieldMap Map<String, String> params
    );

}
