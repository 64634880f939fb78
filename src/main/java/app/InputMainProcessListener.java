/*
 * Stores the bound main process on the input settings page, where recoverAll uses it; a disconnect
 * leaves the stored reference in place.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class InputMainProcessListener implements BundleServiceListener {
    final InputSettingsDialog page;

    InputMainProcessListener(InputSettingsDialog dialog) {
        page = dialog;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        page.mainProcess = (IMainProcess) service;
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
