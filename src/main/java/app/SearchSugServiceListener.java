/*
 * Binding callback for the search suggestion bundle. On success it stores the service in the
 * manager, gives it to the symbol manager and refreshes the search service. Disconnect only clears
 * the manager's field.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;

class SearchSugServiceListener implements BundleServiceListener {
    final ImeManager2 manager;

    SearchSugServiceListener(ImeManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(String name, Object service, int errorCode) {
        if (Logging.isDebugLogging()) {
            Logging.d("ImeManager", "SearchSugBundle bind: errorCode = " + errorCode);
        }

        // Any nonzero errorCode leaves the manager unchanged apart from the debug log.
        if (errorCode == 0) {
            this.manager.searchSugManager = (ISearchSugManager) service;
            this.manager.symbolManager.setSearchSugManager(this.manager.searchSugManager);
            this.manager.updateSearchService();
        }

    }

    @Override
    public void onServiceDisconnected(String name, int errorCode) {
        this.manager.searchSugManager = null;
    }
}
