/*
 * Declares a Retrofit service for construction log journals. It covers group and item listing and
 * deletion, daily progress and attribute overviews, drawing-manager checks, district lookup by
 * city code, template expiry and log-time checks, and a renewal payment flow. The payment flow
 * spans invoice fetch and save, order submission, sign code retrieval and paged order history.
 * Every method is a form-encoded POST returning an rx.Observable of BaseBean or an ExListBean of
 * the named bean. getSign takes an orderNo and saveInvoice an orderId rather than producing them,
 * while submitOrder posts the org, number of paid days and price.
 */
package com.vellefen.jianxunapp.module.project.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.project.bean.BuildLogBean;
import com.vellefen.jianxunapp.module.project.bean.CreateGroupBean;
import com.vellefen.jianxunapp.module.project.bean.CreateItemBean;
import com.vellefen.jianxunapp.module.project.bean.DiaryHistoryBean;
import com.vellefen.jianxunapp.module.project.bean.DiaryProgressBean;
import com.vellefen.jianxunapp.module.project.bean.InvoiceBean;
import com.vellefen.jianxunapp.module.project.bean.IsChargeManBean;
import com.vellefen.jianxunapp.module.project.bean.MainAttrBean;
import com.vellefen.jianxunapp.module.project.bean.ProvinceAreaBean;
import com.vellefen.jianxunapp.module.project.bean.RenewalPayBean;
import com.vellefen.jianxunapp.module.project.bean.RenewalRecordBean;
import com.vellefen.jianxunapp.module.project.bean.SignBean;
import com.vellefen.jianxunapp.module.project.bean.ValidTimeBean;
import com.vellefen.jianxunapp.module.project.bean.ValideteBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every method except getCityAllChild sends an accessToken. getCityAllChild posts only areaCode
 * and token. Paged calls, orderList and buildAttrHistoryPageList, take showCount and currentPage
 * as Strings. buildAttrHistoryPageList also takes a startDate and endDate range. Fields are
 * matched by name, so putting orgId first in buildAttrHistoryPageList changes only the order in
 * the body. setBuildAttr, buildLog and queryBuildLog share their paths with BuildLogApi but send
 * fewer or different fields.
 */
public interface JournalApi {

    /*修改组提交*/
    @FormUrlEncoded
    @POST("buildLog/setBuildAttr.do")
    Observable<BaseBean> setBuildAttr(@Field("accessToken") String accessToken,
                                      @Field("orgId") String orgId,
                                      @Field("itemJson") String itemJson,
                                      @Field("groupJson") String groupJson,
                                      @Field("token") String token);


    /*现场日志主页查询*/
    @FormUrlEncoded
    @POST("buildLog.do")
    Observable<BaseBean> buildLog(@Field("accessToken") String accessToken,
                                  @Field("orgId") String orgId,
                                  @Field("orgTemplateId") String orgTemplateId,
                                  @Field("buildContent") String buildContent,
                                  @Field("logId") String logId,
                                  @Field("mainBuildAttr") String mainBuildAttr,
                                  @Field("token") String token);

    /*集团，集团子公司，项目部权限人员查看他所关联各项目包子的进度整体情况*/
    @FormUrlEncoded
    @POST("buildLog/getUserMainAttr.do")
    Observable<ExListBean<MainAttrBean>> getUserMainAttr(@Field("accessToken") String accessToken,
                                                         @Field("orgId") String orgId,
                                                         @Field("createDate") String createDate,
                                                         @Field("token") String token);


    /*是否图纸负责人*/
    @FormUrlEncoded
    @POST("buildLog/isChargeMan.do")
    Observable<ExListBean<IsChargeManBean>> isChargeMan(@Field("accessToken") String accessToken,
                                                       @Field("projectOrgId") String projectOrgId,
                                                       @Field("token") String token);

    /*获取当前项目已配置过的名字*/
    @FormUrlEncoded
    @POST("buildLog/queryBuildLog.do")
    Observable<ExListBean<BuildLogBean>> queryBuildLog(@Field("accessToken") String accessToken,
                                                       @Field("orgId") String orgId,
                                                       @Field("token") String token);

    /*获取当前组列表*/
    @FormUrlEncoded
    @POST("buildLog/getBuildLogGroupList.do")
    Observable<ExListBean<CreateGroupBean>> getBuildLogGroupList(@Field("accessToken") String accessToken,
                                                                 @Field("projectOrgId") String projectOrgId,
                                                                 @Field("orgTemplateId") String orgTemplateId,
                                                                 @Field("token") String token);


    /*获取当前条目列表*/
    @FormUrlEncoded
    @POST("buildLog/getBuildLogItemList.do")
    Observable<ExListBean<CreateItemBean>> getBuildLogItemList(@Field("accessToken") String accessToken,
                                                               @Field("projectOrgId") String projectOrgId,
                                                               @Field("orgTemplateId") String orgTemplateId,
                                                               @Field("token") String token);

    /*删除建筑施工管理日志条目*/
    @FormUrlEncoded
    @POST("buildLog/delBuildItem.do")
    Observable<BaseBean> delBuildItem(@Field("accessToken") String accessToken,
                                      @Field("itemId") String itemId,
                                      @Field("token") String token);



    /*删除建筑施工管理日志组*/
    @FormUrlEncoded
    @POST("buildLog/delBuildGroup.do")
    Observable<BaseBean> delBuildGroup(@Field("accessToken") String accessToken,
                                      @Field("groupId") String groupId,
                                      @Field("token") String token);




    /*获取指定日期的进度
    getBuildLogProgressList.do*/
    @FormUrlEncoded
    @POST("buildLog/getBuildLogProgressList.do")
    Observable<ExListBean<DiaryProgressBean>> getBuildLogProgressList(@Field("accessToken") String accessToken,
                                                                      @Field("projectOrgId") String projectOrgId,
                                                                      @Field("orgTemplateId") String orgTemplateId,
                                                                      @Field("date") String date,
                                                                      @Field("token") String token);

    /*获取城市下面所有的区县*/
    @FormUrlEncoded
    @POST("area/getCityAllChild.do")
    Observable<ExListBean<ProvinceAreaBean>> getCityAllChild(@Field("areaCode") String areaCode,
                                                             @Field("token") String token);

    /*校验项目模板有效期*/
    @FormUrlEncoded
    @POST("validateOrgTemplateExpire.do")
    Observable<ExListBean<ValideteBean>> validateOrgTemplateExpire(@Field("accessToken") String accessToken,
                                                                   @Field("orgId") String orgId,
                                                                   @Field("token") String token);

    /*检验日志时间条件*/
    @FormUrlEncoded
    @POST("buildLog/checkLogSetTime.do")
    Observable<ExListBean<ValidTimeBean>> checkLogSetTime(@Field("accessToken") String accessToken,
                                                          @Field("isEnd") String isEnd,
                                                          @Field("orgId") String orgId,
                                                          @Field("token") String token);

    /*获取发票信息 pay/getUserInvoice.do*/
    @FormUrlEncoded
    @POST("pay/getUserInvoice.do")
    Observable<ExListBean<InvoiceBean>> getUserInvoice(@Field("accessToken") String accessToken,
                                                       @Field("token") String token);


    /*2 pay/saveInvoice.do*/
    @FormUrlEncoded
    @POST("pay/saveInvoice.do")
    Observable<BaseBean> saveInvoice(@Field("accessToken") String accessToken,
                                     @Field("orderId") String orderId,
                                     @Field("header") String header,
                                     @Field("invoiceNo") String invoiceNo,
                                     @Field("receiver") String receiver,
                                     @Field("phone") String phone,
                                     @Field("email") String email,
                                     @Field("province") String province,
                                     @Field("city") String city,
                                     @Field("area") String area,
                                     @Field("address") String address,
                                     @Field("token") String token);

    /*3提交订单pay/submitOrder.do*/
    @FormUrlEncoded
    @POST("pay/submitOrder.do")
    Observable<ExListBean<RenewalPayBean>> submitOrder(@Field("accessToken") String accessToken,
                                                       @Field("orgId") String orgId,
                                                       @Field("orgName") String orgName,
                                                       @Field("payDays") String payDays,
                                                       @Field("payPrice") String payPrice,
                                                       @Field("token") String token);

    /*4.获取授权码 pay/getSign.do*/
    @FormUrlEncoded
    @POST("pay/getSign.do")
    Observable<ExListBean<SignBean>> getSign(@Field("accessToken") String accessToken,
                                             @Field("orderNo") String orderNo,
                                             @Field("payType") String payType,
                                             @Field("token") String token);

    /*5.查看缴费记录/pay/orderList.do*/
    @FormUrlEncoded
    @POST("pay/orderList.do")
    Observable<ExListBean<RenewalRecordBean>> orderList(@Field("accessToken") String accessToken,
                                                        @Field("orgId") String orgId,
                                                        @Field("showCount") String showCount,
                                                        @Field("currentPage") String currentPage,
                                                        @Field("token") String token);


    /*历史勘察记录*/
    @FormUrlEncoded
    @POST("buildLog/buildAttrHistoryPageList.do")
    Observable<ExListBean<DiaryHistoryBean>> buildAttrHistoryPageList(@Field("orgId") String orgId,
                                                                      @Field("startDate") String startDate,
                                                                      @Field("endDate") String endDate,
                                                                      @Field("showCount") String showCount,
                                                                      @Field("currentPage") String currentPage,
                                                                      @Field("accessToken") String accessToken,
                                                                      @Field("token") String token);

}
