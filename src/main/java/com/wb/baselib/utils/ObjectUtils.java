/*
 * Builds string maps for requests, sorted by key; the TreeMap in each method gives the
 * alphabetical order.
 */
package com.wb.baselib.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class ObjectUtils {
    /**
     * The request fields sorted by key.
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // A null map gives an empty map. Otherwise the entries are copied, so the caller's map is
        // left unchanged.
        return map == null ? new TreeMap<>() : new TreeMap<>(map);
    }

    /**
     * An object's non-null fields as request fields, sorted by name.
     */
    public static Map<String, String> objectToMapToken(Object object) {
        Map<String, String> map = new TreeMap<>();
        // Walks up the class chain so that inherited fields are included. If a subclass and a
        // superclass both have a field with the same name, the superclass value wins because it is
        // put last.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(object);
                    if (v != null) map.put(f.getName(), String.valueOf(v));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
