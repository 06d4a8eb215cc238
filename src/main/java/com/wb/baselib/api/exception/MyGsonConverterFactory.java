/*
 * Retrofit converter factory built on one Gson instance. Each response is parsed to a JsonObject
 * first. A status field other than ApiErrorCode.SUCCUSE_CLIENT raises ApiException with that
 * status and msg; otherwise the same tree is bound to the target type. Request bodies are written
 * as JSON text with a UTF-8 media type.
 */
package com.wb.baselib.api.exception;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that turns an envelope whose status is not 200 into an ApiException carrying
 * that status and the server's msg.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    JsonObject json = gson.fromJson(value.charStream(), JsonObject.class);
                    // A body without a status field counts as success. For example,
                    // {"status":404,"msg":"x"} throws ApiException(404, "x"), while {"data":1} is
                    // bound.
                    int status = json.has("status") ? json.get("status").getAsInt() : ApiErrorCode.SUCCUSE_CLIENT;
                    if (status != ApiErrorCode.SUCCUSE_CLIENT) {
                        // A missing or JSON-null msg becomes an empty message.
                        String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                        throw new ApiException(status, msg);
                    }
                    // Binds from the parsed tree, since the body stream was already consumed by
                    // the first read.
                    return adapter.fromJsonTree(json);
                } finally {
                    // Closes the body on every path, including when ApiException is thrown.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                return RequestBody.create(
                        MediaType.parse("application/json; charset=UTF-8"), gson.toJson(value));
            }
        };
    }
}
