/*
 * Gives the connected main-process service to the owning BasicSettingsPage and triggers a
 * preference refresh. A disconnect does nothing, so the page keeps the last reference it received.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class BasicMainProcessListener implements BundleServiceListener {
    final BasicSettingsPage owner;

    BasicMainProcessListener(BasicSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        this.owner.mainProcess = (IMainProcess) service;
        this.owner.refreshPreferences();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
