/*
 * Declares a Retrofit service whose methods Retrofit implements at runtime, each sending a
 * form-urlencoded POST where every @Field parameter becomes one form key and the path is resolved
 * against the base URL of the Retrofit instance that creates the service. Every method sends
 * accessToken and token along with its own fields, so callers must supply both on each request.
 * Results come back as RxJava Observables; with the RxJava call adapter, nothing is sent until
 * subscription, and each new subscription sends the request again. Three endpoints are declared
 * twice, as overloads that differ by one extra field.
 */
package com.vellefen.jianxunapp.module.project.api;

import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.module.project.bean.CreateSuccessDatas;
import com.vellefen.jianxunapp.module.project.bean.DopeBean;
import com.vellefen.jianxunapp.module.project.bean.FengongBean;
import com.vellefen.jianxunapp.module.project.bean.FriendProfileInfo;
import com.vellefen.jianxunapp.module.project.bean.HomeBannerInfo;
import com.vellefen.jianxunapp.module.project.bean.ModuleListInfo;
import com.vellefen.jianxunapp.module.project.bean.MyQrCodeInfo;
import com.vellefen.jianxunapp.module.project.bean.OrganizeDetilBean;
import com.vellefen.jianxunapp.module.project.bean.PrestoreBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeMainBean;
import com.vellefen.jianxunapp.module.project.bean.QrCodeBean;
import com.vellefen.jianxunapp.module.project.bean.ReleaseOrganizeInfo;
import com.vellefen.jianxunapp.module.project.bean.SearchMemberInfo;
import com.vellefen.jianxunapp.module.project.bean.org.DivisionBean;
import com.vellefen.jianxunapp.module.project.bean.org.GrantBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

//组织的api
public interface OrganizeApi {

    //   获取指定项目下的项目组织
    @FormUrlEncoded
    @POST("pj/getMyOrgList.do")
    Observable<ExListBean<GrantBean>> getMyOrgList(@Field("accessToken") String accessToken,
                                                   @Field("projectId") String projectId,
                                                   @Field("orgId") String orgId,
                                                   @Field("token") String token);

    //   获取项目列表
    @FormUrlEncoded
    @POST("pj/getMyProjectList.do")
    Observable<ExListBean<ProjectBean>> getMyProjectList(@Field("accessToken") String accessToken,
                                                         @Field("operateType") String operateType,
                                                         @Field("token") String token);

    //    删除成员
    @FormUrlEncoded
    @POST("deleteMember.do")
    Observable<BaseBean> deleteMember(@Field("accessToken") String accessToken,
                                      @Field("orgMemberId") String orgMemberId,
                                      @Field("token") String token);

    /**
     * 获取指定项目下的项目组织    getOrgListByProId.do
     */
    @FormUrlEncoded
    @POST("pj/getOrgListByProId.do")
    Observable<ExListBean<ProjectOrganizeMainBean>> getOrgListByProId(@Field("accessToken") String accessToken,
                                                                      @Field("projectId") String projectId,
                                                                      @Field("token") String token);

    /**
     * Posts to a root-level path with no "pj/" prefix, unlike its neighbours, so moving it to
     * another base URL or prefix changes which server handler answers. The isMyCreate flag travels
     * as a String form value, not a boolean, so the caller decides its exact text. Its element
     * type, ProjectOrganizeBean, is the same one returned by getGrantOrgList and both
     * getNotBindOrgList overloads, so results from all four can be handled by the same code.
     */
    @FormUrlEncoded
    @POST("getOrgsList.do")
    Observable<ExListBean<ProjectOrganizeBean>> getOrgsList(@Field("accessToken") String accessToken,
                                                            @Field("isMyCreate") String isMyCreate,
                                                            @Field("token") String token);

    //组织管理	参与方组织
    @FormUrlEncoded
    @POST("pj/getGrantOrgList.do")
    Observable<ExListBean<ProjectOrganizeBean>> getGrantOrgList(@Field("accessToken") String accessToken,
                                                                @Field("projectId") String projectId,
                                                                @Field("token") String token);

    //组织管理	未参与方组织
    @FormUrlEncoded
    @POST("pj/getNotBindOrgList.do")
    Observable<ExListBean<ProjectOrganizeBean>> getNotBindOrgList(@Field("accessToken") String accessToken,
                                                                  @Field("token") String token);

    @FormUrlEncoded
    @POST("pj/getNotBindOrgList.do")
    Observable<ExListBean<ProjectOrganizeBean>> getNotBindOrgList(@Field("accessToken") String accessToken,
                                                                  @Field("isMyCreate") String isMyCreate,
                                                                  @Field("token") String token);

    //组织管理	getMyOrgBindList    我管理的组织
    @FormUrlEncoded
    @POST("pj/getMyOrgBindList.do")
    Observable<ExListBean<ProjectOrganizeMainBean>> getMyOrgBindList(@Field("accessToken") String accessToken,
                                                                     @Field("isMyCreate") String isMyCreate,
                                                                     @Field("token") String token);

    //组织管理	我管理的项目
    @FormUrlEncoded
    @POST("pj/getManageProjectList.do")
    Observable<ExListBean<ProjectOrganizeMainBean>> getManageProjectList(@Field("accessToken") String accessToken,
                                                                         @Field("token") String token);

    //    创建项目组织
    @FormUrlEncoded
    @POST("pj/addProjectOrgs.do")
    Observable<ExDataBean<CreateSuccessDatas>> addProjectOrgs(
            @Field("accessToken") String accessToken,
            @Field("token") String token,
            @Field("proName") String proName,
            @Field("projectOrgJson") String projectOrgJson);

    /**
     * Creates a project from proName, shortName and userId, but its result is typed only as
     * BaseBean, so the caller receives no typed project record here. By contrast, addProjectOrgs
     * returns an ExDataBean of CreateSuccessDatas. proName is the key that getProjectInfo below
     * queries by, and it is the only field the two calls share.
     */
    @FormUrlEncoded
    @POST("pj/addProject.do")
    Observable<BaseBean> addProject(@Field("accessToken") String accessToken,
                                    @Field("proName") String proName,
                                    @Field("shortName") String shortName,
                                    @Field("userId") String userId,
                                    @Field("token") String token);

    /**
     * Looks a project up by proName rather than by projectId, and returns a list of ProjectBean,
     * the same element type as getMyProjectList. Because the lookup key is a name, the list may
     * hold zero or several entries, and callers should not assume exactly one. NoticeApi declares
     * a method with the same name, but it posts to meeting/getProjectInfo.do with projectId and
     * operateType and returns NoticeMemberBean. The two methods must not be confused when their
     * imports are swapped.
     */
    @FormUrlEncoded
    @POST("pj/getProjectInfo.do")
    Observable<ExListBean<ProjectBean>> getProjectInfo(@Field("accessToken") String accessToken,
                                                       @Field("proName") String proName,
                                                       @Field("token") String token);

    @FormUrlEncoded
    @POST("pj/updateProject.do")
    Observable<BaseBean> updateProject(@Field("accessToken") String accessToken,
                                       @Field("projectId") String projectId,
                                       @Field("proName") String proName,
                                       @Field("shortName") String shortName,
                                       @Field("token") String token);

    //删除或恢复项目
    @FormUrlEncoded
    @POST("pj/delOrRecoverProject.do")
    Observable<BaseBean> delOrRecoverProject(@Field("accessToken") String accessToken,
                                             @Field("projectId") String projectId,
                                             @Field("isDeleted") String isDeleted,
                                             @Field("token") String token);

    /**
     * Adds one department, named by departmentName, under the organization given by
     * departmentOrgId. The path is root-level, the same as the other department calls, and carries
     * no "pj/" or "org/" prefix. For several names at once, addManyDepartments below sends them in
     * one request instead of one request per name.
     */
    @FormUrlEncoded
    @POST("addDepartment.do")
    Observable<BaseBean> addDepartment(@Field("accessToken") String accessToken,
                                       @Field("departmentName") String departmentName,
                                       @Field("departmentOrgId") String departmentOrgId,
                                       @Field("token") String token);

    /**
     * Sends every department name in the single form value departmentNameArr, so the caller must
     * first serialize the names into one String in whatever format the server expects. For
     * example, three new departments cost one request here instead of three addDepartment calls.
     * The result is an ExDataBean typed as Object, so any payload comes back untyped, and the
     * caller must cast or inspect it before use.
     */
    @FormUrlEncoded
    @POST("addManyDepartments.do")
    Observable<ExDataBean<Object>> addManyDepartments(@Field("accessToken") String accessToken,
                                                      @Field("departmentOrgId") String departmentOrgId,
                                                      @Field("departmentNameArr") String departmentNameArr,
                                                      @Field("token") String token);

    /**
     * The Java method is named notifyDepartment while the path is modifyDepartment.do, so a search
     * by endpoint name will not find it through the method name. nodifyOrg below is another method
     * whose name differs from its path. Unlike addDepartment, this call needs departmentId and
     * orgId together, plus the new departmentName, all in one request.
     */
    @FormUrlEncoded
    @POST("modifyDepartment.do")
    Observable<BaseBean> notifyDepartment(@Field("accessToken") String accessToken,
                                          @Field("departmentId") String departmentId,
                                          @Field("orgId") String orgId,
                                          @Field("departmentName") String departmentName,
                                          @Field("token") String token);

    // deleteDepartment.do

    @FormUrlEncoded
    @POST("deleteDepartment.do")
    Observable<BaseBean> deleteDepartment(@Field("accessToken") String accessToken,
                                          @Field("departmentId") String departmentId,
                                          @Field("token") String token);

    //deleteOrg  参数  projectOrgId
    @FormUrlEncoded
    @POST("deleteOrg.do")
    Observable<BaseBean> deleteOrg(@Field("accessToken") String accessToken,
                                   @Field("projectOrgId") String projectOrgId,
                                   @Field("token") String token);

    //addOrg 参数 orgName, orgShort
    @FormUrlEncoded
    @POST("addOrg.do")
    Observable<BaseBean> addOrg(@Field("accessToken") String accessToken,
                                @Field("orgName") String orgName,
                                @Field("orgShort") String orgShort,
                                @Field("token") String token);

    //addOrgMember
    @FormUrlEncoded
    @POST("addOrgMember.do")
    Observable<BaseBean> addOrgMember(@Field("accessToken") String accessToken,
                                      @Field("memberJson") String memberJson,
                                      @Field("headRole") String headRole,
                                      @Field("token") String token);

    //nodifyOrg  参数 projectOrgId,orgName,orgShort
    @FormUrlEncoded
    @POST("modifyOrg.do")
    Observable<BaseBean> nodifyOrg(@Field("accessToken") String accessToken,
                                   @Field("projectOrgId") String projectOrgId,
                                   @Field("orgName") String orgName,
                                   @Field("orgShort") String orgShort,
                                   @Field("token") String token);

    //    功能分工	功能分工列表
    @FormUrlEncoded
    @POST("functionalList.do")
    Observable<ExListBean<DivisionBean>> functionalList(@Field("accessToken") String accessToken,
                                                        @Field("projectOrgId") String projectOrgId,
                                                        @Field("token") String token);

    //    功能分工	获取组织和成员列表
    @FormUrlEncoded
    @POST("getOrgInfo.do")
    Observable<ExListBean<OrganizeDetilBean>> getOrgInfo(@Field("accessToken") String accessToken,
                                                         @Field("projectOrgId") String projectOrgId,
                                                         @Field("token") String token);

    //    功能分工	更新或新建功能备注
    @FormUrlEncoded
    @POST("saveOrUpdateFunctional.do")
    Observable<BaseBean> saveOrUpdateFunctional(@Field("accessToken") String accessToken,
                                                @Field("orgMemberId") String orgMemberId,
                                                @Field("remark") String remark,
                                                @Field("token") String token);

    //    功能分工	获取功能备注
    @FormUrlEncoded
    @POST("getFunctionalRemark.do")
    Observable<ExDataBean<FengongBean>> getFunctionalRemark(@Field("accessToken") String accessToken,
                                                            @Field("orgMemberId") String orgMemberId,
                                                            @Field("token") String token);

    //pj/setOrgGrant    设置组织权限	"projectId"项目ID "orgId"用户组织Id "orgRefIds"被授权组织id数组
    @FormUrlEncoded
    @POST("pj/setOrgGrant.do")
    Observable<BaseBean> setOrgGrant(@Field("accessToken") String accessToken,
                                     @Field("projectId") String projectId,
                                     @Field("orgId") String orgId,
                                     @Field("orgRefIds") String orgRefIds,
                                     @Field("token") String token);


    //pj/doApplyOrg.do 申请加入组织
    @FormUrlEncoded
    @POST("pj/doApplyOrg.do")
    Observable<BaseBean> doApplyOrg(@Field("accessToken") String accessToken,
                                    @Field("projectOrgId") String projectOrgId,
                                    @Field("projectId") String projectId,
                                    @Field("status") String status,
                                    @Field("token") String token);

    /**
     * Overloads doApplyOrg on the same pj/doApplyOrg.do path and adds bnId between status and
     * token. Because these are plain positional String parameters, a call with the wrong argument
     * count silently picks the other overload. A call with arguments swapped still compiles, and
     * then sends the values under the wrong keys. Passing null for bnId omits that key, so the
     * request matches the five-argument form.
     */
    @FormUrlEncoded
    @POST("pj/doApplyOrg.do")
    Observable<BaseBean> doApplyOrg(@Field("accessToken") String accessToken,
                                    @Field("projectOrgId") String projectOrgId,
                                    @Field("projectId") String projectId,
                                    @Field("status") String status,
                                    @Field("bnId") String bnId,
                                    @Field("token") String token);


    //pj/getApplyOrgList.do
    @FormUrlEncoded
    @POST("pj/getApplyOrgList.do")
    Observable<ExListBean<DopeBean>> getApplyOrgList(@Field("accessToken") String accessToken,
                                                     @Field("token") String token);


    //addOrgStorage 参数 nickName, phone, orgId
    @FormUrlEncoded
    @POST("org/addOrgStorage.do")
    Observable<BaseBean> addOrgStorage(@Field("accessToken") String accessToken,
                                       @Field("nickName") String nickName,
                                       @Field("phone") String phone,
                                       @Field("orgId") String orgId,
                                       @Field("token") String token);

    //delOrgStorage
    @FormUrlEncoded
    @POST("org/delOrgStorage.do")
    Observable<BaseBean> delOrgStorage(@Field("accessToken") String accessToken,
                                       @Field("orgStorageId") String orgStorageId,
                                       @Field("token") String token);


    //getOrgStorageList.do
    @FormUrlEncoded
    @POST("org/getOrgStorageList.do")
    Observable<ExListBean<PrestoreBean>> getOrgStorageList(@Field("accessToken") String accessToken,
                                                           @Field("orgId") String orgId,
                                                           @Field("token") String token);

    /**
     * Overloads getOrgStorageList on the same path and adds the isDist key after orgId. With
     * isDist null, Retrofit drops the key, and the body equals the one from the three-argument
     * version. Both overloads return a list of PrestoreBean, so callers can switch between them
     * without changing how they handle results. The entries are the ones addOrgStorage creates and
     * delOrgStorage removes by orgStorageId.
     */
    @FormUrlEncoded
    @POST("org/getOrgStorageList.do")
    Observable<ExListBean<PrestoreBean>> getOrgStorageList(@Field("accessToken") String accessToken,
                                                           @Field("orgId") String orgId,
                                                           @Field("isDist") String isDist,
                                                           @Field("token") String token);

    //getBannerList.do
    @FormUrlEncoded
    @POST("system/getBannerList.do")
    Observable<ExListBean<HomeBannerInfo>> getBannerList(@Field("accessToken") String accessToken,
                                                         @Field("token") String token);


    //getUserModuleList.do
    @FormUrlEncoded
    @POST("system/getUserModuleList.do")
    Observable<ExListBean<ModuleListInfo>> getUserModuleList(@Field("accessToken") String accessToken,
                                                             @Field("token") String token);

    //    org/applyRelateCompany.do 申请关联公司
    @FormUrlEncoded
    @POST("org/applyRelateCompany.do")
    Observable<ExListBean<Object>> applyRelateCompany(@Field("accessToken") String accessToken,
                                                      @Field("orgId") String orgId,
                                                      @Field("companyId") String companyId,
                                                      @Field("token") String token);

    //    org/applyReleaseCompany.do 申请解除关联关系
    @FormUrlEncoded
    @POST("org/applyReleaseCompany.do")
    Observable<ExListBean<Object>> applyReleaseCompany(@Field("accessToken") String accessToken,
                                                       @Field("companyOrgRelId") String companyOrgRelId,
                                                       @Field("token") String token);

    //    org/cancelApplyCompany.do 取消关联公司申请
    @FormUrlEncoded
    @POST("org/cancelApplyCompany.do")
    Observable<ExListBean<Object>> cancelApplyCompany(@Field("accessToken") String accessToken,
                                                      @Field("orgId") String orgId,
                                                      @Field("companyId") String companyId,
                                                      @Field("token") String token);

    //    relation/genMyQrCode.do 生成二维码
    @FormUrlEncoded
    @POST("relation/genMyQrCode.do")
    Observable<ExDataBean<MyQrCodeInfo>> genMyQrCode(@Field("accessToken") String accessToken,
                                                     @Field("token") String token);

    //    org/genOrgQrCode.do 生成组织二维码
    @FormUrlEncoded
    @POST("org/genOrgQrCode.do")
    Observable<ExListBean<QrCodeBean>> genOrgQrCode(@Field("accessToken") String accessToken,
                                                    @Field("orgId") String orgId,
                                                    @Field("token") String token);

    //    company/getRelatedCompanyList.do 查询我的关联公司及下属公司
//    orgId=1&currentPage=1&showCount=30
    @FormUrlEncoded
    @POST("company/getRelatedCompanyList.do")
    Observable<ExListBean<ReleaseOrganizeInfo>> getRelatedCompanyList(@Field("accessToken") String accessToken,
                                                                      @Field("orgId") String orgId,
                                                                      @Field("currentPage") String currentPage,
                                                                      @Field("showCount") String showCount,
                                                                      @Field("token") String token);


    //查找公司 参数 @param:orgId:companyName:currentPage:showCount:
    @FormUrlEncoded
    @POST("company/searchCompany.do")
    Observable<ExListBean<ReleaseOrganizeInfo>> searchCompany(@Field("accessToken") String accessToken,
                                                              @Field("orgId") String orgId,
                                                              @Field("companyName") String companyName,
                                                              @Field("currentPage") String currentPage,
                                                              @Field("showCount") String showCount,
                                                              @Field("token") String token);

    /**
     * 分页获取通讯录自适应搜索数据
     * 参数       currentPage, showCount
     */
    @FormUrlEncoded
    @POST("relation/myFriendList.do")
    Observable<ExListBean<SearchMemberInfo>> myFriendList(@Field("accessToken") String accessToken,
                                                          @Field("currentPage") String currentPage,
                                                          @Field("showCount") String showCount,
                                                          @Field("token") String token);


    //	通讯录查询手机、账号用户
    @FormUrlEncoded
    @POST("relation/findFriend.do")
    Observable<ExListBean<SearchMemberInfo>> findFriend(@Field("accessToken") String accessToken,
                                                        @Field("friendName") String friendName,
                                                        @Field("token") String token);


    /**
     * Looks users up by the phone field on relation/findUser.do. findFriend instead posts
     * friendName to relation/findFriend.do, so the two calls are not interchangeable. The result
     * element type, SearchMemberInfo, is shared with myFriendList, findFriend and getContactList.
     * Results from all four searches can therefore go through the same display or merge code
     * without conversion.
     */
    @FormUrlEncoded
    @POST("relation/findUser.do")
    Observable<ExListBean<SearchMemberInfo>> findUser(@Field("accessToken") String accessToken,
                                                      @Field("phone") String phone,
                                                      @Field("token") String token);

    /**
     * 调整对方关系	    accessToken	APP用户登录成功后分配的key用于验证用户信息
     * userId	APP用户登录ID
     * friendId	查询用户ID
     * bnId	要删除的关联公司id
     * token	预留字段
     */
    @FormUrlEncoded
    @POST("relation/adjustRel.do")
    Observable<ExListBean<Object>> adjustRel(@Field("accessToken") String accessToken,
                                             @Field("userId") String userId,
                                             @Field("friendId") String friendId,
                                             @Field("status") String status,
                                             @Field("bnId") String bnId,
                                             @Field("token") String token);


    /**
     * relation/getContactList.do
     * contactJson=[{"phone":...},...]
     */

    @FormUrlEncoded
    @POST("relation/getContactList.do")
    Observable<ExListBean<SearchMemberInfo>> getContactList(@Field("accessToken") String accessToken,
                                                            @Field("contactJson") String contactJson,
                                                            @Field("token") String token);

    /**
     * 参数：accessToken, profile
     * relation/friendProfile.do
     */

    @FormUrlEncoded
    @POST("relation/friendProfile.do")
    Observable<ExDataBean<FriendProfileInfo>> friendProfile(@Field("accessToken") String accessToken,
                                                            @Field("profile") String profile,
                                                            @Field("token") String token);

}
