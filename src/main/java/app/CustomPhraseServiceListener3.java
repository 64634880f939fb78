/*
 * Reacts to the custom phrase bundle service connecting: it stores the ICustomPhrase from the
 * binder, takes its data manager, loads the phrases and posts message 5 to show the guide. Each
 * step runs only if the previous lookup returned non-null.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

public class CustomPhraseServiceListener3 implements BundleServiceListener
{
	final CustomPhraseListActivity activity;
	
	public CustomPhraseServiceListener3(CustomPhraseListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(String name, Object binder, int version)
	{
        // The binder is cast to ICustomPhrase; any other type throws ClassCastException.
        CustomPhraseListActivity.setCustomPhrase(activity, (ICustomPhrase) binder);
        if (CustomPhraseListActivity.getCustomPhrase(activity) != null)
        {
            CustomPhraseListActivity.setDataManager(activity, CustomPhraseListActivity.getCustomPhrase(activity).getCustomPhraseDataManager());
            if (CustomPhraseListActivity.getDataManager(activity) != null)
            {
                CustomPhraseListActivity.loadPhrases(activity, true);
                CustomPhraseListActivity.getHandler(activity).sendEmptyMessage(5);
            }
        }
	}
	
	/**
	 * Disconnection is ignored, so the stored service and data manager references stay in place.
	 */
	@Override
	public void onServiceDisconnected(String name, int version)
	{
	}
}
