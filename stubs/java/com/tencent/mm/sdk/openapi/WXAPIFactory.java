/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi). There is no WeChat app or pay service
 * here: a request is never sent (sendReq answers false), so a payment is never made and no pay
 * result ever comes back. Only what this app calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The context and appId go unused here, unlike the WeChat SDK.
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
