/*
 * Stores the main-process service when it connects and asks the plugin to refresh. Almost every
 * settings read and write on the page goes through this service.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessServiceListener5 implements BundleServiceListener {
    final OfflineSpeechPlugin outer;

    MainProcessServiceListener5(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceConnected(String name, Object service, int type) {
        // Late connections after destroy are ignored; a disconnect keeps the stale reference.
        if (!this.outer.isDestroyed()) {
            this.outer.mainProcess = (IMainProcess) service;
            this.outer.onServicesReady();
        }
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceDisconnected(String name, int type) {
    }
}
