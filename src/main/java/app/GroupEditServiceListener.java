/*
 * Once the main-process service bundle connects, stores the service on the group edit activity and
 * then starts loading phrase data, so the fetch already sees the service. Disconnection is
 * ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity;

public class GroupEditServiceListener implements BundleServiceListener{
	
	final UserPhraseGroupEditActivity activity;
	
	public GroupEditServiceListener(UserPhraseGroupEditActivity userPhraseGroupEditActivity) {
		activity = userPhraseGroupEditActivity;
	}

	@Override
	public void onServiceConnected(String name, Object service, int flags) {
		
		UserPhraseGroupEditActivity.setMainProcess(activity, (IMainProcess)service);
		
		UserPhraseGroupEditActivity.invokeFetchPhraseData(activity);
	}

	@Override
	public void onServiceDisconnected(String name, int flags) {

	}
}
