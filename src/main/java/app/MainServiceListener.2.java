package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainServiceListener implements BundleServiceListener {

    final UserDefSkinSettingView owner;

    MainServiceListener(UserDefSkinSettingView owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        if (!owner.destroyed) {
            // Stored before initViews runs, because prepareImage reads a setting from it.
            owner.mainProcess = (IMainProcess) service;
            // 监听皮肤操作后的一些事件
            owner.mainProcess.addOnSkinOperationListener(owner.skinListener);
            owner.onServiceReady();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
