/*
 * Gathers app-wide constants: server base URLs, web page and default image URLs, storage folders
 * under a shared jxhl directory on external storage, and many string tags and key names. Nothing
 * here has behaviour of its own. The directory paths are worked out once from the Android
 * Environment when the class is first loaded. The rest are literal values that other code reads
 * directly.
 */
package com.vellefen.jianxunapp.common;

import android.os.Environment;

/**
 * Fields without final, such as the paths, image and page URLs and WXAPPID, can be reassigned at
 * runtime by any code, and later readers see the new value. The final Strings are compile-time
 * constants copied into callers. With external storage at /storage/emulated/0, ImagePath is
 * /storage/emulated/0/jxhl/imageCache/, ending in a slash so a file name can be appended.
 * CameraPath comes from File.toString and has no trailing slash.
 */
public class Config {

    /**
     * 服务器路径
     */
    public static final String API_BASE_URL = "http://www.appserver.example/jianzhumobile/mobile/";
    /**
     * Host root: API_BASE_URL above is this same root plus jianzhumobile/mobile/. Both end in a
     * slash, so a relative path can be appended directly.
     */
    public static final String API_BASEHEAD_URL = "http://www.appserver.example/";

    /**
     * Plain string tags whose values mostly repeat their own names. UPDATA_MY_PROJECT,
     * PLAN_ADMIN_MENBER and PLAN_MENBER instead use lowercase values, and the last two differ in
     * wording from their names.
     */
    public static final String AREACITY = "AREACITY";
    public static final String HMEETFILTER = "HMEETFILTER";
    public static final String CMEETFILTER = "CMEETFILTER";
    public static final String MEETFILTERBEAN = "MEETFILTERBEAN";
    public static final String MEETFILTERINDEX = "MEETFILTERINDEX";
    public static final String WINFOBEAN = "WINFOBEAN";
    public static final String USER_FIND_PWD = "USER_FIND_PWD";
    public static final String USER_REG = "USER_REG";
    public static final String SMS_PROJECT_BIND = "SMS_PROJECT_BIND";
    public static final String UPDATA_MY_PROJECT = "updata_my_project";
    public static final String PLAN_ADMIN_MENBER = "admin_plan_member";
    public static final String PLAN_MENBER = "plan_member";
    public static final String SMS_LOGGER = "SMS_LOGGER";

    /**
     * The two request codes differ, 0 versus 1, so results for each can be told apart when both
     * pass through one handler.
     */
    public static final int REQUEST_CODE_CHOOSE = 0;
    public static final int REQUEST_CODE_CAPTURE = 1;

    /**
     * 拍照路径
     */
    public static String CameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
    /**
     * 根目录
     */
    public static String AppRootPath = Environment.getExternalStorageDirectory() + "/jxhl/";
    public static final String IDENTIFY = "identify";
    public static final String TOKEN = "YOUR_API_TOKEN";
    /**
     * 拍照存放路径
     */
    public static String CameraImgPath = Environment.getExternalStorageDirectory() + "/jxhl/image/";
    /**
     * 文件存放路径
     */
    public static String FilePath = Environment.getExternalStorageDirectory() + "/jxhl/file/";
    /**
     * 登录成功返回数据
     */
    public static final String LOGINSUCCESS = "LOGINSUCCESS";
    /**
     * 图片缓存目录
     */
    public static String ImagePath = Environment.getExternalStorageDirectory() + "/jxhl/imageCache/";
    /**
     * 默认企业标志
     */
    public static String LAWLOGO = "http://www.appserver.example/jianzhuUpload/upload/law_logo.png";
    /**
     * 默认logo
     */
    public static String LOGO = "http://cdn.appserver.example/upload/storage/app/logo/logo48x48.jpg";
    /**
     * 参建单位默认logo
     */
    public static String PRELOGO = "http://cdn.appserver.example/upload/storage/orgstorage.png";
    /**
     * 会议通知默认logo
     */
    public static String NOTICELOGO = "http://cdn.appserver.example/upload/meeting/meeting-share-icon.png";
    /**
     * 微信支付
     */
    public static String WXAPPID = "YOUR_WECHAT_APP_ID";
    /**
     * 退出登录
     */
    public static final String LOGOUT = "LOGOUT";
    /**
     * 用户信息类key
     */
    public static final String USERID = "userid";

    /**
     * More user keys like USERID above. Their values are lowercase words, except
     * ISVISIONCHARGEMEN, which repeats its own name.
     */
    public static final String USERNAME = "user_name";
    public static final String USERSIG = "usersign";
    public static final String ISVISIONCHARGEMEN = "ISVISIONCHARGEMEN";
    public static final String OFTEN_LIST = "often_list";
    /**
     * 收到系统消息刷新
     */
    public static final String REFLASHMSG = "REFLASHMSG";
    /**
     * 会议终端状态标识
     */
    public static final String NETSUCCESS = "NETSUCCESS";
    /**
     * Counterpart to NETSUCCESS; with NONET below there are three distinct status tags.
     */
    public static final String NETOUT = "NETOUT";
    /**
     * 无网络标识
     */
    public static final String NONET = "NONET";
    /**
     * 接收网络请求消息类
     */
    public static final String GETMSG = "GETMSG";

    public static final String TODAYLONG = "TODAYLONG";
    public static final String TODAYSHOW = "TODAYSHOW";

    /**
     * 聊天标识
     */
    public static final String CHATTYPE = "type";
    /**
     * Three distinct payment outcome tags. PAYSTATUS below is a separate tag, not one of these
     * values.
     */
    public static final String PAYSUCCESS = "PAYSUCCESS";
    public static final String PAYFAIL = "PAYFAIL";
    public static final String PAYCANCEL = "PAYCANCEL";

    public static final String UPDATAPRO = "UPDATAPRO";
    public static final String UPDATAORG = "UPDATAORG";
    public static final String UPDATALOGPRO = "UPDATALOGPRO";
    public static final String SCENEUPDATE = "SCENEUPDATE";
    public static final String SYSMSG = "SYSMSG";
    public static final String FILTERBEAN = "FILTERBEAN";
    public static final String FILTER = "FILTER";
    public static final String PAYSTATUS = "PAYSTATUS";

    /**
     * 注册协议
     */
    public static String REGISTERAGREE = "http://www.appserver.example/portalhtml/terms/readtemplate.html";
    /**
     * 验工结算模板
     */
    public static String CHECKABOUT = "http://www.appserver.example/portalhtml/explain/explain.html";
    /**
     * 关于我们
     */
    public static String ABOUT = "http://www.appserver.example/portalhtml/aboutus/aboutus.html";
    /**
     * 邀请注册页面
     */
    public static String INVITE_URL = "http://www.appserver.example/jianzhumobile/mobile/relation/invitation.html?inviteNo=";
    public static final String ISCHARGEMEN = "ISCHARGEMEN";
    public static final int SDK_APPID = 0;
    /**
     * The URL ends in projectId= so the id is appended as text: id 42 gives
     * ...projectOrgsInfo.html?projectId=42. INVITE_URL above works the same way with inviteNo=.
     */
    public static String CREATE_PRO_ORG_SUCCESS_URL = "http://www.appserver.example/jianzhumobile/mobile/pj/projectOrgsInfo.html?projectId=";
    /**
     * Five tags whose values equal their names.
     */
    public static final String XUEWEI = "XUEWEI";
    public static final String XUELI = "XUELI";
    public static final String ZHICHENG = "ZHICHENG";
    public static final String ZHIYE = "ZHIYE";
    public static final String ZHUANJIA = "ZHUANJIA";

}
