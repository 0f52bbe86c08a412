package com.vellefen.jianxunapp.module.project.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.project.bean.scene.AssignOrgsBean;
import com.vellefen.jianxunapp.module.project.bean.scene.AuthorOrgBean;
import com.vellefen.jianxunapp.module.project.bean.scene.CapacityBean;
import com.vellefen.jianxunapp.module.project.bean.scene.HandleBean;
import com.vellefen.jianxunapp.module.project.bean.scene.IsOrgCkBean;
import com.vellefen.jianxunapp.module.project.bean.scene.MyToDoBean;
import com.vellefen.jianxunapp.module.project.bean.scene.QuestionBean;
import com.vellefen.jianxunapp.module.project.bean.scene.ReFormMainBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneProBean;
import com.vellefen.jianxunapp.module.project.bean.scene.WinfoBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 现场 API
 */

public interface SceneApi {
    //查询正在进行列表
    @FormUrlEncoded
    @POST("ck/getMyInPro.do")
    Observable<ExListBean<SceneProBean>>  getMyInPro
    (@Field("accessToken") String accessToken, @Field("token") String token);

    //查询项目相关组织列表
    @FormUrlEncoded
    @POST("ck/getOrgList.do")
    Observable<ExListBean<SceneOrgBean>>  getOrglist
    (@Field("accessToken") String accessToken,
     @Field("projectId") String projectId,
     @Field("token") String token);

    //查询跳转检查组织列表
    @FormUrlEncoded
    @POST("ck/getNotBindOrgs.do")
    Observable<ExListBean<SceneOrgBean>>  getNotBindOrgs
    (@Field("accessToken") String accessToken,
     @Field("token") String token);

    // orgId          被检组织组织id
    // title          检查问题标题
    // queDesc        检查问题描述
    // requireTime    整改要求完成时间
    // questionAttr   问题属性
    // pictureJson    图片地址 可以有多张
    // handlerId      不同类型的处理人Id
    //录入检查问题表单上传
    @FormUrlEncoded
    @POST("ck/inputQuestion.do")
    Observable<BaseBean> inputQuestion
    (@Field("accessToken") String accessToken,
     @Field("projectId") String projectId,
     @Field("orgId") String orgId,
     @Field("title") String title,
     @Field("queDesc") String queDesc,
     @Field("requireTime") String requireTime,
     @Field("questionAttr") String questionAttr,
     @Field("checkType") String checkType,
     @Field("pictureJson") String pictureJson,
     @Field("handlerId") String handlerId,
     @Field("orgMemberId") String orgMemberId,
     @Field("token") String token);

    // questionId  问题id
    //查询整改问题
    @FormUrlEncoded
    @POST("ck/replyQuestionPage.do")
    Observable<ExListBean<ReFormMainBean>> replyQuestionPage
    (@Field("accessToken") String accessToken,
     @Field("questionId") String questionId,
     @Field("token") String token);
     // questionId   检查问题Id
     // replyDesc    回复描述
     // pictureJson  图片地址 可以有多张

    //整改问题回复
    @FormUrlEncoded
    @POST("ck/rectifyCheckupQuestion.do")
    Observable<BaseBean> rectifyCheckupQuestion
    (@Field("accessToken") String accessToken,
     @Field("questionId") String questionId,
     @Field("replyDesc") String replyDesc,
     @Field("pictureJson") String pictureJson,
     @Field("token") String token);

    // questionId   检查问题id
    // replyDesc    复查回复说明
    // status       复查审核状态 0-未通过 1-通过
    // requireTime  新的复查时间
    // pictureJson  现场照片地址 可以有多张
    //复查问题回复,提交
    @FormUrlEncoded
    @POST("ck/reviewCheckupQuestion.do")
    Observable<BaseBean> reviewCheckupQuestion
    (@Field("accessToken") String accessToken,
     @Field("questionId") String questionId,
     @Field("replyDesc") String replyDesc,
     @Field("status") String status,
     @Field("requireTime") String requireTime,
     @Field("pictureJson") String pictureJson,
     @Field("token") String token);
     // orgRefIds  授权orgId 多条，用逗号分隔
     //授权组织查询检查记录权限
     @FormUrlEncoded
     @POST("ck/checkupOrgPermission.do")
     Observable<BaseBean> checkupOrgPermission
     (@Field("accessToken") String accessToken,
      @Field("projectId") String projectId,
      @Field("orgId") String orgId,
      @Field("orgRefIds") String orgRefIds,
      @Field("token") String token);

     // operateType    0-查询我录入的记录 1-查看组织下所有检查记录 2-查错授权给我的组织下的所有检查记录
     // questionAttrs  问题属性 多个以逗号分隔
     // checkupTypes   检查类型 多个以逗号分隔
     // status         问题状态 多个用逗号分隔 0-未处理 1-已处理，待审核 2-审核未通过 3-审核通过
     // startTime      录入时间开始
     // endTime        录入时间结束
     // havePicture    是否有图 true-有图片 false-无图片
     //质量检查质量查询
    @FormUrlEncoded
    @POST("ck/checkupQuestionList.do")
    Observable<ExListBean<QuestionBean>> findCheckupQuestion
    (@Field("accessToken") String accessToken,
     @Field("projectId") String projectId,
     @Field("orgId") String orgId,
     @Field("operateType") String operateType,
     @Field("questionTitle") String questionTitle,
     @Field("memberName") String memberName,
     @Field("memberType") String memberType,
     @Field("questionAttrs") String questionAttrs,
     @Field("checkupTypes") String checkupTypes,
     @Field("status") String status,
     @Field("startTime") String startTime,
     @Field("endTime") String endTime,
     @Field("havePicture") String havePicture,
     @Field("showCount") String showCount,
     @Field("currentPage") String currentPage,
     @Field("token") String token);

    // orgId  当前组织
    //获取指派组织列表
    @FormUrlEncoded
    @POST("ck/getAssignOrgs.do")
    Observable<ExListBean<AssignOrgsBean>> getAssignOrgs
    (@Field("accessToken") String accessToken,
     @Field("checkupId") String checkupId,
     @Field("projectId") String projectId,
     @Field("orgId") String orgId,
     @Field("token") String token);

    // checkupId  检查记录id
    //获取处理人列表
    @FormUrlEncoded
    @POST("ck/getHandlerList.do")
    Observable<ExListBean<HandleBean>> getHandlerList
    (@Field("accessToken") String accessToken,
     @Field("checkupId") String checkupId,
     @Field("token") String token);

    //处理人确认
    // checkupId    检查记录id
    // assignType   指派类型（11-指派单位，12-指派个人）
    // orgId        指派单位时使用，指派单位orgId
    // orgMemberId  指派个人使用，指派个人uid
    // handlerId    接收指派的项目Id
    @FormUrlEncoded
    @POST("ck/saveHandler.do")
    Observable<BaseBean> saveHandler
    (@Field("accessToken") String accessToken,
     @Field("checkupId") String checkupId,
     @Field("assignType") String assignType,
     @Field("orgId") String orgId,
     @Field("handlerId") String handlerId,
     @Field("orgMemberId") String orgMemberId,
     @Field("token") String token);

    // projectId  当前项目id
    // orgId      当前组织id
    //获取哪些组织授权给"我"重新组问的复查问题
    @FormUrlEncoded
    @POST("ck/getBeAuthorOrgs.do")
    Observable<ExListBean<AuthorOrgBean>> getBeAuthorOrgs
    (@Field("accessToken") String accessToken,
     @Field("projectId") String projectId,
     @Field("orgId") String orgId,
     @Field("token") String token);

    // checkupId   安检查记录表id
    // assignType  安指派类型（11-指派单位，12-指派个人）
    // orgId       安指派单位时使用，指派单位orgId
    //指派
    @FormUrlEncoded
    @POST("ck/assign.do")
    Observable<ExListBean<WinfoBean>> assign
    (@Field("accessToken") String accessToken,
     @Field("checkupId") String checkupId,
     @Field("assignType") String assignType,
     @Field("orgId") String orgId,
     @Field("token") String token);

    //判断是否为检查管理组织(使用于获取指派组织列表Item点击校验)
    // checkupId  检查记录id
    @FormUrlEncoded
    @POST("ck/isOrgCk.do")
    Observable<ExDataBean<IsOrgCkBean>> isOrgCk
    (@Field("accessToken") String accessToken,
     @Field("checkupId") String checkupId,
     @Field("token") String token);

    //组件能力及单价列表
    @FormUrlEncoded
    @POST("ck/capacity.do")
    Observable<ExListBean<CapacityBean>> capacity
    (@Field("accessToken") String accessToken,
     @Field("orgId") String orgId,
     @Field("token") String token);

     //批量整改进入整改页面/批量复查进入复查页面
     @FormUrlEncoded
     @POST("ck/isMyToDo.do")
     Observable<ExDataBean<MyToDoBean>> isMyToDo
     (@Field("accessToken") String accessToken,
      @Field("questionId") String questionId,
      @Field("token") String token);


}
