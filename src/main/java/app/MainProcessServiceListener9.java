/*
 * Mirrors the main-process binding into SkinServiceManager.mainProcess: it is set on connect and
 * cleared to null on disconnect, so getMainProcess callers must expect null.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessServiceListener9 implements BundleServiceListener {
    final SkinServiceManager manager;

    MainProcessServiceListener9(SkinServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(String name, Object service, int code) {
        this.manager.mainProcess = (IMainProcess)service;
    }

    @Override
    public void onServiceDisconnected(String name, int code) {
        this.manager.mainProcess = null;
    }
}
