/*
 * Wraps the runtime permission checks that exist only from Android M (API 23): below M every check
 * reports the permission as granted and the batch checks return null. The batch methods call
 * checkPermission for each entry and keep only the ones not granted, while checkSelfPermission
 * returns the raw PackageManager code instead of a boolean.
 */
package com.iflytek.libdynamicpermission.external;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class DynamicPermissionUtil {
    /***
     * 是否应该显示权限请求，返回true表示在上次请求权限时用户点击了拒绝，且没有勾选Don't Ask Again
     */
    @TargetApi(23)
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        // Below M there is no runtime prompt, and an empty name returns false before the activity
        // is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || TextUtils.isEmpty(permission)) {
            return false;
        }

        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * 批量检查权限列表
     */
    public static String[] checkPermissions(Context _context, String [] permissions) {
        // Null here means nothing to check; on M and later the array lists only the missing
        // permissions and is empty when all are granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null || permissions.length <= 0) {
            return null;
        }

        ArrayList<String> perList = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(_context, permission)) {
                perList.add(permission);
            }
        }

        return perList.toArray(new String[perList.size()]);
    }

    /**
     * 批量检查权限列表
     */
    public static List<String> checkPermissions(Context _context, List<String> perList) {
        // Unlike the array version, perList is not checked for null, so callers must pass a list
        // on M and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        List<String> needReqPers = new ArrayList<>();
        for (String permission : perList) {
            if (!checkPermission(_context, permission)) {
                needReqPers.add(permission);
            }
        }

        return needReqPers;
    }

    /**
     * 检测权限，表示是否已经具有此权限
     */
    @TargetApi(23)
    public static boolean checkPermission(Context _context, String permission) {
        // Starts as granted, so older systems and a check that throws both count as having the
        // permission.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                result = (_context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            } catch (Exception t) {
                if (Logging.isDebugLogging()) {
                    t.printStackTrace();
                }
            }
        }
        return result;
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Same defaults as checkPermission, but returns the PackageManager code,
        // PERMISSION_GRANTED or PERMISSION_DENIED.
        int result = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                result = context.checkSelfPermission(permission);
            } catch (Exception t) {
                if (Logging.isDebugLogging()) {
                    t.printStackTrace();
                }
            }
        }
        return result;
    }
}
