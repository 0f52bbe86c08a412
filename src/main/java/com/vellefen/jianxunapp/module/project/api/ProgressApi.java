/*
 * Declares the Retrofit client for the plan and progress endpoints. Retrofit generates an
 * implementation at runtime, and each method becomes an HTTP request whose reply is emitted
 * through an RxJava 1 Observable when it is subscribed. This needs an RxJava call adapter
 * registered on the Retrofit instance. Every method sends the accessToken and token pair first,
 * and every argument is a String the caller must format, including quantities, dates, page numbers
 * and JSON such as holderJson. Replies are typed as ExDataBean or ExListBean over a payload bean,
 * except the GET export, which returns a bare String. Several methods share a path and differ only
 * in reply type, so the same server response is parsed into different beans.
 */
package com.vellefen.jianxunapp.module.project.api;

import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.project.bean.progress.FinishStateInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.IsOrgAdminInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.LagAffectListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.LagCauseListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgAdminListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgAllPlanInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgGrantListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgMemberListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPicRecordListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPlanInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPlanListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgProgressPlanListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgSettingsInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgWarnListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanActualDateInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanCodeInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanFinishListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanPicPostListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.ScreenOrgMemberListInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.ScreenOrgProgressPlanListInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @Description: 进度界面
 */
public interface ProgressApi {
    // 获取进度基本信息
    @FormUrlEncoded
    @POST("plan/getFinishState.do")
    Observable<ExDataBean<FinishStateInfo>> getFinishState(@Field("accessToken") String accessToken,
                                                           @Field("token") String token,
                                                           @Field("planId") String planId,
                                                           @Field("thisFinishedQuantity") String thisFinishedQuantity);

    //plan/isOrgAdmin
    @FormUrlEncoded
    @POST("plan/isOrgAdmin.do")
    Observable<ExListBean<IsOrgAdminInfo>> isOrgAdmin(@Field("accessToken") String accessToken,
                                                      @Field("token") String token,
                                                      @Field("orgId") String orgId);

    //plan/getOrgSettings 获取预警及合同设置
    @FormUrlEncoded
    @POST("plan/getOrgSettings.do")
    Observable<ExDataBean<OrgSettingsInfo>> getOrgSettings(@Field("accessToken") String accessToken,
                                                           @Field("token") String token,
                                                           @Field("orgId") String orgId);

    //plan/saveOrgSettings 保存预警及合同设置
    @FormUrlEncoded
    @POST("plan/saveOrgSettings.do")
    Observable<ExListBean<OrgWarnListInfo>> saveOrgSettings(@Field("accessToken") String accessToken,
                                                            @Field("token") String token,
                                                            @Field("orgId") String orgId,
                                                            @Field("warnValue") String warnValue,
                                                            @Field("contractValue") String contractValue);

    //预警列表
    @FormUrlEncoded
    @POST("plan/getWarnList.do")
    Observable<ExListBean<OrgWarnListInfo>> getWarnList(@Field("accessToken") String accessToken,
                                                        @Field("token") String token);

    //管理员列表
    @FormUrlEncoded
    @POST("plan/getOrgAdminList.do")
    Observable<ExListBean<OrgAdminListInfo>> getOrgAdminList(@Field("accessToken") String accessToken,
                                                             @Field("token") String token,
                                                             @Field("orgId") String orgId);

    //不是管理员的人列表
    @FormUrlEncoded
    @POST("plan/getNotOrgAdminList.do")
    Observable<ExListBean<OrgMemberListInfo>> getNotOrgAdminList(@Field("accessToken") String accessToken,
                                                                 @Field("token") String token,
                                                                 @Field("orgId") String orgId,
                                                                 @Field("adminUserIds") String adminUserIds);

    /**
     * Adds administrators to the org given by orgId. userIdArr is a single form field, so several
     * user ids must be packed into one string by the caller, just as getNotOrgAdminList packs
     * adminUserIds. The reply is an ExListBean of plain Strings, so no admin bean comes back.
     * Removal goes through delOrgAdmin, which takes an adminId instead of the orgId and user id
     * pair used here. Callers therefore need that id from an admin record, not from the user id
     * they added.
     */
    @FormUrlEncoded
    @POST("plan/addOrgAdmin.do")
    Observable<ExListBean<String>> addOrgAdmin(@Field("accessToken") String accessToken,
                                               @Field("token") String token,
                                               @Field("orgId") String orgId,
                                               @Field("userIdArr") String userIdArr);

    //删除管理员
    @FormUrlEncoded
    @POST("plan/delOrgAdmin.do")
    Observable<ExListBean<String>> delOrgAdmin(@Field("accessToken") String accessToken,
                                               @Field("token") String token,
                                               @Field("adminId") String adminId);

    /**
     * Fetches the org's plans as OrgAllPlanInfo entries, using only orgId besides the token pair.
     * Unlike the getOrgPlanList family further down, it sends no operateType and posts to its own
     * path. Its results are therefore not shaped by that switch, and changing one request does not
     * affect the other. getNextPlanCode and addPlan below both take an orgId and a parentId.
     * addPlan also needs a planCode and the plan's numbers and dates, all as text.
     */
    @FormUrlEncoded
    @POST("plan/getOrgAllPlan.do")
    Observable<ExListBean<OrgAllPlanInfo>> getOrgAllPlan(@Field("accessToken") String accessToken,
                                                         @Field("token") String token,
                                                         @Field("orgId") String orgId);

    //plan/getNextPlanCode 生成下个code
    @FormUrlEncoded
    @POST("plan/getNextPlanCode.do")
    Observable<ExDataBean<PlanCodeInfo>> getNextPlanCode(@Field("accessToken") String accessToken,
                                                         @Field("token") String token,
                                                         @Field("orgId") String orgId,
                                                         @Field("parentId") String parentId);

    //plan/addPlan 新增计划
    @FormUrlEncoded
    @POST("plan/addPlan.do")
    Observable<ExListBean<PlanCodeInfo>> addPlan(@Field("accessToken") String accessToken,
                                                 @Field("token") String token,
                                                 @Field("orgId") String orgId,
                                                 @Field("parentId") String parentId,
                                                 @Field("planCode") String planCode,
                                                 @Field("planName") String planName,
                                                 @Field("holderJson") String holderJson,
                                                 @Field("secondaryJson") String secondaryJson,
                                                 @Field("unit") String unit,
                                                 @Field("totalQuantity") String totalQuantity,
                                                 @Field("unitPrice") String unitPrice,
                                                 @Field("planPeriod") String planPeriod,
                                                 @Field("planStartDate") String planStartDate);

    //plan/modifyPlan 修改计划
    @FormUrlEncoded
    @POST("plan/modifyPlan.do")
    Observable<ExListBean<String>> modifyPlan(@Field("accessToken") String accessToken,
                                              @Field("token") String token,
                                              @Field("orgId") String orgId,
                                              @Field("planId") String planId,
                                              @Field("planCode") String planCode,
                                              @Field("planName") String planName,
                                              @Field("holderJson") String holderJson,
                                              @Field("secondaryJson") String secondaryJson,
                                              @Field("unit") String unit,
                                              @Field("totalQuantity") String totalQuantity,
                                              @Field("unitPrice") String unitPrice,
                                              @Field("planPeriod") String planPeriod,
                                              @Field("planStartDate") String planStartDate);

    //plan/delPlan 删除计划
    @FormUrlEncoded
    @POST("plan/delPlan.do")
    Observable<ExListBean<String>> delPlan(@Field("accessToken") String accessToken,
                                           @Field("token") String token,
                                           @Field("planId") String planId);

    // 原因
    @FormUrlEncoded
    @POST("plan/addLagCause.do")
    Observable<ExDataBean<String>> addLagCause(@Field("accessToken") String accessToken,
                                               @Field("token") String token,
                                               @Field("planId") String planId,
                                               @Field("orgId") String orgId,
                                               @Field("content") String content);

    /**
     * Pages through the lag causes for one plan. currentPage and showCount are sent as strings, so
     * the caller decides their number format and the server decides their meaning. addLagCause
     * above posts content together with both planId and orgId, while this query filters by planId
     * alone. Entries added under different orgs for the same plan are therefore requested
     * together. The reply is parsed into LagCauseListInfo elements.
     */
    @FormUrlEncoded
    @POST("plan/getLagCauseList.do")
    Observable<ExListBean<LagCauseListInfo>> getLagCauseList(@Field("accessToken") String accessToken,
                                                             @Field("token") String token,
                                                             @Field("planId") String planId,
                                                             @Field("currentPage") String currentPage,
                                                             @Field("showCount") String showCount);

    // 影响
    @FormUrlEncoded
    @POST("plan/addLagAffect.do")
    Observable<ExDataBean<String>> addLagAffect(@Field("accessToken") String accessToken,
                                                @Field("token") String token,
                                                @Field("planId") String planId,
                                                @Field("orgId") String orgId,
                                                @Field("content") String content);

    /**
     * Mirrors getLagCauseList for the affect entries posted through addLagAffect. It uses the same
     * planId filter and the same currentPage and showCount paging pair, and its reply is parsed
     * into LagAffectListInfo elements. A change to the paging fields of one of these two lists is
     * not carried over to the other, because each method declares its own fields.
     */
    @FormUrlEncoded
    @POST("plan/getLagAffectList.do")
    Observable<ExListBean<LagAffectListInfo>> getLagAffectList(@Field("accessToken") String accessToken,
                                                               @Field("token") String token,
                                                               @Field("planId") String planId,
                                                               @Field("currentPage") String currentPage,
                                                               @Field("showCount") String showCount);

    /**
     * Records a finished quantity against a plan within an org. thisFinishedQuantity goes over the
     * wire as text, so any rounding or decimal format is the caller's choice. getFinishState at
     * the top of this interface sends the same planId and thisFinishedQuantity fields but no
     * orgId, and it replies with a FinishStateInfo. This call replies with an ExDataBean of
     * String, which carries no typed result bean.
     */
    @FormUrlEncoded
    @POST("plan/addFinishCommit.do")
    Observable<ExDataBean<String>> addFinishCommit(@Field("accessToken") String accessToken,
                                                   @Field("token") String token,
                                                   @Field("planId") String planId,
                                                   @Field("orgId") String orgId,
                                                   @Field("thisFinishedQuantity") String thisFinishedQuantity);

    /**
     * Changes the quantity of an existing finish commit, which is identified only by commitId.
     * Neither planId nor orgId is sent, so the quantity is the only value this call can alter. The
     * new thisFinishedQuantity replaces the value as text, under the same formatting the caller
     * used in addFinishCommit. The reply has the same ExDataBean of String shape as
     * addFinishCommit.
     */
    @FormUrlEncoded
    @POST("plan/modifyFinishCommit.do")
    Observable<ExDataBean<String>> modifyFinishCommit(@Field("accessToken") String accessToken,
                                                      @Field("token") String token,
                                                      @Field("commitId") String commitId,
                                                      @Field("thisFinishedQuantity") String thisFinishedQuantity);

    /**
     * Pages through the finish commits of a plan, returned as PlanFinishListInfo elements. Unlike
     * the two lag lists, this query sends orgId as well as planId, so both must be supplied.
     * currentPage and showCount are strings, as in the other paged calls, with their meaning set
     * by the server. getOrgPicRecordList below is also paged this way and adds time range,
     * accordingTo, planIds and userIds filters, each as one string field.
     */
    @FormUrlEncoded
    @POST("plan/getFinishCommitList.do")
    Observable<ExListBean<PlanFinishListInfo>> getFinishCommitList(@Field("accessToken") String accessToken,
                                                                   @Field("token") String token,
                                                                   @Field("planId") String planId,
                                                                   @Field("orgId") String orgId,
                                                                   @Field("currentPage") String currentPage,
                                                                   @Field("showCount") String showCount);

    //getOrgPicRecordList
    @FormUrlEncoded
    @POST("plan/getOrgPicRecordList.do")
    Observable<ExListBean<OrgPicRecordListInfo>> getOrgPicRecordList(@Field("accessToken") String accessToken,
                                                                     @Field("token") String token,
                                                                     @Field("orgId") String orgId,
                                                                     @Field("startTime") String startTime,
                                                                     @Field("endTime") String endTime,
                                                                     @Field("accordingTo") String accordingTo,
                                                                     @Field("planIds") String planIds,
                                                                     @Field("userIds") String userIds,
                                                                     @Field("currentPage") String currentPage,
                                                                     @Field("showCount") String showCount);

    //getMyPicPostList
    @FormUrlEncoded
    @POST("plan/getMyPicPostList.do")
    Observable<ExDataBean<OrgPicRecordListInfo>> getMyPicPostList(@Field("accessToken") String accessToken,
                                                                  @Field("token") String token,
                                                                  @Field("orgId") String orgId,
                                                                  @Field("picRecordId") String picRecordId,
                                                                  @Field("recordDate") String recordDate,
                                                                  @Field("planId") String planId);

    // planExport.do
    @FormUrlEncoded
    @POST("plan/planExport.do")
    Observable<ExListBean<String>> planExport(@Field("accessToken") String accessToken,
                                              @Field("token") String token,
                                              @Field("orgId") String orgId,
                                              @Field("operateType") String operateType);

    // delPicPost
    @FormUrlEncoded
    @POST("plan/delPicPost.do")
    Observable<ExListBean<Object>> delPicPost(@Field("accessToken") String accessToken,
                                              @Field("token") String token,
                                              @Field("picPostId") String picPostId);

    /**
     * Loads a single plan by planId and wraps it in an ExDataBean of OrgPlanInfo. The list calls
     * below wrap their elements in ExListBean instead, so detail and list entries are separate
     * bean types. Only planId is sent here, with no orgId. The plan is therefore addressed by its
     * id alone, as in delPlan.
     */
    @FormUrlEncoded
    @POST("plan/getPlanInfo.do")
    Observable<ExDataBean<OrgPlanInfo>> getPlanInfo(@Field("accessToken") String accessToken,
                                                    @Field("token") String token,
                                                    @Field("planId") String planId);

    // 全部进度
    @FormUrlEncoded
    @POST("plan/getPlanPicPostList.do")
    Observable<ExListBean<PlanPicPostListInfo>> getPlanPicPostList(@Field("accessToken") String accessToken,
                                                                   @Field("token") String token,
                                                                   @Field("planId") String planId,
                                                                   @Field("orgId") String orgId);

    /**
     * Overloads the form-posted planExport above on the same path, and Java picks between them by
     * argument count: three arguments select this GET, four select the POST. The three values
     * travel as URL query parameters rather than a form body, so accessToken and token appear in
     * the request URL. No operateType is sent. The reply is a bare String with no ExListBean
     * wrapper, so the Retrofit converter must turn the raw response body into a String.
     */
    @GET("plan/planExport.do")
    Observable<String> planExport(@Query("accessToken") String accessToken,
                                  @Query("token") String token,
                                  @Query("orgId") String orgId);

    //plan/saveOrgGrant
    //保存查看计划的权限
    @FormUrlEncoded
    @POST("plan/saveOrgGrant.do")
    Observable<ExListBean<String>> saveOrgGrant(@Field("accessToken") String accessToken,
                                                @Field("token") String token,
                                                @Field("projectId") String projectId,
                                                @Field("orgId") String orgId,
                                                @Field("orgRefId") String orgRefId,
                                                @Field("isSelected") String isSelected);

    //plan/getOrgGrantList
    //授权列表
    @FormUrlEncoded
    @POST("plan/getOrgGrantList.do")
    Observable<ExListBean<OrgGrantListInfo>> getOrgGrantList(@Field("accessToken") String accessToken,
                                                             @Field("token") String token,
                                                             @Field("projectId") String projectId,
                                                             @Field("orgId") String orgId);

    //plan/getOrgMemberList 组织人员
    @FormUrlEncoded
    @POST("plan/getOrgMemberList.do")
    Observable<ExListBean<OrgMemberListInfo>> getOrgMemberList(@Field("accessToken") String accessToken,
                                                               @Field("token") String token,
                                                               @Field("orgId") String orgId,
                                                               @Field("userIds") String userIds);

    /**
     * First of three methods that post to the same plan/getOrgPlanList path with identical fields.
     * Retrofit chooses the converter from each method's declared return type, so the same response
     * is parsed here into OrgPlanListInfo elements. The siblings parse it into
     * ScreenOrgProgressPlanListInfo and OrgProgressPlanListInfo. Each method declares its own
     * fields, so a change to one request does not reach the other two. operateType is passed
     * through as text and selects what the server lists.
     */
    @FormUrlEncoded
    @POST("plan/getOrgPlanList.do")
    Observable<ExListBean<OrgPlanListInfo>> getOrgPlanList(@Field("accessToken") String accessToken,
                                                           @Field("token") String token,
                                                           @Field("orgId") String orgId,
                                                           @Field("operateType") String operateType);

    /**
     * Same request as getOrgPlanList, but the reply is parsed into ScreenOrgProgressPlanListInfo
     * elements. The member list follows the same pattern: getSreenOrgMemberList posts exactly the
     * fields of getOrgMemberList to the same path, and parses the reply into
     * ScreenOrgMemberListInfo instead of OrgMemberListInfo. userIds there is one string field, so
     * several ids are packed by the caller. savePicPost and the two actual date setters below also
     * send structured data as plain text, such as picPostJson and the date strings.
     */
    @FormUrlEncoded
    @POST("plan/getOrgPlanList.do")
    Observable<ExListBean<ScreenOrgProgressPlanListInfo>> getOrgProgressScreenPlanList(@Field("accessToken") String accessToken,
                                                                                       @Field("token") String token,
                                                                                       @Field("orgId") String orgId,
                                                                                       @Field("operateType") String operateType);

    //getOrgProgressPlanList 计划（允许选择 添加到记录日）
    @FormUrlEncoded
    @POST("plan/getOrgPlanList.do")
    Observable<ExListBean<OrgProgressPlanListInfo>> getOrgProgressPlanList(@Field("accessToken") String accessToken,
                                                                           @Field("token") String token,
                                                                           @Field("orgId") String orgId,
                                                                           @Field("operateType") String operateType);

    //getOrgMemberList 查询组织人员
    @FormUrlEncoded
    @POST("plan/getOrgMemberList.do")
    Observable<ExListBean<ScreenOrgMemberListInfo>> getSreenOrgMemberList(@Field("accessToken") String accessToken,
                                                                          @Field("token") String token,
                                                                          @Field("orgId") String orgId,
                                                                          @Field("userIds") String userIds);

    //plan/savePicPost  创建进度
    @FormUrlEncoded
    @POST("plan/savePicPost.do")
    Observable<ExListBean<String>> savePicPost(@Field("accessToken") String accessToken,
                                               @Field("token") String token,
                                               @Field("orgId") String orgId,
                                               @Field("picRecordId") String picRecordId,
                                               @Field("recordDate") String recordDate,
                                               @Field("progressDesc") String progressDesc,
                                               @Field("picPostJson") String picPostsJson);

    //plan/setActualStartDate 设置actualDate
    @FormUrlEncoded
    @POST("plan/setActualStartDate.do")
    Observable<ExDataBean<PlanActualDateInfo>> setActualStartDate(@Field("accessToken") String accessToken,
                                               @Field("token") String token,
                                               @Field("orgId") String orgId,
                                               @Field("planId") String planId,
                                                @Field("actualStartDate") String actualStartDate);

    //plan/setActualEndDate 设置actualEndDate
    @FormUrlEncoded
    @POST("plan/setActualEndDate.do")
    Observable<ExDataBean<PlanActualDateInfo>> setActualEndDate(@Field("accessToken") String accessToken,
                                                                  @Field("token") String token,
                                                                  @Field("orgId") String orgId,
                                                                  @Field("planId") String planId,
                                                                  @Field("actualEndDate") String actualEndDate);






}
