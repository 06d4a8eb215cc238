/*
 * Declares the course endpoints as Retrofit methods. Each method takes a map of string parameters
 * and returns an RxJava Observable of a Result that wraps a response bean. The request is only
 * sent when the Observable is subscribed. The paths come from CourseHttpUrlConfig and are joined
 * to the base URL of the Retrofit instance that created the proxy.
 */
package com.example.module_course.api;

import com.example.module_course.CourseConfig.CourseHttpUrlConfig;
import com.example.module_course.bean.BuyClassBean;
import com.example.module_course.bean.ClassInfoBean;
import com.example.module_course.bean.CollectBean;
import com.example.module_course.bean.CommentBean;
import com.example.module_course.bean.CommentClassBean;
import com.example.module_course.bean.DetailsBean;
import com.example.module_course.bean.LoginBean;
import com.example.module_course.bean.NianJiBean;
import com.example.module_course.bean.OutlineBean;
import com.example.module_course.bean.PracticeBean;
import com.example.module_course.bean.QxCollectBean;
import com.example.module_course.bean.ShareBean;
import com.example.module_course.bean.TaoInfoBean;
import com.example.module_course.bean.TeacherBean;
import com.example.module_course.bean.UserBean;
import com.example.module_course.bean.WeiClassBean;
import com.example.module_course.bean.XueDuanBean;
import com.example.module_course.bean.XueKeBean;
import com.example.module_course.bean.ZsdBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.videoplay.BjyTokenWrapperBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CourseApiService {

    /**
     * FormUrlEncoded is required for FieldMap, and each map entry becomes one form field. Retrofit
     * rejects a null key or value in the map with an IllegalArgumentException when the call is
     * built.
     */
    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.LoginUrl)
    Observable<Result<LoginBean>> LoginUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.userinfo)
    Observable<Result<UserBean>> userinfo(@FieldMap Map<String, String> map);

    /**
     * For a GET, the QueryMap entries are appended after the path's own g, m and a parameters. For
     * example, a map holding page=1 gives index.php?g=Client&m=Course&a=nianjiList&page=1.
     */
    @GET(CourseHttpUrlConfig.nianji_list)
    Observable<Result<NianJiBean>> nianji_list(@QueryMap Map<String, String> map);

    @GET(CourseHttpUrlConfig.xueke_list)
    Observable<Result<XueKeBean>> xueke_list(@QueryMap Map<String, String> map);

    /**
     * Unlike the two lists above, the stage list is fetched with a form-encoded POST, so its
     * parameters go in the body and not in the URL.
     */
    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.xueduan_list)
    Observable<Result<XueDuanBean>> xueduan_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.weiclass_list)
    Observable<Result<WeiClassBean>> weiclass_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.taoinfo_list)
    Observable<Result<TaoInfoBean>> taoinfo_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.zsd_list)
    Observable<Result<ZsdBean>> zsd_list(@FieldMap Map<String, String> map);

    /**
     * Although the member is named like a list, the response type here is a single TeacherBean.
     */
    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.teacher_list)
    Observable<Result<TeacherBean>> teacher_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.sharinfo)
    Observable<Result<ShareBean>> sharinfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.practice_list)
    Observable<Result<PracticeBean>> practice_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.class_info)
    Observable<Result<ClassInfoBean>> class_info(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.details_list)
    Observable<Result<DetailsBean>> details_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.comment_list)
    Observable<Result<CommentBean>> comment_list(@FieldMap Map<String, String> map);

    /**
     * The response carries status, need_recharge_price and msg.
     */
    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.buy_class)
    Observable<Result<BuyClassBean>> buy_class(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.comment_class)
    Observable<Result<CommentClassBean>> comment_class(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.outline_list)
    Observable<Result<OutlineBean>> outline_list(@FieldMap Map<String, String> map);

    /**
     * CollectBean has no fields, so the caller can read nothing beyond the Result wrapper.
     */
    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.collect_list)
    Observable<Result<CollectBean>> collect_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.qx_collect)
    Observable<Result<QxCollectBean>> qx_collect(@FieldMap Map<String, String> map);

    /**
     * The payload type comes from the base library's videoplay package, not from this module's
     * beans.
     */
    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.play_video)
    Observable<Result<BjyTokenWrapperBean>> play_video(@FieldMap Map<String, String> map);

}
