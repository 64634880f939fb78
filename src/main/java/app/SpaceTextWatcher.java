package app;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空格键文字变化后交给风格选择监听
 */
class SpaceTextWatcher implements TextWatcher {

    final StyleHolder holder;

    SpaceTextWatcher(StyleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, text changes are ignored.
        if (holder.listener != null) {
            // A null Editable is passed on as "", so the listener never gets null.
            holder.listener.onTextChanged(s == null ? "" : s.toString());
        }
    }
}
