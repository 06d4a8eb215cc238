/*
 * Builds and caches one process-wide OkHttpClient and one Retrofit using double-checked locking on
 * the class. getClient sets up logging, a disk cache and header injection. Its result is passed to
 * getRetrofit, which adds the Gson converter and the RxJava adapter. Both objects live in static
 * volatile fields, so the first call fixes their settings for the rest of the process.
 */
package com.wb.baselib.api;

import android.content.Context;
import android.util.Log;

import com.wb.baselib.api.exception.MyGsonConverterFactory;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class BaseApiEngine {

    /**
     * Shared by both getRetrofit overloads; volatile so the unlocked null check sees a fully built
     * instance.
     */
    private static volatile Retrofit retrofit;
    private static volatile OkHttpClient client;

    /**
     * The client argument only matters on the first call; later calls return the cached instance.
     */
    public static Retrofit getRetrofit(OkHttpClient client) {
        if (retrofit == null) {
            synchronized (BaseApiEngine.class) {
                // Rechecking inside the lock stops two threads that both saw null from each
                // building an instance.
                if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(BaseAppConfig.BaseUrl)
                        .client(client)
                        .addConverterFactory(MyGsonConverterFactory.create())//Gson
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//Rx
                        .build();
                Log.d("changpeng baseUrl", BaseAppConfig.BaseUrl);
                }
            }
        }

        return retrofit;
    }

    /**
     * Writes the same field as the other overload, so whichever runs first fixes the base URL;
     * after getRetrofit(client) has run, any url passed here is ignored.
     */
    public static Retrofit getRetrofit(OkHttpClient client, String url) {
        if (retrofit == null) {
            synchronized (BaseApiEngine.class) {
                if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(MyGsonConverterFactory.create())//Gson
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//Rx
                        .build();
                }
            }
        }

        return retrofit;
    }

    /**
     * The context is read only on first creation, to find its cache directory.
     */
    public static OkHttpClient getClient(Context context) {
            if (client == null) {
                synchronized (BaseApiEngine.class) {
                    if (client == null) {
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    // 设置缓存文件最大为100M的空间
                    File httpCacheDirectory = new File(context.getCacheDir(), "OkHttpCache");
                    // 100 * 1024 * 1024 = 104,857,600 bytes of disk cache.
                    Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);


                    // Application interceptors run in the order added, so the logger sees each
                    // request before RequestInterceptor adds its headers.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(120, TimeUnit.SECONDS)//设置超时
                            .readTimeout(12, TimeUnit.SECONDS)
                            .writeTimeout(12, TimeUnit.SECONDS)
                            .addInterceptor(httpLoggingInterceptor)//打印信息
                            .cache(cache)//设置缓存
                            .addInterceptor(new RequestInterceptor())
                            .addInterceptor(new RedirectInterceptor())
                            .build();
                    }
                }

        }

        return client;
    }


    /**
     * Adds token, platform, version and resolution headers to every request sent through this
     * client.
     */
    private static class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String token;
            UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
            if(userLoginInfo == null) {
                // With no stored login the token header is still sent, with an empty value.
                token = "";
            } else {
                token = userLoginInfo.getToken();
            }
            Request request = chain.request().newBuilder()
                    .addHeader("token", token)
                    .addHeader("pf", "android") //android
                    .addHeader("version", PhoneUtils.getVersion(Utils.getContext()))//版本号自己加
                    .addHeader("resolution" , "1")
                    .build();
            Log.d("okhttp header", "version = " + PhoneUtils.getVersion(Utils.getContext()));
            return chain.proceed(request);

        }
    }

}
