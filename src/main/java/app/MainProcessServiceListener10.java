/*
 * Receives the main-process service when the bundle framework connects it, stores it on the guide
 * view and then asks the view to record the first install. A disconnect does nothing, so the
 * stored reference stays in place afterwards.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessServiceListener10 implements BundleServiceListener {
    final YunyinGuideView processHost;

    MainProcessServiceListener10(YunyinGuideView processHost) {
        this.processHost = processHost;
    }

    @Override
    public void onServiceConnected(String connectionName, Object service, int adapterVersion) {
        // A connection that arrives after the view is destroyed is skipped entirely, so a
        // torn-down view is never changed.
        if (!this.processHost.isDestroyed()) {
            this.processHost.mainProcess = (IMainProcess) service;
            this.processHost.recordFirstInstall();
        }
    }

    @Override
    public void onServiceDisconnected(String connectionName, int adapterVersion) {
    }
}
