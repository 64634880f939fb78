/*
 * Click handler that checks its paired radio button when the label beside it is tapped, which
 * routes the choice into the button's checked-change handling.
 */
package app;

import android.view.View;
import android.widget.RadioButton;

class EnglishClickListener implements View.OnClickListener {
    final SpeechSettingWindow window;
    final RadioButton button;

    EnglishClickListener(SpeechSettingWindow window, RadioButton button) {
        this.window = window;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.setChecked(true);
    }
}
