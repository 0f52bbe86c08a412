/*
 * Declares the profile-area web calls as Retrofit form-encoded POSTs, each returning an rx
 * Observable of the decoded response wrapper. The relative paths resolve against whatever base URL
 * the Retrofit instance building this interface uses. Every call sends the client "token" field,
 * and calls tied to a signed-in user also send "accessToken". Single-result calls such as
 * detailInfo decode into ExDataBean, list lookups into ExListBean, and plain status replies into
 * BaseBean. A request only runs once something subscribes to the returned Observable.
 */
package com.vellefen.jianxunapp.module.my.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.my.bean.CollectionBean;
import com.vellefen.jianxunapp.module.my.bean.DegreeBean;
import com.vellefen.jianxunapp.module.my.bean.DetilInfoBean;
import com.vellefen.jianxunapp.module.my.bean.FetchBean;
import com.vellefen.jianxunapp.module.my.bean.PersonalHeadBean;
import com.vellefen.jianxunapp.module.my.bean.SubColumBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 我的
 */

public interface MyApi {

    /**
     * access_token:user_token
     *     token:client_token
     *      name：真实姓名
     *      province：省名称
     *      city：市名称
     *      school：学校
     *      degree：学位
     *      zhiCheng：职称
     *      competent：资格证
     *      expertName：执业专长
     */
    @FormUrlEncoded
    @POST("updateUserInfo.do")
    Observable<BaseBean> updateUserInfo(@Field("name") String name,
                                        @Field("province") String province,
                                        @Field("city") String city,
                                        @Field("school") String school,
                                        @Field("degree") String degree,
                                        @Field("zhiCheng") String zhiCheng,
                                        @Field("competent") String competent,
                                        @Field("expertName") String expertName,
                                        @Field("accessToken") String accessToken,
                                        @Field("token") String token);

    //上传头像
    @FormUrlEncoded
    @POST("uploadUserLogo.do")
    Observable<ExListBean<PersonalHeadBean>> uploadUserLogo(@Field("fileUrl") String fileUrl,
                                                            @Field("accessToken") String accessToken,
                                                            @Field("token") String token);
    //获取学位
    @FormUrlEncoded
    @POST("xueweiCateList.do")
    Observable<ExListBean<DegreeBean>> xueweiCateList(@Field("token") String token);
    //获取学历
    @FormUrlEncoded
    @POST("xueliCateList.do")
    Observable<ExListBean<DegreeBean>> xueliCateList(@Field("token") String token);
    //获取职称
    @FormUrlEncoded
    @POST("zhiChengCateList.do")
    Observable<ExListBean<DegreeBean>> zhiChengCateList(@Field("token") String token);
    //一级建造师:zjzg  二级建造师：zyzg
    @FormUrlEncoded
    @POST("zjzgCateList.do")
    Observable<ExListBean<DegreeBean>> zjzgCateList(@Field("token") String token);
    /**
     * Same shape as zjzgCateList: the only form field is the client token, with no user token. The
     * reply is a list of DegreeBean options. Per the note above, zjzg and zyzg select the two
     * grades of builder qualification.
     */
    @FormUrlEncoded
    @POST("zyzgCateList.do")
    Observable<ExListBean<DegreeBean>> zyzgCateList(@Field("token") String token);


    //收藏
    //显示收藏列表
    @FormUrlEncoded
    @POST("fav/getFavourite.do")
    Observable<ExListBean<CollectionBean>> getFavourite(@Field("showCount")  String showCount,
                                                        @Field("currentPage")  String currentPage,
                                                        @Field("accessToken")  String accessToken,
                                                        @Field("token") String token);

    //删除收藏
    @FormUrlEncoded
    @POST("fav/delFavourite.do")
    Observable<BaseBean> delFavourite(@Field("objId") String objId,
                                      @Field("isDeleted")  String isDeleted,
                                      @Field("accessToken")  String accessToken,
                                      @Field("token") String token);

    //反馈提交
    @FormUrlEncoded
    @POST("feedback/addFeedback.do")
    Observable<BaseBean> addFeedback(@Field("content") String content,
                                     @Field("accessToken")  String accessToken,
                                     @Field("token") String token);
    //帮助中心详情
    /**
     字段名	字段类型	必填	描述
     columnId	varchar(32)	是	column表ID
     contentId	varchar(32)	是	content表ID
     请求
     {
     "accessToken": "USER_ACCESS_TOKEN_PLACEHOLDER",
     "token": "CLIENT_TOKEN_PLACEHOLDER"

     }
     */
    @FormUrlEncoded
    @POST("cms/content/detailInfo.do")
    Observable<ExDataBean<DetilInfoBean>> detailInfo(@Field("columnId") String columnId,
                                                     @Field("contentId") String contentId,
                                                     @Field("accessToken")  String accessToken,
                                                     @Field("token") String token);

    //帮助中心--类目
    /**
     *         accessToken:user_token

     token:client_token

     code：类别编码（HELP_CENTER：帮助中心）
     */
    @FormUrlEncoded
    @POST("cms/column/subColumn.do")
    Observable<ExListBean<SubColumBean>> subColumn(@Field("code") String code,
                                                   @Field("accessToken") String accessToken,
                                                   @Field("token") String token);
    //帮助中心--fetchList
    /**
     *         accessToken:user_token

     token:client_token

     code：栏目编码

     isAudit：是否已审核 1:是 2:否

     isTop：是否置顶 1：是 2：否

     isDeleted：是否已删除 1：是 2：否
     */
    @FormUrlEncoded
    @POST("cms/content/fetchList.do")
    Observable<ExListBean<FetchBean>> fetchList(@Field("code") String code,
                                                @Field("isAudit") String isAudit,
                                                @Field("isTop") String isTop,
                                                @Field("isDeleted") String isDeleted,
                                                @Field("accessToken") String accessToken,
                                                @Field("token") String token);

}
