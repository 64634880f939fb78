package com.iflytek.inputmethod.common.thirdparty;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.lang.reflect.Method;

/**
 * MIUI's "show pop-up windows while running in the background" permission, which the keyboard
 * needs to start screens from some keys.
 */
public final class XiaoMiUtil {

    /** MIUI's app-ops code of the background pop-up permission. */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    private XiaoMiUtil() {
    }

    /**
     * True on other devices; on Xiaomi, whether the permission is granted (true when it can't be read).
     */
    public static boolean isBgAlertAuthorized(Context context) {
        // Non-Xiaomi devices and a null context count as authorized.
        if (context == null || !PhoneInfoUtils.isXiaomi()) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Looked up by reflection because the int-op overload of checkOpNoThrow is not public
            // API.
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            // Outside a binder call, getCallingUid returns this process's own uid.
            Object result = method.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Binder.getCallingUid(),
                    context.getPackageName());
            // Any result other than MODE_ALLOWED, or a non-Integer result, counts as not granted.
            return result instanceof Integer && (Integer) result == AppOpsManager.MODE_ALLOWED;
        } catch (Throwable t) {
            // Any failure to read the permission counts as granted.
            return true;
        }
    }

    /**
     * Opens MIUI's permission page of this app, where the user can grant it.
     */
    public static void showAlertPermissionGuide(Context context, IImeShow imeShow) {
        if (context == null || imeShow == null) {
            return;
        }
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        // The activity is started from the keyboard, not from an activity, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        imeShow.launchActivity(intent);
    }
}
