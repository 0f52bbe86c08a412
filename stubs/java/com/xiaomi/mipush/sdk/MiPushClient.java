/*
 * Stand-in for Xiaomi push (com.xiaomi.mipush.sdk). There is no push service here: registering
 * does nothing and no message is ever delivered. Only what this app calls.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
