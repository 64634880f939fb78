/*
 * Stores the remote contact manager when it connects and notifies the plugin, which hands it to
 * the dialog helper; a page refresh does not wait for it.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;

class ContactServiceListener3 implements BundleServiceListener {
    final OfflineSpeechPlugin outer;

    ContactServiceListener3(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceConnected(String name, Object service, int type) {
        // Connections after destroy are ignored; a disconnect leaves the old reference in place.
        if (!this.outer.isDestroyed()) {
            this.outer.contactManager = (IRemoteContactManager) service;
            this.outer.onServicesReady();
        }
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceDisconnected(String name, int type) {
    }
}
