/*
 * Receives the custom-phrase service once it is bound and gives the add activity its data manager.
 * The service is cast to ICustomPhrase, so a different type throws ClassCastException. A null
 * service is ignored, and disconnection does nothing, so the activity keeps the last manager it
 * was given.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseAddActivity;

public class CustomPhraseAddServiceListener implements BundleServiceListener
{
    final CustomPhraseAddActivity activity;
    
    public CustomPhraseAddServiceListener(CustomPhraseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int flag) {
        ICustomPhrase customPhrase = ((ICustomPhrase)service);
        if(customPhrase != null)
        {
            CustomPhraseAddActivity.setDataManager(activity, customPhrase.getCustomPhraseDataManager());
        }
    }

    @Override
    public void onServiceDisconnected(String serviceName, int flag) {
        
    }

}
