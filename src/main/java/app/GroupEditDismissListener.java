/*
 * Finishes the group edit activity as soon as the dialog it is attached to is dismissed, whatever
 * caused the dismissal.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity;

public class GroupEditDismissListener implements DialogInterface.OnDismissListener{
	
	final UserPhraseGroupEditActivity activity;
	
	public GroupEditDismissListener(UserPhraseGroupEditActivity userPhraseGroupEditActivity) {
		activity = userPhraseGroupEditActivity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
