/*
 * Runnable that finishes the group edit activity when it runs, for code that schedules the close.
 */
package app;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity;

public class GroupFinishRunnable implements Runnable {
	
	final UserPhraseGroupEditActivity activity;
		
	public GroupFinishRunnable(UserPhraseGroupEditActivity userPhraseGroupEditActivity) {
		activity = userPhraseGroupEditActivity;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		activity.finish();
	}
}
