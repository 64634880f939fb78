package app;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.inputmethod.common.view.widget.ClearableEditText;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

/**
 * Posted once the search screen is laid out: focuses the search field and shows the soft keyboard.
 */
public class ShowKeyboardRunnable implements Runnable {
    final SkinSearchActivity activity;

    public ShowKeyboardRunnable(SkinSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted work can run after the activity is gone. Its views and the input service are then
        // left alone.
        if (SkinSearchActivity.isActivityDestroyed(activity)) {
            return;
        }
        ClearableEditText editText = SkinSearchActivity.readSearchEditText(activity);
        // Focus comes first, because showSoftInput acts only on the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
