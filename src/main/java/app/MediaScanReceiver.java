/*
 * Turns media scanner broadcasts into messages for the skin helper activity's handler: scan
 * started sends what 0 and scan finished sends what 1. Other actions are ignored, and so is
 * everything once the activity is destroyed.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

public class MediaScanReceiver extends BroadcastReceiver {
    final UserDefineHelperActivity activity;

    private MediaScanReceiver(UserDefineHelperActivity _this) {
        activity = _this;
    }

    /**
     * The second argument is not kept; this public constructor only forwards to the private one.
     */
    public MediaScanReceiver(UserDefineHelperActivity _this, SkinHelperDismissFinishA skinHelperDismissFinishA) {
        this(_this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (UserDefineHelperActivity.isDestroyed(activity)) {
            return; // 如果activity已经销毁，则不处理
        }
        String action = intent.getAction();
        // The action is logged only when debug logging is on.
        if (Logging.isDebugLogging()) {
            Logging.d("UserDefineHelperActivity", "ScanSdFilesReceiver action = " + action);
        }
        if (Intent.ACTION_MEDIA_SCANNER_STARTED.equals(action)) {
            UserDefineHelperActivity.getHandler(activity).sendEmptyMessage(0);
        } else if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action)) {
            UserDefineHelperActivity.getHandler(activity).sendEmptyMessage(1);
        }
    }
}
