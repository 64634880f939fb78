package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * Stores the assist service and tries to build the list. Disconnects are ignored, so the last
 * reference is kept.
 */
class AssistServiceConnection4 implements BundleServiceListener {
    final MoreSettingSubPage owner;

    AssistServiceConnection4(MoreSettingSubPage owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String str, Object obj, int i) {
        owner.assistService = (AssistProcessService) obj;
        owner.reloadConfig();
    }

    @Override
    public void onServiceDisconnected(String str, int i) {
    }
}
