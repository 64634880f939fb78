/*
 * Receives the assist process service connection for a NewFeatureView. It stores the service on
 * the page and asks it to record install state, which goes ahead only once the main-process
 * service has also arrived.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistProcessServiceListener2 implements BundleServiceListener {
    final NewFeatureView owner;

    @Override
    public void onServiceDisconnected(String name, int state) {
    }

    AssistProcessServiceListener2(NewFeatureView NewFeatureView) {
        this.owner = NewFeatureView;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // A connection that arrives after the page is destroyed is dropped, so a torn-down page is
        // never updated.
        if (!this.owner.isDestroyed()) {
            this.owner.assistService = (AssistProcessService) service;
            this.owner.recordInstallState();
        }
    }
}
