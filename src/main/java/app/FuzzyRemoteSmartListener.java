/*
 * Gives the owning FuzzySettingsPage its remote smart-engine service and reapplies the checkbox
 * state on connect. On disconnect it clears the reference, so applyFuzzyState returns early and
 * onPause skips the engine update.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

class FuzzyRemoteSmartListener implements BundleServiceListener {
    final FuzzySettingsPage owner;

    FuzzyRemoteSmartListener(FuzzySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        this.owner.remoteSmart = (IRemoteSmart) service;
        this.owner.applyFuzzyState();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        this.owner.remoteSmart = null;
    }
}
