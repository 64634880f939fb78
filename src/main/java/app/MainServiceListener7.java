/*
 * Stores the main-process service on SplashView when it binds and calls onConnected. A destroyed
 * view is skipped. Disconnects are ignored, so the stored reference stays in place.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * MainProcess服务监听
 */
class MainServiceListener7 implements BundleServiceListener {
    final SplashView controller;

    MainServiceListener7(final SplashView controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(final String field, final Object service, final int retryCount) {
        if (controller.isDestroyed()) {
            return;
        }
        controller.mMainProcess = (IMainProcess) service;
        controller.onConnected();
    }

    @Override
    public void onServiceDisconnected(final String field, final int retryCount) {
    }
}
