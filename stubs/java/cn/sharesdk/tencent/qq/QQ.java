/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq): only its name, which picks the platform
 * of a share. Nothing is shared here.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
