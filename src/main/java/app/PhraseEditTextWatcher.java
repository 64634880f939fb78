/*
 * Mirrors the phrase edit field into the activity: on every text change it stores the new text as
 * the current content and updates the count display from that stored value. The before and after
 * callbacks do nothing.
 */
package app;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseEditActivity;

public class PhraseEditTextWatcher implements TextWatcher {

	final UserPhraseEditActivity activity;
	
	public PhraseEditTextWatcher(UserPhraseEditActivity userPhraseEditActivity) {
		activity = userPhraseEditActivity;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Stored first because the count update reads the content back from the activity.
		UserPhraseEditActivity.setCurrentContent(activity, s.toString());
		activity.updateContentCount(UserPhraseEditActivity.getCurrentContent(activity));
	}
}
