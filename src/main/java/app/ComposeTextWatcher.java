/*
 * Keeps the compose activity's stored text in step with its edit field, and after each edit
 * refreshes the counter view with the text length and the limit.
 */
package app;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsComposeEditTextActivity;

public class ComposeTextWatcher implements TextWatcher {
    final GreetingsComposeEditTextActivity activity;

    public ComposeTextWatcher(GreetingsComposeEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This stores the text as it was before the change, so the stored value holds the old text
        // until onTextChanged overwrites it.
        GreetingsComposeEditTextActivity.setText(activity, s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        GreetingsComposeEditTextActivity.setText(activity, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null stored text counts as length 0 for the counter.
        GreetingsComposeEditTextActivity.updateCount(activity, GreetingsComposeEditTextActivity.getCountTextView(activity), GreetingsComposeEditTextActivity.getText(activity) == null ? 0:GreetingsComposeEditTextActivity.getText(activity).length(), GreetingsComposeEditTextActivity.getLimit(activity));
    }
}
