/*
 * Declares a Retrofit service for a private law library. Its calls list the user's projects and
 * organizations, page through laws attached to an organization or a project, and fetch law
 * attributes by zidianCode. Each method is a form-encoded POST that returns an rx.Observable of an
 * ExListBean wrapping the result bean, and each sends accessToken and token.
 */
package com.vellefen.jianxunapp.module.project.api;

import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.library.bean.LawBean;
import com.vellefen.jianxunapp.module.project.bean.LawAttrsBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneProBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getOrgLawList and getProjectLawList both filter by a search string and page with showCount and
 * currentPage given as Strings. The project variant adds a typeId filter and keys on projectId
 * instead of orgId. getMyOrgs parses into SceneOrgBean, the same bean BuildLogApi.getBuildOrgList
 * uses, so one type reads both responses.
 */
public interface LibApi {

    /*获取我的当前模板所关联的业务包名字*/
    @FormUrlEncoded
    @POST("privateLaw/getMyPros.do")
    Observable<ExListBean<SceneProBean>> getMyPros(@Field("accessToken") String accessToken,
                                                   @Field("token") String token);

    /*获取我的组织列表*/
    @FormUrlEncoded
    @POST("privateLaw/getMyOrgs.do")
    Observable<ExListBean<SceneOrgBean>> getMyOrgs(@Field("accessToken") String accessToken,
                                                   @Field("token") String token);

    /*获取业主模板项目部法规列表*/
    @FormUrlEncoded
    @POST("privateLaw/getOrgLawList.do")
    Observable<ExListBean<LawBean>> getOrgLawList(@Field("accessToken") String accessToken,
                                                  @Field("orgId") String orgId,
                                                  @Field("search") String search,
                                                  @Field("showCount") String showCount,
                                                  @Field("currentPage") String currentPage,
                                                  @Field("token") String token);

    /*获取业务包模板项目部法规列表*/
    @FormUrlEncoded
    @POST("privateLaw/getProjectLawList.do")
    Observable<ExListBean<LawBean>> getProjectLawList(@Field("accessToken") String accessToken,
                                                      @Field("projectId") String projectId,
                                                      @Field("search") String search,
                                                      @Field("typeId") String typeId,
                                                      @Field("showCount") String showCount,
                                                      @Field("currentPage") String currentPage,
                                                      @Field("token") String token);


    /*
    根据法规标题，获取法规业务属性.
    privateLaw/lawAttr.do*/
    @FormUrlEncoded
    @POST("privateLaw/lawAttr.do")
    Observable<ExListBean<LawAttrsBean>> lawAttr(@Field("accessToken") String accessToken,
                                                 @Field("zidianCode") String zidianCode,
                                                 @Field("token") String token);

}
