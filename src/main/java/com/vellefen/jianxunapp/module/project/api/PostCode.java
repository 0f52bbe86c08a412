package com.vellefen.jianxunapp.module.project.api;

/**
 * Http请求code 工具类
 */

public class PostCode {


    /***
     * 基本接口
     */
    public final static int baseCode = 6000;

    /**
     * Every request code is baseCode plus a distinct offset, giving 6001 here up to 6039 for
     * ADD_PROJECT_ORGS (6000 + 39). The codes must stay unique so each reply can be matched back
     * to its request. New entries take the next unused offset. Changing baseCode shifts all of
     * them together.
     */
    public final static int PLAN_NO = baseCode + 1;//具体方案编号生成方式
    public final static int ADD_PLAN = baseCode + 2;//save.do 施工方案保存
    public final static int GET_ORGANAIZER = baseCode + 3;//设置筛选组织者信息
    public final static int GET_SET_PLAN = baseCode + 4;//查询建设单位是否设置筛选组织者
    public final static int DEL_SET_PLAN = baseCode + 5;//建设单位解除筛选组织者
    public final static int GET_PLAN_INFO = baseCode + 6;//查看具体方案
    public final static int MODIFY_PLAN = baseCode + 7;//施工方案保存修改
    public final static int GET_ORGGRANT_LIST = baseCode + 8;//根据施工方案获取施工组织者列表
    public final static int SAVE_ORGGRANT = baseCode + 9;//对施工组织者进行授权设置
    public final static int GET_ORGSETTINGS = baseCode + 10;//获取组织设置信息
    public final static int GET_WARN_LIST = baseCode + 11;//接口名称 获取预警记录
    public final static int SAVE_ORG_SETTINGS = baseCode + 12;//接口名称 保存组织设置信息
    public final static int GET_ORG_ADMIN_LIST = baseCode + 13;//接口名称 获取该组织的管理员列表
    public final static int ADD_ORG_ADMIN = baseCode + 14;//接口名称 添加组织管理员
    public final static int DEL_ORG_ADMIN = baseCode + 15;//接口名称 删除组织管理员
    public final static int MODIFY_ACTUAL_DATE = baseCode + 16;//接口名称 修改当前节点实际完成日期
    public final static int GET_FINISH_COMMIT_LIST = baseCode + 17;//接口名称 获取当前节点完成情况及历史提交节点列表
    public final static int GET_FINISH_STATE = baseCode + 18;//接口名称 获取进度滑杆数据和最新进度信息
    public final static int ADD_FINISH_COMMIT = baseCode + 19;//接口名称 节点完成情况提交
    public final static int GET_IS_ORG_ADMIN = baseCode + 20;//接口名称 判断是否是管理
    public final static int MODIFY_FINISH_COMMIT = baseCode + 21;//接口名称 节点完成提交修改
    public final static int GET_LAGCAUSE_LIST = baseCode + 22;//接口名称 获取延迟原因列表
    public final static int ADD_LAG_CAUSE = baseCode + 23;//接口名称 施工方填写延迟原因
    public final static int SEND_PLAN = baseCode + 24;//接口名称 施工方案实际进度曲线发送
    public final static int GET_ORG_ALL_PLAN = baseCode + 25;//接口名称 获取该组织下的所有施工方案信息
    public final static int GET_ORGPIC_RECORD_LIST = baseCode + 26;//接口名称 获取组织下的所有图片排班信息
    public final static int DEL_PIC_POST = baseCode + 27;//接口名称 删除排班安排
    public final static int GET_MYPIC_POSTLIST = baseCode + 28;//接口名称 获取该用户排班信息
    public final static int PLAN_EXPORT = baseCode + 29;//接口名称 施工方案excel导出
    public final static int GET_ORG_MSG_LIST = baseCode + 30;//接口名称 拉取该组织消息列表
    public final static int AGREE_ORG = baseCode + 31;//接口名称 同意好友请求
    public final static int REFUSE_ORG = baseCode + 32;//接口名称 拒绝好友请求
    public final static int GET_MY_PROJECT_LIST = baseCode + 33;//接口名称 get_myproject 拉取我管理的项目
    public final static int GET_USER_MODULE_LIST = baseCode + 34;//接口名称 getUserModuleList.do 获取权限列表
    public final static int GET_BANNER_LIST = baseCode + 35;//接口名称 getBannerList.do 获取Banner列表
    public final static int GET_BUILD_LOG_COMMON_LANGUAGE = baseCode + 36;//接口名称 getcommon_language 获取施工员常用语
    public final static int SAVE_BUILD_LOG_COMMON_LNG = baseCode + 37;//接口名称 add_commonlanguage 保存施工员常用语
    public final static int DEL_BUILD_LOG_COMMON_LNG = baseCode + 38;//功能名：施工日志常用语删除  接口名称：delcommonlanguage.do
    /**
     * This is the highest offset so far: 6000 + 39 = 6039. The next new code should use baseCode +
     * 40 so it does not collide with any value above.
     */
    public final static int ADD_PROJECT_ORGS = baseCode + 39;//功能名称：	添加项目组织 接口名称：addProjectOrgs.do
}
