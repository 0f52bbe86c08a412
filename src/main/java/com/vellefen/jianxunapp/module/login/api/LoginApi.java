package com.vellefen.jianxunapp.module.login.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 登录、注册、短信验证码、找回密码
 */
public interface LoginApi {

    //登录
    @FormUrlEncoded
    @POST("login.do")
    Observable<ExListBean<LoginBean>> logins(@Field("phone") String phone,
                                             @Field("password") String password,
                                             @Field("token") String token);

    /**
     * type：USER_REG 注册，USER_FIND_PWD 找回密码
     */
    @FormUrlEncoded
    @POST("sendMsmCode.do")
    Observable<BaseBean> sendMsmCode(@Field("phone") String phone,
                                     @Field("type") String type,
                                     @Field("token") String token);

    //找回密码
    @FormUrlEncoded
    @POST("findPwd.do")
    Observable<BaseBean> findPwd(@Field("phone") String phone,
                                 @Field("code") String code,
                                 @Field("password") String password,
                                 @Field("token") String token);

    //注册，成功后返回登录信息
    @FormUrlEncoded
    @POST("register.do")
    Observable<ExListBean<LoginBean>> register(@Field("phone") String phone,
                                               @Field("code") String code,
                                               @Field("password") String password,
                                               @Field("token") String token);
}
