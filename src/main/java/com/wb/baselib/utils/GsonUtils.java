/*
 * Uses one Gson instance for every call. GsonToString and listToJson serialize the same way, and
 * parseJson reads into a plain class, not a generic type.
 */
package com.wb.baselib.utils;

import com.google.gson.Gson;

import java.util.List;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String GsonToString(Object object) {
        return GSON.toJson(object);
    }

    public static String listToJson(List<?> list) {
        return GSON.toJson(list);
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
