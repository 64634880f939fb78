/*
 * Keeps the phrase edit screen in step with its text field. On each change it copies the text into
 * the activity, enables the save button only for non-empty text, and updates the character
 * counter.
 */
package app;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.inputmethod.gamekeyboard.phrase.GamePhraseEditActivity;

public class PhraseTextWatcher implements TextWatcher {
    final GamePhraseEditActivity activity;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public PhraseTextWatcher(GamePhraseEditActivity gamePhraseEditActivity) {
    activity = gamePhraseEditActivity;
}

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.phraseText = charSequence.toString();
        int length = charSequence.length();
        if (length == 0) {
            activity.saveButton.setEnabled(false);
        } else {
            activity.saveButton.setEnabled(true);
        }
        // Text over 500 characters is cut to its first 500 for the stored phrase and the counter,
        // while the field keeps its full text, so 620 typed characters show as 500/500.
        if (length > 500) {
            length = 500;
            activity.phraseText = charSequence.subSequence(0, 500).toString();
        }
        activity.countView.setText(String.valueOf(length) + "/" + 500);
    }
}
