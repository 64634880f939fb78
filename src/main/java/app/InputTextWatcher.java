package app;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the number of characters typed in the space edit popup.
 */
class InputTextWatcher implements TextWatcher {

    final SpaceEditPopup popup;

    InputTextWatcher(SpaceEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // titleCount may be absent; in that case typing updates nothing.
        if (popup.titleCount != null) {
            // The count is in chars, so a character outside the BMP counts twice. A null text
            // shows 0.
            popup.titleCount.setText(String.valueOf(s == null ? 0 : s.length()));
        }
    }
}
