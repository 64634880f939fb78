/*
 * Positive-button handler for the phrase manager's group delete dialog. For each checked entry it
 * clears the check and deletes the matching group through the phrase service and from local group
 * data, then resets the edit state. With two or fewer groups it instead returns to the plain list:
 * hides the edit list and panel, unchecks and hides select-all, shows menu group 0, resets the
 * title and refreshes.
 */
package app;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.View;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity;

public class ManagerDeleteConfirmListener implements DialogInterface.OnClickListener{
	
	final UserPhraseManagerActivity activity;
	
	public ManagerDeleteConfirmListener(UserPhraseManagerActivity userPhraseManagerActivity) {
		activity = userPhraseManagerActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (UserPhraseManagerActivity.getGroupData(activity).size() <= 2) {
				UserPhraseManagerActivity.getEditList(activity).setVisibility(View.GONE);
				UserPhraseManagerActivity.getEditPanel(activity).setVisibility(View.GONE);
				UserPhraseManagerActivity.getExpandableList(activity).setVisibility(View.VISIBLE);
				UserPhraseManagerActivity.getSelectAllBox(activity).setChecked(false);
				UserPhraseManagerActivity.getSelectAllBox(activity).setVisibility(View.GONE);
				UserPhraseManagerActivity.getToolbar(activity).getMenu().setGroupVisible(0, true);
				UserPhraseManagerActivity.setActionBarTitleOf(activity, activity.getSupportActionBar());
				UserPhraseManagerActivity.refreshListOf(activity, false);
				return;
			} else {
				int num = 0;
				for (int i = 0; i < UserPhraseManagerActivity.getCheckedStates(activity).length; i++) {
					if (UserPhraseManagerActivity.getCheckedStates(activity)[i]) {
						UserPhraseManagerActivity.getCheckedStates(activity)[i] = false;
						// Rechecked after each deletion, so the loop stops and restores the plain
						// list as soon as only two groups remain.
						if (UserPhraseManagerActivity.getGroupData(activity).size() <= 2) {
							UserPhraseManagerActivity.getEditList(activity).setVisibility(View.GONE);
							UserPhraseManagerActivity.getEditPanel(activity).setVisibility(View.GONE);
							UserPhraseManagerActivity.getExpandableList(activity).setVisibility(View.VISIBLE);
							UserPhraseManagerActivity.getSelectAllBox(activity).setChecked(false);
							UserPhraseManagerActivity.getSelectAllBox(activity).setVisibility(View.GONE);
							UserPhraseManagerActivity.getToolbar(activity).getMenu().setGroupVisible(0, true);
							UserPhraseManagerActivity.setActionBarTitleOf(activity, activity.getSupportActionBar());
							UserPhraseManagerActivity.refreshListOf(activity, false);
							return;
						}
						// group index is offset by one and shifts after every deletion
						UserPhraseManagerActivity.getUserPhrase(activity).deleteGroup(UserPhraseManagerActivity.getGroupData(activity).get(i - num + 1));
						UserPhraseManagerActivity.getGroupData(activity).delete(i - num + 1);
						num++;
					}
				}
			}
		} catch (RemoteException e) {
		}
		// Also reached when a RemoteException ends the loop early, so the edit state is reset even
		// after a failed deletion.
		UserPhraseManagerActivity.resetEditStateOf(activity);
	}
}
