/*
 * Keeps the group edit toolbar and input field in step with typing. Each change enables the second
 * toolbar item only while the text is non-empty, and while renaming or creating it strips line
 * breaks by rewriting the field. Before a change it caps the field's line count once the bottom
 * sheet is within one line of its maximum height; after a change it refreshes the length tip.
 */
package app;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity;

public class GroupEditTextWatcher implements TextWatcher{
	
	final UserPhraseGroupEditActivity activity;
	
	public GroupEditTextWatcher(UserPhraseGroupEditActivity userPhraseGroupEditActivity ) {
		activity = userPhraseGroupEditActivity;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(null == s || TextUtils.isEmpty(s.toString())){
			UserPhraseGroupEditActivity.getToolbar(activity).getMenu().getItem(1).setEnabled(false);
		}else{
			UserPhraseGroupEditActivity.getToolbar(activity).getMenu().getItem(1).setEnabled(true);
		}
		if(UserPhraseGroupEditActivity.isRename(activity) || UserPhraseGroupEditActivity.isCreating(activity)) {
			// line breaks are stripped from the content
			if(null != s && !TextUtils.isEmpty(s.toString()) && s.toString().contains("\n")) {
				// Rewriting the field fires this watcher again, and that pass finds no line break,
				// so it stops. The cursor goes to the end: typing Enter after "ab" leaves "ab"
				// with the cursor at 2.
				String realt = s.toString().replaceAll("\n", "");
				UserPhraseGroupEditActivity.getInputEditText(activity).setText(realt);
				UserPhraseGroupEditActivity.getInputEditText(activity).setSelection(realt.length());
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if(UserPhraseGroupEditActivity.getBottomSheet(activity).getDialogMaxHeight()
				- UserPhraseGroupEditActivity.getBottomSheet(activity).getDialogHeight()
				< UserPhraseGroupEditActivity.getInputEditText(activity).getLineHeight()
				&& !UserPhraseGroupEditActivity.isMaxLinesSet(activity)) {
			// Freezing max lines at the current count stops further growth; the flag keeps this
			// from running a second time.
			int count1 = UserPhraseGroupEditActivity.getInputEditText(activity).getLineCount();
			UserPhraseGroupEditActivity.getInputEditText(activity).setMaxLines(count1);
			UserPhraseGroupEditActivity.setMaxLinesFlag(activity, true);
		}
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		UserPhraseGroupEditActivity.invokeUpdateLengthTip(activity, s.toString());
	}
}
