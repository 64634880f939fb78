/*
 * Hands the connected assist-process service to its KeyboardDisplaySettings page and then asks the
 * page to bind its preferences.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistProcessListener3 implements BundleServiceListener {
    final KeyboardDisplaySettings owner;

    AssistProcessListener3(KeyboardDisplaySettings owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        owner.assistProcess = (AssistProcessService) service;
        owner.bindPreferences();
    }

    /**
     * Does nothing, so the page keeps the last service reference after a disconnect.
     */
    @Override
    public void onServiceDisconnected(String name, int state) {

    }
}
