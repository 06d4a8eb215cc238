/*
 * Keeps one lazily created holder of a Retrofit instance, built from a client that the base class
 * makes from the application context. Whichever getInstance overload runs first fixes the base URL
 * for the whole process; later calls return that instance and ignore any baseUrl argument.
 * getApiService turns the stored Retrofit into a CourseApiService.
 */
package com.example.module_course.api;

import com.wb.baselib.api.BaseApiEngine;
import com.wb.baselib.utils.Utils;

import retrofit2.Retrofit;

public class CourseApiEngine extends BaseApiEngine {

    private Retrofit retrofit;
    /**
     * volatile makes sure a thread that sees a non-null reference here also sees the fully
     * constructed object during double-checked locking.
     */
    private static volatile CourseApiEngine instance;

    private CourseApiEngine() {
        retrofit = getRetrofit(getClient(Utils.getContext()));
    }

    private CourseApiEngine(String baseUrl) {
        retrofit = getRetrofit(getClient(Utils.getContext()), baseUrl);
    }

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

    public CourseApiService getApiService() {
        // Calls Retrofit's create on each invocation instead of caching one service.
        return retrofit.create(CourseApiService.class);
    }
}
