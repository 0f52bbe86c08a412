/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): the link to the WeChat app.
 * Only what this app calls.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    /** Hands the request to WeChat; false when it could not be sent. */
    boolean sendReq(PayReq req);
}
