/*
 * When the main-process service connects, stores it on the phrase manager activity before running
 * service initialization, so initialization can use it; ManagerAssistServiceListener runs the same
 * initialization for the assist service. Disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity;

public class ManagerServiceListener implements BundleServiceListener{
	
	final UserPhraseManagerActivity activity;

	public ManagerServiceListener(UserPhraseManagerActivity userPhraseManagerActivity) {
		activity = userPhraseManagerActivity;
	}

	@Override
	public void onServiceConnected(String service, Object servicObject, int flags) {
		UserPhraseManagerActivity.setMainProcess(activity, (IMainProcess) servicObject);
		UserPhraseManagerActivity.initServicesOf(activity);
	}

	@Override
	public void onServiceDisconnected(String service, int flags) {
	}
}
