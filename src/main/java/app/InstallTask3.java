package app;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallResult;

class InstallTask3 implements Runnable {
    final String name;
    final BundleInstallCallback callback;
    final BundleManager manager;
    final int mode;

    InstallTask3(BundleManager manager, int mode, String name, BundleInstallCallback callback) {
        this.manager = manager;
        this.mode = mode;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        InstallResult result = manager.install(mode, name);
        if (callback != null) {
            manager.handler.post(new InstallFinishTask(this, result));
        }
    }
}
