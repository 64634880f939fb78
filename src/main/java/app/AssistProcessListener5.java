/*
 * Hands the connected assist-process service to its SpeechSettingsPage, storing it on the page
 * before asking the page to initialize its preferences; disconnection does nothing.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistProcessListener5 implements BundleServiceListener {

    final SpeechSettingsPage host;

    AssistProcessListener5(SpeechSettingsPage host) {
        this.host = host;
    }

    public void onServiceConnected(String name, Object service, int reason) {
        host.assistProcess = (AssistProcessService) service;
        host.initPreferences();
    }

    public void onServiceDisconnected(String name, int reason) {

    }

}
