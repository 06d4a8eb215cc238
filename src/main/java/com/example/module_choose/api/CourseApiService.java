/*
 * Declares the four Retrofit calls that fetch the choose lists. Each returns an RxJava Observable
 * that emits a Result wrapping the matching bean. The POST calls send the map as form fields. The
 * GET calls send it as query parameters, appended after the query string already in the path.
 */
package com.example.module_choose.api;

import com.example.module_choose.CourseConfig.CourseHttpUrlConfig;
import com.example.module_course.bean.NianJiBean;
import com.example.module_course.bean.XueDuanBean;
import com.example.module_course.bean.XueKeBean;
import com.example.module_course.bean.ZsdBean;
import com.wb.baselib.bean.Result;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CourseApiService {

    /**
     选择学段
     */
    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.xueduan_list)
    Observable<Result<XueDuanBean>> xueduan_list(@FieldMap Map<String, String> params);

    @GET(CourseHttpUrlConfig.xueke_list)
    Observable<Result<XueKeBean>> xueke_list(@QueryMap Map<String, String> params);

    @GET(CourseHttpUrlConfig.nianji_list)
    Observable<Result<NianJiBean>> nianji_list(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST(CourseHttpUrlConfig.zsd_list)
    Observable<Result<ZsdBean>> zsd_list(@FieldMap Map<String, String> params);

}
