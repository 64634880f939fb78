/*
 * When the language helper service connects, stores it on the presenter, updates the network-state
 * flag from the installed languages, and reloads the list. Disconnection is only logged and leaves
 * the stored helper in place.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;

class InputLanguageServiceListener implements BundleServiceListener {

    final LanguageManagePresenter mgr;

    InputLanguageServiceListener(LanguageManagePresenter mgr) {
        this.mgr = mgr;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int type) {
        if (Logging.isDebugLogging()) {
            Logging.d("LanguageManagePresenter", "mInputLanguageServiceListener onServiceConnected");
        }
        // The cast throws ClassCastException if the service is not an InputLanguageHelper.
        this.mgr.languageHelper = (InputLanguageHelper) service;
        if (this.mgr.languageHelper != null) {
            if (this.mgr.languageHelper.getInstalledLanguages() != null) {
                this.mgr.languageView.setNetworkState(LanguageManagePresenter.accessHasDownloadableLanguage(this.mgr, this.mgr.languageHelper.getInstalledLanguages()));
            }
            // reload first merges the known statuses, then starts the background fetch of the
            // server language list.
            this.mgr.reload();
        }
    }

    @Override
    public void onServiceDisconnected(String serviceName, int type) {
        if (Logging.isDebugLogging()) {
            Logging.d("LanguageManagePresenter", "mInputLanguageServiceListener onServiceDisconnected");
        }
    }
}
