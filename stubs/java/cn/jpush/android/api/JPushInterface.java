/*
 * Stand-in for JPush (cn.jpush.android.api). There is no push service here: the device is never
 * registered, so its registration id is empty, and no message is ever delivered.
 * Only what this app calls.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
