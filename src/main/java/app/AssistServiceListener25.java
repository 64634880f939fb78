/*
 * Stores the assist-process service once the bundle connects it, then asks the plugin whether
 * enough services are present to refresh the page.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener25 implements BundleServiceListener {
    final OfflineSpeechPlugin outer;

    AssistServiceListener25(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceConnected(String name, Object service, int type) {
        // Connections after destroy are dropped so a torn-down page is not refreshed; a disconnect
        // keeps the last reference.
        if (!this.outer.isDestroyed()) {
            this.outer.assistService = (AssistProcessService) service;
            this.outer.onServicesReady();
        }
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceDisconnected(String name, int type) {
    }
}
