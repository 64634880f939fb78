/*
 * Receives the remote input-method service binding for SearchSugManager2, storing it on the
 * manager and clearing it on disconnect.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IRemoteIme;

class SearchSugServiceListener2 implements BundleServiceListener {
    final SearchSugManager2 manager;

    SearchSugServiceListener2(SearchSugManager2 manager) {
        this.manager = manager;
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceConnected(String serviceName, Object service, int errorCode) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugManager", "bind errorCode = " + errorCode);
        }
        // Only error code 0 stores the service and registers the manager for its lifecycle
        // callbacks; any other code leaves remoteIme unchanged.
        if (errorCode == 0) {
            manager.remoteIme = (IRemoteIme) service;
            manager.remoteIme.addImeLifeCycle(manager);
        }
    }

    @Override // com.iflytek.figi.osgi.BundleServiceListener
    public void onServiceDisconnected(String serviceName, int errorCode) {
        manager.remoteIme = null;
    }
}
