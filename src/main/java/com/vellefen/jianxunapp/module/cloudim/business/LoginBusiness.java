/*
 * Static wrappers for IM login and logout through the SDK's manager singleton; results reach the
 * caller only through the given callback.
 */
package com.vellefen.jianxunapp.module.cloudim.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * 登录业务类
 */
public class LoginBusiness {

    private LoginBusiness(){}

    /**登录*/
    public static void      loginIm(String id, String userSig, TIMCallBack cb){
        // A null id or signature returns silently, so the callback is never called.
        if (id == null || userSig == null) return;
        TIMManager.getInstance().login(id, userSig, cb);
    }

    /**登出*/
    public static void logout(TIMCallBack cb){
        TIMManager.getInstance().logout(cb);
    }
}
