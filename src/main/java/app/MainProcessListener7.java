/*
 * Sets the main-process service on the owning FuzzySettingsPage and reapplies its fuzzy checkboxes
 * on connect. A disconnect is ignored, so the page keeps its last reference.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessListener7 implements BundleServiceListener {
    final FuzzySettingsPage owner;

    MainProcessListener7(FuzzySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        this.owner.mainProcess = (IMainProcess) service;
        this.owner.applyFuzzyState();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
