/*
 * Helpers that read a request's form parameters into one sorted string and reduce a URL path to a
 * method name.
 */
package com.vellefen.jianxunapp.common.net;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 请求参数与接口名
 */
public class APIEncrypt {

    /**
     * 表单参数按名称排序后拼接为 key=value&key=value
     */
    public static String getKeyValue(Request request) {
        // TreeMap orders keys by String natural order, which gives a stable result: a body b=2,
        // a=1 yields a=1&b=2. A repeated name keeps only its last value.
        Map<String, String> params = new TreeMap<>();
        // Non-form bodies, such as JSON or multipart, and requests without a body give an empty
        // string.
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                params.put(body.name(i), body.value(i));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 接口名：路径最后一段去掉.do；withPath为true时带上所在目录
     */
    public static String getMetod(List<String> pathSegments, boolean withPath) {
        if (pathSegments == null || pathSegments.isEmpty()) return "";
        // Example: the segments [user, login.do] give login, or user/login with withPath. A single
        // segment with withPath gives just the method.
        String last = pathSegments.get(pathSegments.size() - 1);
        String method = last.endsWith(".do") ? last.substring(0, last.length() - 3) : last;
        if (withPath && pathSegments.size() > 1) {
            return pathSegments.get(pathSegments.size() - 2) + "/" + method;
        }
        return method;
    }
}
