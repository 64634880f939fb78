/*
 * Runnable that reruns the phrase manager activity's service initialization when executed.
 */
package app;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity;

public class ManagerRefreshRunnable implements Runnable{

	final UserPhraseManagerActivity activity;
	
	public ManagerRefreshRunnable(UserPhraseManagerActivity userPhraseManagerActivity) {
		activity = userPhraseManagerActivity;
	}

	@Override
	public void run() {
		UserPhraseManagerActivity.initServicesOf(activity);
	}
}
