package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * Hands the assist process service to the account backup handler when it connects (the handler
 * ignores it after destroy) and drops it on disconnect.
 */
class BackupAssistServiceListener implements BundleServiceListener {

    final AccountBackupHandler owner;

    BackupAssistServiceListener(AccountBackupHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flag) {
        // The cast throws ClassCastException if the connected service is not an
        // AssistProcessService.
        owner.setAssistService((AssistProcessService) service);
    }

    @Override
    public void onServiceDisconnected(String name, int flag) {
        owner.assistService = null;
    }
}
