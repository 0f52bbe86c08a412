/*
 * Thin wrappers over Gson that build a new Gson per call; fromJson returns null for null input and
 * throws JsonSyntaxException for malformed JSON.
 */
package com.vellefen.jianxunapp.common.utils;

import com.google.gson.Gson;

public class GsonUtils {

    /**
     * 将JSON数据转为模型以及集合
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        //Gson主要用于JSON数据和java对象的的转换
        Gson gson = new Gson();
        //fromJson（）是为Gson的对象的一个解析方法
        T person = gson.fromJson(json, cls);
        return person;

    }


    public static String toJson(Object object) {
        //Gson主要用于JSON数据和java对象的的转换
        Gson gson = new Gson();
        //toJson（）是为Gson的对象的一个将java对象转成json字符串的方法
        String json = gson.toJson(object);
        return json;

    }
}
