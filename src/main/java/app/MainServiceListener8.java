/*
 * Receives the main process service for a DictListPage and, unless the page is destroyed, stores
 * it and calls startIfReady. Disconnection is ignored, so the page keeps the last proxy.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainServiceListener8 implements BundleServiceListener {
    final DictListPage owner;

    MainServiceListener8(DictListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object o, int state) {
        if (!owner.isDestroyed()) {
            owner.mainProcess = (IMainProcess) o;
            owner.startIfReady();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
