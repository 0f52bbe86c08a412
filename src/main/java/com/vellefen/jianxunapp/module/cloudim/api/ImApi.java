/*
 * Declares the form-encoded POST endpoints for looking up users. Each call returns an RxJava
 * Observable that emits the parsed ExListBean of UserBean once the response arrives.
 */
package com.vellefen.jianxunapp.module.cloudim.api;

import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 网络请求接口
 */
public interface ImApi {

    /**
     * Looks up a user by phone or user id. Each argument is sent as a form field with the same
     * name as its parameter.
     */
    @FormUrlEncoded
    @POST("getUserInfo.do")
    Observable<ExListBean<UserBean>> getUserInfo(
            @Field("accessToken") String accessToken,
            @Field("phone") String phone,
            @Field("userId") String userId,
            @Field("token") String token
    );

    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST("searchUserList.do")
    Observable<ExListBean<UserBean>> searchUserList(
            @Field("accessToken") String accessToken,
            @Field("keywords") String keywords,
            @Field("token") String token
    );

}
