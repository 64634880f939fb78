package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Stores the main process for the user-phrase settings and loads the phrase data once the assist
 * service is there too.
 */
public class MainProcessServiceListener implements BundleServiceListener {
    final UserPhraseSettingsActivity activity;

    public MainProcessServiceListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flags) {
        // The service is stored first because the load step uses it. The load runs again on every
        // connect.
        UserPhraseSettingsActivity.setMainProcess(activity, (IMainProcess) service);
        UserPhraseSettingsActivity.loadUserPhraseDataOf(activity);
    }

    @Override
    public void onServiceDisconnected(String name, int flags) {
    }
}
