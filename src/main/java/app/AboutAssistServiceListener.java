/*
 * Stores the bound assist service on the about page and retries its preference setup, which goes
 * ahead only once the page is shown and both services are present.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AboutAssistServiceListener implements BundleServiceListener {
    final AboutSettingsDialog page;

    AboutAssistServiceListener(AboutSettingsDialog dialog) {
        page = dialog;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        page.assistService = (AssistProcessService) service;
        page.refreshPreferences();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
