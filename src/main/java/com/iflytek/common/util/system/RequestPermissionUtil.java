package com.iflytek.common.util.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * RequestPermissionUtil
 * 运行时权限检查
 */
public final class RequestPermissionUtil {

    private RequestPermissionUtil() {
    }

    /**
     * 是否已获得权限；M 以下安装即授予
     */
    public static boolean checkPermission(Context context, String permission) {
        // Null arguments count as not granted. Below M, permissions are granted at install, so no
        // check is made.
        if (context == null || permission == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        try {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
}
