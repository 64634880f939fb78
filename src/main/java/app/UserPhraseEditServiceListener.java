/*
 * Keeps the edit activity's assist service reference in step with the bundle connection: it is set
 * when the service connects and cleared to null on disconnect, so the activity never holds a
 * service after the link drops.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseEditActivity;

public class UserPhraseEditServiceListener implements BundleServiceListener {
    final UserPhraseEditActivity activity;

    public UserPhraseEditServiceListener(UserPhraseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int connectionId) {
        UserPhraseEditActivity.setAssistService(activity, (AssistProcessService) service);
    }

    @Override
    public void onServiceDisconnected(String serviceName, int connectionId) {
        UserPhraseEditActivity.setAssistService(activity, null);
    }
}
