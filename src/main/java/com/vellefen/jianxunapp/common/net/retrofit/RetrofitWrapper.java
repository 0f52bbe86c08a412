/*
 * Holds the single Retrofit instance shared by all services. It uses the client from
 * OkHttpClientUtils, fastjson for conversion, and the RxJava adapter so service methods can return
 * Observable. The base URL comes from a system property and falls back to Post.DEFAULT.
 */
package com.vellefen.jianxunapp.common.net.retrofit;

import com.vellefen.jianxunapp.common.net.okhttp.OkHttpClientUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class RetrofitWrapper {
    /** 服务器地址的设置项，未设置时为Post.DEFAULT */
    public static final String BASE_URL_PROPERTY = "jxhl.baseUrl";
    private static RetrofitWrapper instance;
    private Retrofit retrofit;

    private RetrofitWrapper() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Post.DEFAULT))
                .client(OkHttpClientUtils.getOkHttpClient())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * The instance is created on first call inside a lock on the class and reused afterward.
     * Creating it also builds the OkHttp client.
     */
    public static RetrofitWrapper getInstance() {
        if (instance == null) {
            synchronized (RetrofitWrapper.class) {
                instance = new RetrofitWrapper();
            }
        }
        return instance;
    }

    /**
     * Each call returns a service proxy backed by the shared Retrofit configuration.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
