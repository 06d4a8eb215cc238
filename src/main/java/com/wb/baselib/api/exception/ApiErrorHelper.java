/*
 * Maps any request throwable to an ApiException carrying an ApiErrorCode value, after printing its
 * stack trace. Branches are checked in order and the first match wins.
 */
package com.wb.baselib.api.exception;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiErrorHelper {


    public static ApiException handleCommonError(Context ctx, Throwable e){


        ApiException apiError;
        e.printStackTrace();

        if(e instanceof HttpException){
            HttpException exception = (HttpException) e;
            // The constructor keeps the original detail, then the message field is replaced by a
            // fixed label, as in the branches below.
            apiError = new ApiException(ApiErrorCode.HTTP_ERROR, exception.message());
            apiError.message = "网络错误";

        }else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            apiError = new ApiException(ApiErrorCode.PARSE_ERROR, e.getMessage());
            apiError.message = "解析错误";

        }else if(e instanceof ConnectException) {
            apiError = new ApiException(ApiErrorCode.NETWORD_ERROR, e.getMessage());
            apiError.message = "连接失败";

        }else if(e instanceof ApiException) {
            // Passed through unchanged, so codes such as EXITAPPCODE (201) can reach BaseObserver
            // only by this branch.
            apiError = (ApiException) e;

        }else {
            apiError = new ApiException(ApiErrorCode.UNKNOWN, e.getMessage());
            apiError.message = "未知错误";

        }

        return apiError;
    }


}
