package app;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.inputmethod.common.view.widget.ClearableEditText;

/**
 * 输入框有内容且有焦点时显示清除图标
 */
public class ClearTextWatcher implements TextWatcher {

    private final ClearableEditText editText;

    public ClearTextWatcher(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon is not touched here, so a change made while unfocused leaves it
        // as it was.
        if (editText.isFocused()) {
            editText.setClearIconVisible(s != null && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
