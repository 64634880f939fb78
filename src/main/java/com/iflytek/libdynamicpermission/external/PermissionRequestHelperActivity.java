/*
 * Short-lived activity that receives the result of a permission request for
 * DynamicPermissionHelper. It registers itself through onActivityReady when created or reused, and
 * lets touches pass through its window. It finishes as soon as it stops, and calls
 * onActivityDestroyed when destroyed. The request's outcome is passed on split into granted and
 * denied lists.
 */
package com.iflytek.libdynamicpermission.external;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekActivity;

import java.util.Collection;
import java.util.LinkedList;

public final class PermissionRequestHelperActivity extends FlytekActivity {
    /*
     * 日志
     */
    private static final String TAG = "DynamicPermission";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DynamicPermissionHelper.onActivityReady(this);
        // FLAG_NOT_TOUCHABLE lets touches pass through this window to whatever lies behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "PermissionRequestHelperActivity: android.os.Process.myPid() = " + android.os.Process.myPid());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "PermissionRequestHelperActivity: onStop ");
        }
        // Finishing on stop keeps the activity from staying in the back stack once it is hidden.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "PermissionRequestHelperActivity: onDestroy ");
        }
        DynamicPermissionHelper.onActivityDestroyed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance registers again, so the helper holds the current one.
        DynamicPermissionHelper.onActivityReady(this);
    }

    /**
     * 权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result other than PERMISSION_DENIED counts as granted; permissions and grantResults
        // are read at the same index, so both arrays must have the same length.
        Collection<String> grantedPermissions = new LinkedList<>();
        Collection<String> deniedPermissions = new LinkedList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            } else {
                grantedPermissions.add(permission);
            }
        }
        DynamicPermissionHelper.onPermissionsRequested(grantedPermissions, deniedPermissions);
    }
}
