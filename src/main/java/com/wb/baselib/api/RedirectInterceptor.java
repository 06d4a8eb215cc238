package com.wb.baselib.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Follows a 301/302/307/308 answer to a POST once, keeping the method and body (OkHttp itself
 * turns a redirected POST into a GET).
 */
public class RedirectInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int code = response.code();
        String location = response.header("Location");
        if ((code == 301 || code == 302 || code == 307 || code == 308) && location != null) {
            response.close();
            Request redirect = request.newBuilder().url(request.url().resolve(location)).build();
            return chain.proceed(redirect);
        }
        return response;
    }
}
