/*
 * Stores the connected assist-process service on the owning BasicSettingsPage and asks it to
 * refresh its preferences, which does nothing until every service it needs is present. A
 * disconnect leaves the reference unchanged.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistProcessListener2 implements BundleServiceListener {
    final BasicSettingsPage owner;

    AssistProcessListener2(BasicSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        this.owner.assistService = (AssistProcessService) service;
        this.owner.refreshPreferences();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
