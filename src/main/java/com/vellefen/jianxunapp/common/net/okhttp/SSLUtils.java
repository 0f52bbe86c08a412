/*
 * Supplies the SSL context for the HTTP client; it always returns null.
 */
package com.vellefen.jianxunapp.common.net.okhttp;

import javax.net.ssl.SSLContext;

/**
 * 证书配置：应用不携带自有证书，返回null时使用系统默认信任
 */
public class SSLUtils {

    public static SSLContext getSSLContext() {
        return null;
    }
}
