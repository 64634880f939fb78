/*
 * Receives the outcome of a QQ share. Only completion has an effect: it broadcasts
 * action_share_success tagged with the QQ package name. Error and cancel only write debug log
 * lines. The activity is held through a WeakReference, so a pending callback does not keep it in
 * memory.
 */
package app;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;

import java.lang.ref.WeakReference;

public final class QqShareListener implements ShareCallback {
    private WeakReference<Activity> mActivityRef;

    // The token parameter is unused; this constructor only delegates to the private one
    public QqShareListener(Activity act, ShareListenerToken token) {
        this(act);
    }

    private QqShareListener(Activity act) {
        this.mActivityRef = new WeakReference<>(act);
    }

    @Override
    public void onComplete(Object response) {
        if (Logging.isDebugLogging()) {
            Logging.d("QQShareListener", "QQ share complete.");
        }
        // If the activity has already been collected, the success broadcast is skipped without any
        // log.
        Activity act = this.mActivityRef.get();
        if (act != null) {
            Intent intent = new Intent("action_share_success");
            // Receivers of the success action can tell from this extra which app finished the
            // share.
            intent.putExtra("share_package_name", "com.tencent.mobileqq");
            act.sendBroadcast(intent);
        }
    }

    @Override
    public void onError(ShareError err) {
        if (Logging.isDebugLogging()) {
            Logging.d("QQShareListener", "QQ share has error: " + err.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (Logging.isDebugLogging()) {
            Logging.d("QQShareListener", "QQ share has been canceled.");
        }
    }
}
