/*
 * Runnable that shows the group edit bottom sheet, but only if the sheet exists, is not already
 * showing and the activity is not finishing, so a late run cannot show it twice or on a closing
 * screen.
 */
package app;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity;

public class GroupShowRunnable implements Runnable {
	
	final UserPhraseGroupEditActivity activity;
		
	public GroupShowRunnable(UserPhraseGroupEditActivity userPhraseGroupEditActivity) {
		activity = userPhraseGroupEditActivity;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if(UserPhraseGroupEditActivity.getBottomSheet(activity)!=null&&!UserPhraseGroupEditActivity.getBottomSheet(activity).isShowing()&&!activity.isFinishing()){
			UserPhraseGroupEditActivity.getBottomSheet(activity).show();
		}
	}
}
