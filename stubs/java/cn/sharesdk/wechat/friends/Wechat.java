/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends): only its name, which picks the platform
 * of a share. Nothing is shared here.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
