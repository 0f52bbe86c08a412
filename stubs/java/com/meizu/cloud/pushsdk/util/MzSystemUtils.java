/*
 * Stand-in for Meizu push's device check (com.meizu.cloud.pushsdk.util): tells from the build's
 * brand whether this is a Meizu device. Only what this app calls.
 */
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {

    private MzSystemUtils() {
    }

    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
