/*
 * Callback that hands the bound main-process service to MoreSettingSubPage and asks the page to
 * rebuild its menu.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainServiceConnection3 implements BundleServiceListener {
    final MoreSettingSubPage owner;

    MainServiceConnection3(MoreSettingSubPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        owner.mainProcess = (IMainProcess) service;
        // reloadConfig does nothing until assistService is also present, and then it also replays
        // any update check or login queued earlier.
        owner.reloadConfig();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
