package app;

import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.tencent.connect.IUiListener;
import com.iflytek.inputmethod.common.tencent.connect.UiError;
import com.iflytek.inputmethod.share.ShareHelper;

/**
 * Result of a QQ share started by ShareHelper: a completed share is announced with the
 * "action_share_success" broadcast naming QQ's package, like the other share listeners do.
 */
public class QQShareCallback implements IUiListener {
    final ShareHelper shareHelper;

    public QQShareCallback(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onComplete(Object response) {
        Context context = shareHelper.mContext;
        // Without a context no broadcast is sent, and the completed share goes unannounced.
        if (context != null) {
            Intent intent = new Intent("action_share_success");
            // Receivers tell the share target apart by this package name extra.
            intent.putExtra("share_package_name", "com.tencent.mobileqq");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onError(UiError error) {
        if (Logging.isDebugLogging()) {
            // Errors are only logged, and only with debug logging on. No broadcast is sent.
            Logging.d("QQShareCallback", "QQ share error: " + error);
        }
    }

    @Override
    public void onCancel() {
    }
}
