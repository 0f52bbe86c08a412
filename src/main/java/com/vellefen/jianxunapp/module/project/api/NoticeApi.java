package com.vellefen.jianxunapp.module.project.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.project.bean.notice.AddNoticeBean;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeMainBean;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeMemberBean;
import com.vellefen.jianxunapp.module.project.bean.notice.OutMemberBean;
import com.vellefen.jianxunapp.module.project.bean.notice.TempMemberBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneProBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 会议的api
 */

public interface NoticeApi {


    //	获取我参与项目
    @FormUrlEncoded
    @POST("meeting/getMyInPro.do")
    Observable<ExListBean<SceneProBean>> getMyInPro(@Field("accessToken") String accessToken,
                                                    @Field("token") String token);

    //分配组织成员
    @FormUrlEncoded
    @POST("meeting/assignMember.do")
    Observable<ExListBean<NoticeMemberBean.OrgListBean>> assignMember(@Field("accessToken") String accessToken,
                                                                      @Field("projectId") String projectId,
                                                                      @Field("orgId") String orgId,
                                                                      @Field("orgRole") String orgRole,
                                                                      @Field("idsJson") String idsJson,
                                                                      @Field("token") String token);
    //	清空拆分组成员

    @FormUrlEncoded
    @POST("meeting/deleteMember.do")
    Observable<BaseBean> deleteMember(@Field("accessToken") String accessToken,
                                      @Field("meetingId") String meetingId,
                                      @Field("memberId") String memberId,
                                      @Field("userId") String userId,
                                      @Field("token") String token);

    //	全局提交、修改前验证接口
    @FormUrlEncoded
    @POST("meeting/prepare.do")
    Observable<BaseBean> prepare(@Field("accessToken") String accessToken,
                                 @Field("meetingId") String meetingId,
                                 @Field("token") String token);
    //会议发布接口
    @FormUrlEncoded
    @POST("meeting/publish.do")
    Observable<BaseBean> publish(@Field("accessToken") String accessToken,
                                 @Field("meetingJson") String meetingJson,
                                 @Field("token") String token);

    //	会议修改接口
    @FormUrlEncoded
    @POST("meeting/republish.do")
    Observable<BaseBean> republish(@Field("accessToken") String accessToken,
                                   @Field("meetingJson") String meetingJson,
                                   @Field("token") String token);

    //	保存分配单元角色
    @FormUrlEncoded
    @POST("meeting/saveAssignMember.do")
    Observable<BaseBean> saveAssignMember(@Field("accessToken") String accessToken,
                                          @Field("meetingId") String meetingId,
                                          @Field("memberJson") String memberJson,
                                          @Field("token") String token);


    //	设置项目主持人和施工方主持人
    @FormUrlEncoded
    @POST("meeting/setHolder.do")
    Observable<BaseBean> setHolder(@Field("accessToken") String accessToken,
                                   @Field("holderJson") String holderJson,
                                   @Field("token") String token);

    //选择组织、组织成员
    //	获取临时选择弹窗
    @FormUrlEncoded
    @POST("meeting/getProjectInfo.do")
    Observable<ExListBean<NoticeMemberBean>> getProjectInfo(@Field("accessToken") String accessToken,
                                                            @Field("projectId") String projectId,
                                                            @Field("operateType") String operateType,
                                                            @Field("token") String token);
//	选择组织成员保存

    @FormUrlEncoded
    @POST("meeting/temp/saveOrgMember.do")
    Observable<BaseBean> saveOrgMember(@Field("accessToken") String accessToken,
                                       @Field("memberJson") String memberJson,
                                       @Field("operateType") String operateType,
                                       @Field("token") String token);
    //	获取电话号码用户数据

    @FormUrlEncoded
    @POST("meeting/getUserByPhone.do")
    Observable<ExListBean<OutMemberBean>> getUserByPhone(@Field("accessToken") String accessToken,
                                                         @Field("phone") String phone,
                                                         @Field("token") String token);
//	保存其它成员

    @FormUrlEncoded
    @POST("meeting/temp/saveOtherMember.do")
    Observable<BaseBean> saveOtherMember(@Field("accessToken") String accessToken,
                                         @Field("userId") String userId,
                                         @Field("name") String name,
                                         @Field("phone") String phone,
                                         @Field("token") String token);

    //	获取项目成员和指派人员

    @FormUrlEncoded
    @POST("meeting/temp/getTempMembers.do")
    Observable<ExListBean<TempMemberBean>> getTempMembers(@Field("accessToken") String accessToken,
                                                          @Field("token") String token);

    //移除项目成员
    @FormUrlEncoded
    @POST("meeting/temp/removeMember.do")
    Observable<BaseBean> removeMember(@Field("accessToken") String accessToken,
                                      @Field("projectId") String projectId,
                                      @Field("memberId") String memberId,
                                      @Field("operateType") String operateType,
                                      @Field("token") String token);

    //	检测会议详情
    @FormUrlEncoded
    @POST("meeting/checkDetail.do")
    Observable<ExListBean<AddNoticeBean>> checkDetail(@Field("accessToken") String accessToken,
                                                      @Field("meetingId") String meetingId,
                                                      @Field("readState") String readState,
                                                      @Field("token") String token);

    //	获取会议信息

    @FormUrlEncoded
    @POST("meeting/getMeetingInfo.do")
    Observable<ExListBean<AddNoticeBean.MeetingInfoBean>> getMeetingInfo(@Field("accessToken") String accessToken,
                                                                         @Field("meetingId") String meetingId,
                                                                         @Field("token") String token);

    //作废恢复
    @FormUrlEncoded
    @POST("meeting/cancelOrRenew.do")
    Observable<BaseBean> cancelOrRenew(@Field("accessToken") String accessToken,
                                       @Field("meetingId") String meetingId,
                                       @Field("operateType") String operateType,
                                       @Field("token") String token);

    //会议搜索
    @FormUrlEncoded
    @POST("meeting/newSearch.do")
    Observable<ExListBean<NoticeMainBean>> newSearch(@Field("accessToken") String accessToken,
                                                     @Field("member") String member,
                                                     @Field("holder") String holder,
                                                     @Field("meetingTitle") String meetingTitle,
                                                     @Field("meetingPlace") String meetingPlace,
                                                     @Field("beginTime") String beginTime,
                                                     @Field("endTime") String endTime,
                                                     @Field("createType") String createType,
                                                     @Field("attendType") String attendType,
                                                     @Field("operateType") String operateType,
                                                     @Field("currentPage") String currentPage,
                                                     @Field("showCount") String showCount,
                                                     @Field("token") String token);


}
