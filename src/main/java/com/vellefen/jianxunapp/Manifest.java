/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.vellefen.jianxunapp;

public final class Manifest {
    public static final class permission {
        /**
         * 自定义自己的权限
         */
        public static final String JPUSH_MESSAGE = "com.vellefen.jianxunapp.permission.JPUSH_MESSAGE";
    }
}
