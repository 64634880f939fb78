/*
 * Stores the bound IRemoteSmart service on MoreSettingSubPage for the engine-version long press;
 * unlike the other two connections, it does not trigger a rebuild of the menu.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

class SmartServiceConnection implements BundleServiceListener {
    final MoreSettingSubPage owner;

    SmartServiceConnection(MoreSettingSubPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        owner.smartService = (IRemoteSmart) service;
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
