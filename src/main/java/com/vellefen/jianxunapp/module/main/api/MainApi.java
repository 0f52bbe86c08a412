/*
 * Declares the main module's form-encoded POST endpoints for Retrofit, each returning an RxJava
 * Observable of a response wrapper. Every call sends a token field, and all except getVersion also
 * send accessToken. All parameters are strings, so callers must convert values such as page
 * numbers first. Paths are relative and resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
package com.vellefen.jianxunapp.module.main.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.main.bean.MenuBean;
import com.vellefen.jianxunapp.module.main.bean.SysMainBean;
import com.vellefen.jianxunapp.module.main.bean.SysMsgBean;
import com.vellefen.jianxunapp.module.main.bean.VersionBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MainApi {

    /**
     * Sends the push registration id together with the session fields, and the reply is read as a
     * plain BaseBean.
     */
    @FormUrlEncoded
    @POST("updatePush.do")
    Observable<BaseBean> updatePush(@Field("accessToken") String accessToken,
                                    @Field("registrationId") String registrationId,
                                    @Field("token") String token);


    /**
     * The Java parameter flag is sent under the form name isAgree, so renaming the parameter does
     * not change the request.
     */
    @FormUrlEncoded
    @POST("org/replyCompanyRelate.do")
    Observable<ExListBean<BaseBean>> replyCompanyRelate(@Field("accessToken") String accessToken,
                                                        @Field("token") String token,
                                                        @Field("bnId") String bnId,
                                                        @Field("isAgree") String flag);


    /**
     * The only endpoint here without accessToken; versionNum is sent exactly as the caller passes
     * it.
     */
    @FormUrlEncoded
    @POST("getVersion.do")
    Observable<ExListBean<VersionBean>> getVersion(@Field("versionNum") String versionNum,
                                                   @Field("token") String token);


    @FormUrlEncoded
    @POST("notice/getLatestNotice.do")
    Observable<ExListBean<SysMsgBean>> getLatestNotice(@Field("accessToken") String accessToken,
                                           @Field("token") String token);


    /**
     * Sends six fields, with businessType and readState passed as strings like every other value.
     */
    @FormUrlEncoded
    @POST("notice/getDetailData.do")
    Observable<BaseBean> getDetailData(@Field("accessToken") String accessToken,
                                       @Field("bnId") String bnId,
                                       @Field("businessId") String businessId,
                                       @Field("businessType") String businessType,
                                       @Field("readState") String readState,
                                       @Field("token") String token);



    @FormUrlEncoded
    @POST("notice/updateReadState.do")
    Observable<ExListBean<BaseBean>> updateReadState(@Field("accessToken") String accessToken,
                                                        @Field("token") String token,
                                                        @Field("bnId") String bnId
                                                      );

    /**
     * The reply is an ExListBean holding MenuBean entries.
     */
    @FormUrlEncoded
    @POST("privilege/getUserMenuList.do")
    Observable<ExListBean<MenuBean>> getUserMenuList(@Field("accessToken") String accessToken,
                                                     @Field("token") String token
                      );

    /**
     * currentPage and showCount page the result. getHistoryList below takes the same five fields
     * and returns the same ExDataBean of SysMainBean from a different path.
     */
    @FormUrlEncoded
    @POST("notice/getNoticeList.do")
    Observable<ExDataBean<SysMainBean>>  getNoticeList(@Field("accessToken") String accessToken
            ,@Field("businessType") String businessType
            ,@Field("currentPage") String currentPage
            ,@Field("showCount") String showCount
            ,@Field("token") String token) ;

    @FormUrlEncoded
    @POST("notice/getHistoryList.do")
    Observable<ExDataBean<SysMainBean>>  getHistoryList(@Field("accessToken") String accessToken
            ,@Field("businessType") String businessType
            ,@Field("currentPage") String currentPage
            ,@Field("showCount") String showCount
            ,@Field("token") String token
    );

}
