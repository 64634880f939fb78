/*
 * Receives the assist process service for the detail activity. On connection the service object is
 * stored on the activity, and disconnection leaves the stored reference untouched.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailAssistServiceListener implements BundleServiceListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailAssistServiceListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int flag) {
        // There is no null check here, so a null service is stored as null; a service of another
        // type throws ClassCastException.
        CustomPhraseDetailActivity.setAssistService(activity, ((AssistProcessService) service));
    }

    @Override
    public void onServiceDisconnected(String serviceName, int flag) {
    }

}
