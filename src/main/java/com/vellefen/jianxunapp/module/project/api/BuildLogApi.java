/*
 * Declares a Retrofit service for site construction logs. Its calls query and save a log
 * template's settings, rename and bind templates, and list building attributes and city policies.
 * Others fetch a given day's log, check whether a log can be edited, manage attribute split nodes,
 * and list report history. Every method is a form-encoded POST whose relative path resolves
 * against the base URL of the Retrofit instance that creates this interface. Each returns an
 * rx.Observable that delivers the parsed response, either BaseBean or an ExListBean or ExDataBean
 * wrapping a bean, to its subscriber. Every method sends both accessToken and token fields along
 * with its own parameters.
 */
package com.vellefen.jianxunapp.module.project.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.project.bean.DiaryHistoryBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.AttrSyntaxListInfo;
import com.vellefen.jianxunapp.module.project.bean.buildlog.CityPolicyBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.CreatLogBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.LogBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.LogMainAttrBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.MainAttrOutBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.MainBuildAttrBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.SetBuildBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;
import com.vellefen.jianxunapp.module.project.bean.vision.CanEditBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BuildLogApi {

    /*现场日志主页查询*/
    @FormUrlEncoded
    @POST("buildLog.do")
    Observable<BaseBean> buildLog(@Field("accessToken") String accessToken,
                                  @Field("orgId") String orgId,
                                  @Field("orgTemplateId") String orgTemplateId,
                                  @Field("managerCount") String managerCount,
                                  @Field("workCount") String workCount,
                                  @Field("logId") String logId,
                                  @Field("mainBuildAttr") String mainBuildAttr,
                                  @Field("token") String token);


    /*查询设置项*/
    @FormUrlEncoded
    @POST("buildLog/queryBuildLog.do")
    Observable<ExListBean<SetBuildBean>> queryBuildLog(@Field("accessToken") String accessToken,
                                                       @Field("orgId") String orgId,
                                                       @Field("projectId") String projectId,
                                                       @Field("orgTemplateId") String orgTemplateId,
                                                       @Field("token") String token);


    /*修改模板名称*/
    @FormUrlEncoded
    @POST("buildLog/updateExtendName.do")
    Observable<BaseBean> updateExtendName(@Field("accessToken") String accessToken,
                                          @Field("orgTemplateId") String orgTemplateId,
                                          @Field("extendName") String extendName,
                                          @Field("token") String token);

    /*获取业态父表*/
    @FormUrlEncoded
    @POST("buildLog/getBuildAttrList.do")
    Observable<ExListBean<LogMainAttrBean>> getBuildAttrList(@Field("accessToken") String accessToken,
                                                             @Field("orgId") String orgId,
                                                             @Field("templateId") String templateId,
                                                             @Field("token") String token);


    /*保存全部设置项*/
    @FormUrlEncoded
    @POST("buildLog/setBuildAttr.do")
    Observable<BaseBean> setBuildAttr(@Field("accessToken") String accessToken,
                                      @Field("orgId") String orgId,
                                      @Field("projectId") String projectId,
                                      @Field("orgTemplateId") String orgTemplateId,
                                      @Field("approveTime") String approveTime,
                                      @Field("itemJson") String itemJson,
                                      @Field("cityPolicyJson") String cityPolicyJson,
                                      @Field("groupJson") String groupJson,
                                      @Field("orgBindJson") String orgBindJson,
                                      @Field("token") String token);

    /*配置日志主表*/
    @FormUrlEncoded
    @POST("buildLog/mainBuildAttrList.do")
    Observable<ExDataBean<MainAttrOutBean>> mainBuildAttrList(@Field("accessToken") String accessToken,
                                                            @Field("projectOrgId") String projectOrgId,
                                                            @Field("orgTemplateId") String orgTemplateId,
                                                            @Field("templateId") String templateId,
                                                            @Field("token") String token);

    /*模板绑定项目*/
    @FormUrlEncoded
    @POST("buildLog/orgBindTemplate.do")
    Observable<BaseBean> orgBindTemplate(@Field("accessToken") String accessToken,
                                         @Field("orgId") String orgId,
                                         @Field("templateName") String templateName,
                                         @Field("templateId") String templateId,
                                         @Field("token") String token);



    /*指定日期的日志*/
    @FormUrlEncoded
    @POST("buildLog/getAppointDateLogId.do")
    Observable<ExDataBean<MainBuildAttrBean>> getAppointDateLogId(@Field("accessToken") String accessToken,
                                                                @Field("orgTemplateId") String orgTemplateId,
                                                                @Field("projectOrgId") String projectOrgId,
                                                                @Field("createDate") String createDate,
                                                                @Field("token") String token);

    /*获取城市策略*/
    @FormUrlEncoded
    @POST("buildLog/geCityPolicy.do")
    Observable<ExListBean<CityPolicyBean>> geCityPolicy(@Field("accessToken") String accessToken,
                                                        @Field("orgTemplateId") String orgTemplateId,
                                                        @Field("token") String token);

    /*我的项目主页*/
    @FormUrlEncoded
    @POST("getBuildOrgList.do")
    Observable<ExListBean<SceneOrgBean>> getBuildOrgList(@Field("accessToken") String accessToken,
                                                         @Field("projectId") String projectId,
                                                         @Field("token") String token);


    /*获取模板列表*/
    @FormUrlEncoded
    @POST("buildLog/getTemplateList.do")
    Observable<ExListBean<CreatLogBean>> getTemplateList(@Field("accessToken") String accessToken,
                                                     @Field("pageSize") String pageSize,
                                                     @Field("token") String token);

    /*
    getAddTempList.do
    */
    @FormUrlEncoded
    @POST("buildLog/getAddTempList.do")
    Observable<ExListBean<LogBean>> getAddTempListss(@Field("accessToken") String accessToken,
                                                     @Field("orgId") String orgId,
                                                     @Field("projectId") String projectId,
                                                     @Field("token") String token);


    /*
    isCanEdit.do
    */
    @FormUrlEncoded
    @POST("buildLog/isCanEdit.do")
    Observable<ExListBean<CanEditBean>> isCanEdit(@Field("accessToken") String accessToken,
                                                  @Field("projectOrgId") String projectOrgId,
                                                  @Field("orgTemplateId") String orgTemplateId,
                                                  @Field("token") String token);

    /*获取法规业务拆分*/
    @FormUrlEncoded
    @POST("buildLog/getAttrSyntaxList.do")
    Observable<ExListBean<AttrSyntaxListInfo>> getAttrSyntaxList(@Field("accessToken") String accessToken,
                                                                @Field("token") String token,
                                                                @Field("orgId") String orgId,
                                                                @Field("orgTempRefId") String orgTempRefId,
                                                                @Field("attrId") String attrId);

    /*添加拆分节点*/
    @FormUrlEncoded
    @POST("buildLog/saveAttrSyntax.do")
    Observable<ExListBean<AttrSyntaxListInfo>> saveAttrSyntax(@Field("accessToken") String accessToken,
                                                         @Field("token") String token,
                                                         @Field("syntaxId") String syntaxId,
                                                         @Field("orgId") String orgId,
                                                         @Field("orgTempRefId") String orgTempRefId,
                                                         @Field("attrId") String attrId,
                                                         @Field("syntaxContent") String syntaxContent);

    /*删除拆分节点*/
    @FormUrlEncoded
    @POST("buildLog/delAttrSyntax.do")
    Observable<ExListBean<String>> delAttrSyntax(@Field("accessToken") String accessToken,
                                                           @Field("token") String token,
                                                           @Field("syntaxId") String syntaxId);

    /*获取历史上报日志日期*/
    @FormUrlEncoded
    @POST("buildLog/buildAttrHistorys.do")
    Observable<ExListBean<DiaryHistoryBean>> buildAttrHistorys(@Field("accessToken") String accessToken,
                                                                   @Field("orgId") String orgId,
                                                                   @Field("orgTemplateId") String orgTemplateId,
                                                                   @Field("logDate") String logDate,
                                                                   @Field("token") String token);

}
