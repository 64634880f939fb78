package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * Stores the main-process service and tries to record install state. It skips the work once the
 * page is destroyed, so a late connect does not touch a dead page.
 */
class MainProcessServiceListener2 implements BundleServiceListener {
    final NewFeatureView owner;

    @Override
    public void onServiceDisconnected(String name, int state) {
    }

    MainProcessServiceListener2(NewFeatureView NewFeatureView) {
        this.owner = NewFeatureView;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        if (!this.owner.isDestroyed()) {
            this.owner.mainProcess = (IMainProcess) service;
            this.owner.recordInstallState();
        }
    }
}
