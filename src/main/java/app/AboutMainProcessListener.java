/*
 * Stores the bound main process on the about page and retries its preference setup, which goes
 * ahead only once the page is shown and both services are present.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class AboutMainProcessListener implements BundleServiceListener {
    final AboutSettingsDialog page;

    AboutMainProcessListener(AboutSettingsDialog dialog) {
        page = dialog;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        page.mainProcess = (IMainProcess) service;
        page.refreshPreferences();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
