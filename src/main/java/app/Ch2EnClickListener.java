/*
 * Click handler for the text label beside a radio button: tapping the label checks that button,
 * which then fires the checked-change listener set on it.
 */
package app;

import android.view.View;
import android.widget.RadioButton;

class Ch2EnClickListener implements View.OnClickListener {
    final SpeechSettingWindow window;
    final RadioButton button;

    Ch2EnClickListener(SpeechSettingWindow window, RadioButton button) {
        this.window = window;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.setChecked(true);
    }
}
