/*
 * Checks runtime permission grants.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查：所给权限里有任何一个未授予即返回 true。
 */
public class PermissionsChecker {

    public static boolean lacksPermissions(Context context, String... permissions) {
        // Stops at the first denied permission, and passing no permissions gives false. Example:
        // CAMERA granted and READ_CONTACTS denied gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
