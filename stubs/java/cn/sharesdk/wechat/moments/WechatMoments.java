/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments): only its name, which picks the platform
 * of a share. Nothing is shared here.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
