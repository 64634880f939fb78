/*
 * Receives the main-process service for the detail screen. On connection it casts the service to
 * IMainProcess and stores it on the activity with no null check. Disconnection is ignored, so the
 * stored reference remains.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailMainProcessListener implements BundleServiceListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailMainProcessListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int flag) {
       CustomPhraseDetailActivity.setMainProcess(activity, ((IMainProcess) service));
    }

    @Override
    public void onServiceDisconnected(String serviceName, int flag) {
    }

}
