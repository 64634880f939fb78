/*
 * Stores the assist-process service in HandwriteSettingsController when it connects, then lets the
 * controller load values if its other conditions are met.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class HandwriteAssistServiceListener implements BundleServiceListener {
    final HandwriteSettingsController owner;

    HandwriteAssistServiceListener(HandwriteSettingsController controller) {
        owner = controller;
    }

    @Override
    public void onServiceConnected(String bundleAlias, Object service, int port) {
        owner.assistService = (AssistProcessService) service;
        // applyIfReady also waits for the main-process service and for the page being shown, so
        // this call alone may do nothing.
        owner.applyIfReady();
    }

    @Override
    public void onServiceDisconnected(String serviceAlias, int reason) {
    }
}
