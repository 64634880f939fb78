/*
 * Stores the main-process service in HandwriteSettingsController when it connects, then asks the
 * controller to load values if it is ready.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class HandwriteMainProcessListener implements BundleServiceListener {
    final HandwriteSettingsController owner;

    HandwriteMainProcessListener(HandwriteSettingsController controller) {
        owner = controller;
    }

    @Override
    public void onServiceConnected(String bundleAlias, Object service, int port) {
        owner.mainProcess = (IMainProcess) service;
        // Loading starts only when both services are present and the page is attached.
        owner.applyIfReady();
    }

    @Override
    public void onServiceDisconnected(String serviceAlias, int reason) {
    }
}
