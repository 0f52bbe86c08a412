/*
 * Declares the supervision endpoints as a Retrofit interface. Retrofit builds the implementation,
 * and each method sends a form-encoded POST to a relative path under supervision/. Each method
 * returns an RxJava Observable of BaseBean or ExListBean, and the request goes out when that
 * Observable is subscribed. Every method carries accessToken and token fields next to ids such as
 * orgId, tempId, orgTempId or projectId. Each value's wire name comes from its @Field annotation,
 * not its position, and Retrofit leaves out a field whose argument is null. saveNewSupervision and
 * saveSupervision post to the same path with different field sets: orgTempId with buildContent,
 * versus tempId.
 */
package com.vellefen.jianxunapp.module.project.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.AttrSyntaxListInfo;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;
import com.vellefen.jianxunapp.module.project.bean.vision.AddVisionBean;
import com.vellefen.jianxunapp.module.project.bean.vision.CanEditBean;
import com.vellefen.jianxunapp.module.project.bean.vision.RailTransiteLogHeadBean;
import com.vellefen.jianxunapp.module.project.bean.vision.SetParamBean;
import com.vellefen.jianxunapp.module.project.bean.vision.TempBean;
import com.vellefen.jianxunapp.module.project.bean.vision.TempModuleBean;
import com.vellefen.jianxunapp.module.project.bean.vision.VisionHistoryBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 重要节点
 */

public interface VisionApi {


    /**
     * 新建节点
     *
     * @param accessToken
     * @param orgId
     * @param tempId
     * @param tempName
     * @param extendName
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/addTemp.do")
    Observable<BaseBean> addTemp(@Field("accessToken") String accessToken,
                                 @Field("orgId") String orgId,
                                 @Field("tempId") String tempId,
                                 @Field("tempName") String tempName,
                                 @Field("extendName") String extendName,
                                 @Field("token") String token);

    /**
     * 删除监理日志
     *
     * @param accessToken
     * @param token
     * @param syntaxId
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/delAttrSyntax.do")
    Observable<ExListBean<String>> delAttrSyntax(@Field("accessToken") String accessToken,
                                                 @Field("token") String token,
                                                 @Field("syntaxId") String syntaxId);

    /**
     * 编辑节点名称
     *
     * @param accessToken
     * @param orgId
     * @param orgTempId
     * @param extendName
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/editExtendName.do")
    Observable<BaseBean> editExtendName(@Field("accessToken") String accessToken,
                                        @Field("orgId") String orgId,
                                        @Field("orgTempId") String orgTempId,
                                        @Field("extendName") String extendName,
                                        @Field("token") String token);

    /**
     * 重要节点-可关联事项列表
     *
     * @param accessToken
     * @param orgId
     * @param projectId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/getAddTempList.do")
    Observable<ExListBean<TempBean>> getAddTempList(@Field("accessToken") String accessToken,
                                                    @Field("orgId") String orgId,
                                                    @Field("projectId") String projectId,
                                                    @Field("token") String token);

    /**
     * 监理日志
     *
     * @param accessToken
     * @param token
     * @param orgId
     * @param orgTempRefId
     * @param attrId
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/getAttrSyntaxList.do")
    Observable<ExListBean<AttrSyntaxListInfo>> getAttrSyntaxList(@Field("accessToken") String accessToken,
                                                                 @Field("token") String token,
                                                                 @Field("orgId") String orgId,
                                                                 @Field("orgTempRefId") String orgTempRefId,
                                                                 @Field("attrId") String attrId);

    /**
     * @param accessToken
     * @param projectId
     * @param orgId       项目标识
     * @param tempId
     * @param orgTempId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/getBeReferOrgs.do")
    Observable<ExListBean<SetParamBean>> getBeReferOrgs(@Field("accessToken") String accessToken,
                                                        @Field("projectId") String projectId,
                                                        @Field("orgId") String orgId,
                                                        @Field("tempId") String tempId,
                                                        @Field("orgTempId") String orgTempId,
                                                        @Field("token") String token);

    /**
     * @param accessToken
     * @param orgId       项目标识
     * @param orgTempId
     * @param tempId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/getMainAttrList.do")
    Observable<ExListBean<AddVisionBean>> getMainAttrList(@Field("accessToken") String accessToken,
                                                          @Field("orgId") String orgId,
                                                          @Field("orgTempId") String orgTempId,
                                                          @Field("tempId") String tempId,
                                                          @Field("token") String token);

    /**
     * @param accessToken
     * @param projectId
     * @param token
     * **/
    @FormUrlEncoded
    @POST("supervision/getMyOrgs.do")
    Observable<ExListBean<SceneOrgBean>> getMyOrgs(@Field("accessToken") String accessToken,
                                                   @Field("projectId") String projectId,
                                                   @Field("token") String token);

    /**
     * 重要节点-事件进度列表
     * @param accessToken
     * @param orgId
     * @param orgTempId
     * @param tempId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/getProgressList.do")
    Observable<ExListBean<RailTransiteLogHeadBean>> getProgressList(@Field("accessToken") String accessToken,
                                                                    @Field("orgId") String orgId,
                                                                    @Field("orgTempId") String orgTempId,
                                                                    @Field("tempId") String tempId,
                                                                    @Field("token") String token);

    /**
     * 重要节点-详情-历史
     * @param accessToken
     * @param orgId
     * @param logDate
     * @param tempId
     * @param orgTempId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/getSupervisionHistoryList.do")
    Observable<ExListBean<VisionHistoryBean>> getSupervisionHistoryList(@Field("accessToken") String accessToken,
                                                                        @Field("orgId") String orgId,
                                                                        @Field("logDate") String logDate,
                                                                        @Field("tempId") String tempId,
                                                                        @Field("orgTempId") String orgTempId,
                                                                        @Field("token") String token);

    /**
     * 模版列表-新建模版来源
     * @param accessToken
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/getTempList.do")
    Observable<ExListBean<TempModuleBean>> getTempList(@Field("accessToken") String accessToken,
                                                                      @Field("token") String token);

    /**
     * @param accessToken
     * @param orgId
     * @param tempId
     * @param logId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/inputPage.do")
    Observable<ExListBean<AddVisionBean>> inputPage(@Field("accessToken") String accessToken,
                                        @Field("orgId") String orgId,
                                        @Field("tempId") String tempId,
                                        @Field("logId") String logId,
                                        @Field("token") String token);

    /**
     * Posts syntaxContent for one attrId under orgId and orgTempRefId, along with syntaxId. It
     * uses the same orgId, orgTempRefId and attrId fields as getAttrSyntaxList and answers with
     * the same ExListBean of AttrSyntaxListInfo. Unlike most methods here, token comes second,
     * right after accessToken, so a caller copying arguments from another method must follow this
     * signature's order. The posted field names stay fixed by the annotations whatever the order.
     */
    @FormUrlEncoded
    @POST("supervision/saveAttrSyntax.do")
    Observable<ExListBean<AttrSyntaxListInfo>> saveAttrSyntax(@Field("accessToken") String accessToken,@Field("token") String token,
                                   @Field("syntaxId") String syntaxId,
                                   @Field("orgId") String orgId,
                                   @Field("orgTempRefId") String orgTempRefId,
                                   @Field("attrId") String attrId,
                                   @Field("syntaxContent") String syntaxContent);

    /**
     * 重要节点-新建模版-保存模版-新
     * @param accessToken
     * @param orgId
     * @param orgTempId
     * @param buildContent
     * @param mainBuildAttr
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/saveSupervision.do")
    Observable<BaseBean> saveNewSupervision(@Field("accessToken") String accessToken,
                                         @Field("orgId") String orgId,
                                         @Field("orgTempId") String orgTempId,
                                         @Field("buildContent") String buildContent,
                                         @Field("mainBuildAttr") String mainBuildAttr,
                                         @Field("token") String token);


    /**
     * 重要节点-新建模版-保存模版
     * @param accessToken
     * @param orgId
     * @param tempId
     * @param orgTempId
     * @param mainBuildAttr
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/saveSupervision.do")
    Observable<BaseBean> saveSupervision(@Field("accessToken") String accessToken,
                                      @Field("orgId") String orgId,
                                      @Field("tempId") String tempId,
                                      @Field("orgTempId") String orgTempId,
                                      @Field("mainBuildAttr") String mainBuildAttr,
                                      @Field("token") String token);

    /**
     * 设置参数
     */
    @FormUrlEncoded
    @POST("supervision/setPermission.do")
    Observable<BaseBean> setPermission(@Field("accessToken") String accessToken,
                                        @Field("projectId") String projectId,
                                        @Field("orgId") String orgId,
                                        @Field("tempId") String tempId,
                                        @Field("orgTempId") String orgTempId,
                                        @Field("projectName") String projectName,
                                        @Field("setTime") String setTime,
                                        @Field("orgRefIds") String orgRefIds,
                                        @Field("buildName") String buildName,
                                        @Field("token") String token);

    /**
     * 重要节点-事项列表-由子关联事项到关联本事项不一样的接口
     *
     * @param accessToken
     * @param orgId       项目标识
     * @param tempId
     * @param orgTempId   (子模板标识)
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("supervision/whetherCanEdit.do")
    Observable<ExListBean<CanEditBean>> whetherCanEdit(@Field("accessToken") String accessToken,
                                                       @Field("orgId") String orgId,
                                                       @Field("tempId") String tempId,
                                                       @Field("orgTempId") String orgTempId,
                                                       @Field("token") String token);


}
