/*
 * Stand-in for Huawei push (com.huawei.android.pushagent). There is no push service here: asking
 * for a token does nothing, no token comes and no message is ever delivered. Only what this app calls.
 */
package com.huawei.android.pushagent;

import android.content.Context;

public class PushManager {

    private PushManager() {
    }

    public static void requestToken(Context context) {
    }
}
