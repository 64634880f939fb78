/*
 * Completes the detail screen's setup once the custom-phrase service connects. It stores the
 * service and, if that is non-null, stores its data manager, refreshes the status and rebuilds the
 * menu. It resets the default phrases only when the service reports a first install.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailServiceListener implements BundleServiceListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailServiceListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int flag) {
        CustomPhraseDetailActivity.setCustomPhrase(activity, ((ICustomPhrase)service));
        if(CustomPhraseDetailActivity.getCustomPhrase(activity) != null)
        {
            // Set first so that the later calls in this method, and the export task, which checks
            // getDataManager for null, see the manager.
            CustomPhraseDetailActivity.setDataManager(activity,CustomPhraseDetailActivity.getCustomPhrase(activity).getCustomPhraseDataManager());
            CustomPhraseDetailActivity.refreshStatus(activity);
            CustomPhraseDetailActivity.rebuildMenu(activity);
            if(CustomPhraseDetailActivity.getCustomPhrase(activity).isCustomPhraseFirstInstall())
            {
                CustomPhraseDetailActivity.resetDefaultPhrases(activity);
            }
        }
    }

    /**
     * Disconnection clears nothing, so the stored service and data manager stay in place.
     */
    @Override
    public void onServiceDisconnected(String serviceName, int flag) {
    }

}
