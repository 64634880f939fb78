package app;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Follows the chat background input: send shows while there is text, and input over the panel's
 * limit raises the over-length warning.
 */
class ChatBgInputWatcher implements TextWatcher {
    final ChatBgInputPanel panel;

    ChatBgInputWatcher(ChatBgInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        panel.setButtonsVisible(!TextUtils.isEmpty(s));
        // The limit is exceeded only above getMaxInputCount. Since this runs on every change,
        // checkInputLimit hears false again once the text is cut back.
        panel.checkInputLimit(s != null && s.length() > panel.getMaxInputCount());
    }
}
