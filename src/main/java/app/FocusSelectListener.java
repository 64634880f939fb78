/*
 * Moves the cursor to the end of the name field on every focus change, whether focus is gained or
 * lost and whichever view reported it.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.setting.container.CustomSymbolEditActivity;

public class FocusSelectListener implements View.OnFocusChangeListener {
    final CustomSymbolEditActivity activity;

    public FocusSelectListener(CustomSymbolEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CustomSymbolEditActivity.getNameEditText(activity).setSelection(CustomSymbolEditActivity.getNameEditText(activity).getText().length());
    }
}
