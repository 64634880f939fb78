/*
 * When the assist-process service connects, stores it on the phrase manager activity and then runs
 * the activity's service initialization, which therefore sees the new service. Disconnection does
 * nothing, so the stored reference stays.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity;

public class ManagerAssistServiceListener implements BundleServiceListener{
	
	final UserPhraseManagerActivity activity;
	public ManagerAssistServiceListener(UserPhraseManagerActivity userPhraseManagerActivity) {
		activity = userPhraseManagerActivity;
	}

	@Override
	public void onServiceConnected(String service, Object servicObject, int flags) {
		UserPhraseManagerActivity.setAssistProcessService(activity, (AssistProcessService) servicObject);
		UserPhraseManagerActivity.initServicesOf(activity);
	}

	@Override
	public void onServiceDisconnected(String service, int flags) {
	}
}
