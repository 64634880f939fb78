/*
 * Hands the connected main-process service to its SpeechSettingsPage, setting the page's field
 * before asking it to initialize preferences; disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessListener10 implements BundleServiceListener {

    final SpeechSettingsPage host;

    MainProcessListener10(SpeechSettingsPage host) {
        this.host = host;
    }

    public void onServiceConnected(String name, Object service, int reason) {
        host.mainProcess = (IMainProcess) service;
        host.initPreferences();
    }

    public void onServiceDisconnected(String name, int reason) {

    }

}
