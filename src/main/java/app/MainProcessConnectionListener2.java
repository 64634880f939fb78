/*
 * Stores the main process service on a ClassifyThemePage when it connects and the page is still
 * alive, then asks the page to refresh unless content was already built; disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * MainProcess服务监听器
 */
class MainProcessConnectionListener2 implements BundleServiceListener {
    final ClassifyThemePage owner;

    /**
     * 主服务监听构造
     */
    MainProcessConnectionListener2(ClassifyThemePage owner) {
    	this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flags) {
        if (!owner.isFinished()){
            owner.mainProcess = (IMainProcess) service;
            if (!owner.pendingShow) {
                owner.refreshContent();
            }
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flags) {

    }
}
