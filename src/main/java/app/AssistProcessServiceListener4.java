/*
 * Receives the assist-process service when the bundle framework connects it, stores it on the
 * guide view and then asks the view to record the first install. A disconnect does nothing, so the
 * stored reference stays in place afterwards.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistProcessServiceListener4 implements BundleServiceListener {
    final YunyinGuideView processHost;

    AssistProcessServiceListener4(YunyinGuideView processHost) {
        this.processHost = processHost;
    }

    @Override
    public void onServiceConnected(String connectionName, Object service, int adapterVersion) {
        // A connection that arrives after the view is destroyed is ignored, so nothing is written
        // into or run on a view that is already torn down.
        if (!this.processHost.isDestroyed()) {
            this.processHost.assistService = (AssistProcessService) service;
            this.processHost.recordFirstInstall();
        }
    }

    @Override
    public void onServiceDisconnected(String connectionName, int adapterVersion) {
    }
}
