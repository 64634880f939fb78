/*
 * Installs a bundle by mode and name on whatever thread runs it. If a callback was given, it then
 * posts an InstallFinishTask so the result reaches the callback on manager.mainHandler's thread.
 */
package app;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallResult;

class InstallTask3 implements Runnable {
    final String name;
    final BundleInstallCallback callback;
    final BundleController manager;
    final int mode;

    InstallTask3(BundleController manager, int mode, String name, BundleInstallCallback callback) {
        this.manager = manager;
        this.mode = mode;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        InstallResult result = manager.installBundle(mode, name);
        if (callback != null) {
            manager.mainHandler.post(new InstallFinishTask(this, result));
        }
    }
}
