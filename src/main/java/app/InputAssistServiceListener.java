/*
 * Stores the bound assist service on the input settings page; unlike the About page's listener it
 * triggers no refresh, and a disconnect leaves the reference in place.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class InputAssistServiceListener implements BundleServiceListener {
    final InputSettingsDialog page;

    InputAssistServiceListener(InputSettingsDialog dialog) {
        page = dialog;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        page.assistService = (AssistProcessService) service;
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
