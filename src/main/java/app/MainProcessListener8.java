/*
 * Hands the connected main-process service to its KeyboardDisplaySettings page and then asks the
 * page to bind its preferences.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessListener8 implements BundleServiceListener {

    final KeyboardDisplaySettings owner;

    MainProcessListener8(KeyboardDisplaySettings owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        owner.mainProcess = (IMainProcess) service;
        owner.bindPreferences();
    }

    /**
     * Does nothing, so the page keeps the old reference after a disconnect.
     */
    @Override
    public void onServiceDisconnected(String name, int state) {

    }
}
