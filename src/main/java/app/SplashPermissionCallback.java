/*
 * Reacts to the result of a permission request from a splash activity. It logs the state of three
 * permissions, then either lets the activity go on with its settings check or hands message 3 to
 * the activity's handler.
 */
package app;

import android.Manifest;
import android.os.Build;

import com.iflytek.inputmethod.wizard.AbsSplashActivity;
import com.iflytek.libdynamicpermission.external.DynamicPermissionUtil;
import com.iflytek.libdynamicpermission.external.ImeDynamicPermissionHelper;

public class SplashPermissionCallback implements PermissionResultCallback {

    final AbsSplashActivity activity;

    public SplashPermissionCallback(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean authorized) {
        // The per-permission log call runs only on API 23 and later, where runtime permissions
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImeDynamicPermissionHelper.collectOpLog("FT84002", "2",
                    DynamicPermissionUtil.checkPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    DynamicPermissionUtil.checkPermission(activity.getApplicationContext(), Manifest.permission.READ_PHONE_STATE),
                    DynamicPermissionUtil.checkPermission(activity.getApplicationContext(), Manifest.permission.READ_CONTACTS)
            );
        }
        if (authorized) {
            AbsSplashActivity.setWaitingForServices(activity, false);
            AbsSplashActivity.triggerSettingsCheck(activity);
        } else {
            // A denial does not finish the activity here; it sends message 3 to the handler
            // returned by getHandler.
            AbsSplashActivity.getHandler(activity).sendEmptyMessage(3);
        }
    }
}
