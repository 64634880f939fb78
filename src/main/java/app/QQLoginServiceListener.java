/*
 * Bundle service listener that hands the connected assist service to the login activity, unless
 * that activity is already destroyed.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.viafly.mmp.QQLoginActivity;

public class QQLoginServiceListener implements BundleServiceListener {
    final QQLoginActivity activity;

    public QQLoginServiceListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int code) {
        // Skipping a destroyed activity keeps a late connection from touching it.
        if (!this.activity.isActivityDestroyed()) {
            QQLoginActivity.setAssistService(this.activity, (AssistProcessService)service);
            QQLoginActivity.setServiceConnected(this.activity, true);
            // The ready notice comes last, after the service is stored and the connected flag is
            // set, so the activity sees both.
            QQLoginActivity.onAssistServiceReady(this.activity);
        }

    }

    @Override
    public void onServiceDisconnected(String serviceName, int code) {
    }
}
