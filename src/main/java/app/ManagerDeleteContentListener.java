/*
 * Positive-button handler for deleting checked phrases in the manager's current group. Each
 * checked content is removed through the phrase service and from local data. The edit state is
 * then reset, or the normal layout is applied if the group is now empty.
 */
package app;

import android.content.DialogInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity;

public class ManagerDeleteContentListener implements DialogInterface.OnClickListener {
	final UserPhraseManagerActivity activity;

	
	public ManagerDeleteContentListener(UserPhraseManagerActivity userPhraseManagerActivity) {
		this.activity=userPhraseManagerActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int temp = 0;
		try {
			for (int i = 0; i < UserPhraseManagerActivity.getCheckedStates(activity).length; i++) {
				if (UserPhraseManagerActivity.getCheckedStates(activity)[i]) {
					UserPhraseManagerActivity.getCheckedStates(activity)[i] = false;
					// Fetched by the shifted index before the local delete, since i - temp points
					// at the item only until it is removed; checks at 1 and 3 delete items 1 and
					// then 2.
					UserPhraseManagerActivity.getUserPhrase(activity).deleteContent(
							UserPhraseManagerActivity.getGroupData(activity).getContent(UserPhraseManagerActivity.getGroupIndex(activity), i - temp)
					);
					UserPhraseManagerActivity.getGroupData(activity).deleteContent(UserPhraseManagerActivity.getGroupIndex(activity), i - temp);
					temp++;
				}
			}
		} catch (RemoteException e) {
		}
		// Refreshes only while items remain; otherwise the empty state is shown.
		if (UserPhraseManagerActivity.getCurrentCountOf(activity) > 0) {
			UserPhraseManagerActivity.resetEditStateOf(activity);

		} else {
			UserPhraseManagerActivity.applyNormalLayoutOf(activity);
		}
	}
}
