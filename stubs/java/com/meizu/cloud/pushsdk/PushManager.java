/*
 * Stand-in for Meizu push (com.meizu.cloud.pushsdk). There is no push service here: registering
 * does nothing and no message is ever delivered. Only what this app calls.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
