/*
 * Discard button handler for the unsaved-changes dialog built by GroupEditMenuListener: it closes
 * the bottom sheet, then schedules the group edit activity to close, without saving the typed
 * text.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity;

class GroupDiscardListener implements DialogInterface.OnClickListener{
	
	final GroupEditMenuListener owner;
	
	GroupDiscardListener(GroupEditMenuListener groupEditMenuListener) {
		owner = groupEditMenuListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		UserPhraseGroupEditActivity.getBottomSheet(owner.activity).dismiss();
		UserPhraseGroupEditActivity.invokeScheduleClose(owner.activity);
	}
}
