/*
 * Converts between objects and JSON through one shared Gson instance. The list helpers build a
 * List type at run time, so each array element is read as the given class. The two extra list
 * methods only forward to jsonToList.
 */
package com.galsatra.baselibs.utils.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson的JSON转换
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * JSON数组转为列表（ArrayList）
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        // Without the element class in the Type, Gson would fill the list with generic maps.
        // getParameterized builds List<clazz> at run time instead.
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        return gson.fromJson(json, type);
    }

    /**
     * 同jsonToList
     */
    public static <T> List<T> fromJson2List(String json, Class<T> clazz) {
        return jsonToList(json, clazz);
    }

    /**
     * 同jsonToList
     */
    public static <T> List<T> fromJsonToList(String json, Class<T> clazz) {
        return jsonToList(json, clazz);
    }
}
