/*
 * Gives the owning BasicSettingsPage its remote smart-engine service and refreshes its preferences
 * on connect. On disconnect it clears the reference, so the page's null checks skip refreshing and
 * saving after that.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

class BasicRemoteSmartListener implements BundleServiceListener {
    final BasicSettingsPage owner;

    BasicRemoteSmartListener(BasicSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        this.owner.remoteSmart = (IRemoteSmart) service;
        this.owner.refreshPreferences();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        this.owner.remoteSmart = null;
    }
}
