/*
 * Builds one shared Retrofit client for the course API and hands out CourseApiService proxies from
 * it. Both getInstance overloads fill the same static instance. Whichever runs first fixes the
 * base URL, and a later baseUrl argument is ignored.
 */
package com.example.module_choose.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class CourseApiEngine extends BaseApiEngine {

    private Retrofit retrofit;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CourseApiEngine instance;

    public static CourseApiEngine getInstance() {
        if (instance == null) {
            synchronized (CourseApiEngine.class) {
                if (instance == null) {
                    instance = new CourseApiEngine();
                }
            }
        }
        return instance;
    }

    public static CourseApiEngine getInstance(String baseUrl) {
        if (instance == null) {
            synchronized (CourseApiEngine.class) {
                if (instance == null) {
                    instance = new CourseApiEngine(baseUrl);
                }
            }
        }
        return instance;
    }

    private CourseApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    private CourseApiEngine(String baseUrl){
        retrofit = getRetrofit(getClient(Utils.getContext()),baseUrl);
    }

    public CourseApiService getApiService(){
        // Retrofit builds a new proxy on each call, and every proxy uses this engine's client.
        return retrofit.create(CourseApiService.class);
    }
}
