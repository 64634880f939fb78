/*
 * Forces the soft keyboard to stay visible in the edit activity's window whenever a watched view
 * gains focus; losing focus leaves the window's input mode unchanged.
 */
package app;

import android.view.View;
import android.view.WindowManager;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseEditActivity;

public class EditFocusListener implements View.OnFocusChangeListener{

	final UserPhraseEditActivity activity;
	
	public EditFocusListener(UserPhraseEditActivity userPhraseEditActivity) {
		activity = userPhraseEditActivity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// The mode is set on the whole window, so nothing here resets it when focus moves
			// away.
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
