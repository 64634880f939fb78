/*
 * Callback that hands the bound assist-process service to MoreSettingSubPage and asks the page to
 * rebuild its menu.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceConnection4 implements BundleServiceListener {
    final MoreSettingSubPage owner;

    AssistServiceConnection4(MoreSettingSubPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        owner.assistService = (AssistProcessService) service;
        // The rebuild happens only once mainProcess is also set, so whichever of the two
        // connections arrives second triggers it.
        owner.reloadConfig();
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
