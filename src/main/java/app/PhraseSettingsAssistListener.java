package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Stores the assist service for the user-phrase settings and loads the phrase data once the main
 * process is there too.
 */
public class PhraseSettingsAssistListener implements BundleServiceListener {
    final UserPhraseSettingsActivity activity;

    public PhraseSettingsAssistListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flags) {
        // The service is stored before the load, so the activity holds it by the time its data is
        // loaded.
        UserPhraseSettingsActivity.setAssistProcessService(activity, (AssistProcessService) service);
        UserPhraseSettingsActivity.loadUserPhraseDataOf(activity);
    }

    /**
     * Nothing is cleared on disconnect; the activity keeps the last service it was given.
     */
    @Override
    public void onServiceDisconnected(String name, int flags) {
    }
}
