/*
 * Builds the OkHttp interceptor. ResponseUtils.setRequest rewrites the request before it is sent,
 * ResponseUtils.getResponseBody is then given the response, and the response object from proceed
 * is what passes on down the chain.
 */
package com.vellefen.jianxunapp.common.net.okhttp;

import com.vellefen.jianxunapp.common.net.retrofit.ResponseUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 请求拦截器：请求前整理请求，返回后检查登录是否失效
 */
public class InterceptorUtils {

    public static Interceptor getInterceptor() {
        return chain -> {
            Response response = chain.proceed(ResponseUtils.setRequest(chain.request()));
            ResponseUtils.getResponseBody(response);
            return response;
        };
    }
}
