/*
 * Save button handler for the unsaved-changes dialog: stores the text captured when the dialog was
 * built as the group's content. It does not close the sheet or the activity itself.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity;

class GroupSaveConfirmListener implements DialogInterface.OnClickListener{
	
	final GroupEditMenuListener owner;
	
	final String text;
	
	GroupSaveConfirmListener(GroupEditMenuListener groupEditMenuListener,
			String string) {
		owner = groupEditMenuListener;
		text=string;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		UserPhraseGroupEditActivity.invokeSaveContent(owner.activity, text);
	}
}
