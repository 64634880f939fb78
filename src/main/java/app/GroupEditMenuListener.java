/*
 * Handles the group edit toolbar: one item closes the editor and the other saves the typed text.
 * Closing with empty text, or while creating a new group, dismisses the sheet and schedules the
 * activity to close at once; closing an existing group with text asks first, through a dialog
 * whose save and discard buttons hand off to GroupSaveConfirmListener and GroupDiscardListener.
 */
package app;

import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity;

public class GroupEditMenuListener implements Toolbar.OnMenuItemClickListener {

	final UserPhraseGroupEditActivity activity;
	
	public GroupEditMenuListener(UserPhraseGroupEditActivity userPhraseGroupEditActivity) {
		activity = userPhraseGroupEditActivity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Returning false leaves a null item unhandled.
		if(item==null){
			return false;
		}
		if (item.getItemId() == IdRes.cancel_select){
			// A null Editable consumes the click without closing anything.
			if(UserPhraseGroupEditActivity.getInputEditText(activity).getText()==null){
				return true;
			}
			final String temp = UserPhraseGroupEditActivity.getInputEditText(activity).getText().toString();
			if(TextUtils.isEmpty(temp)){
				UserPhraseGroupEditActivity.getBottomSheet(activity).dismiss();
				UserPhraseGroupEditActivity.invokeScheduleClose(activity);
			}
			else if(!UserPhraseGroupEditActivity.isCreating(activity)){
				DialogUtils.createAlertDialog(
						activity, 
						activity.getResources().getString(StringRes.user_phrase_dialog_tip_title), 
						activity.getResources().getString(StringRes.user_phrase_giveup_edit_tip), 
						activity.getResources().getString(StringRes.custom_save_text) ,
						new GroupSaveConfirmListener(this, temp),
						activity.getResources().getString(StringRes.setting_discard_caidan_keyword),
						new GroupDiscardListener(this)
						)
						.show();
			} else {
				UserPhraseGroupEditActivity.getBottomSheet(activity).dismiss();
				UserPhraseGroupEditActivity.invokeScheduleClose(activity);
			}
		} else if (item.getItemId() == IdRes.select_all) {
			// Null or empty text returns false and saves nothing; otherwise a new group stores the
			// text as its name and an existing group as its content.
			if(UserPhraseGroupEditActivity.getInputEditText(activity).getText()==null){
				return false;
			}
			final String temp = UserPhraseGroupEditActivity.getInputEditText(activity).getText().toString();
			if(TextUtils.isEmpty(temp)) {
				return false;
			}
			if(UserPhraseGroupEditActivity.isCreating(activity)) {
				UserPhraseGroupEditActivity.invokeSaveGroupName(activity, temp);
			} else {
				UserPhraseGroupEditActivity.invokeSaveContent(activity, temp);
			}
		}
		return true;
	}
}
