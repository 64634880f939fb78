/*
 * Receives the main-process service for OperationPresenter. On connection, unless the presenter is
 * destroyed, it stores the service, calls onShow and then passes the service to the card manager.
 * On disconnection it clears the stored reference.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessServiceListener3 implements BundleServiceListener {
    final OperationPresenter owner;

    MainProcessServiceListener3(OperationPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        if (!owner.isDestroyed()) {
            owner.mainProcess = (IMainProcess) service;
            owner.onShow();
            owner.cardManager.setMainProcess(owner.mainProcess);
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        owner.mainProcess = null;
    }
}
