package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * Keeps the assist process service for the user-defined skin page, whose failure dialogs need it.
 */
class SkinAssistServiceListener implements BundleServiceListener {

    final UserDefSkinSettingView owner;

    SkinAssistServiceListener(UserDefSkinSettingView owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flag) {
        // A connection arriving after the page is destroyed is dropped, so a dead page never holds
        // the service.
        if (!owner.destroyed) {
            owner.assistService = (AssistProcessService) service;
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flag) {
        // Cleared whether or not the page is destroyed.
        owner.assistService = null;
    }
}
