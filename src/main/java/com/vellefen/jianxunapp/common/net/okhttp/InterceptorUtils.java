package com.vellefen.jianxunapp.common.net.okhttp;

import okhttp3.Interceptor;

/**
 * 请求拦截器
 */
public class InterceptorUtils {

    public static Interceptor getInterceptor() {
        return null;
    }
}
