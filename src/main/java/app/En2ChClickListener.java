/*
 * Click handler for a text label: a tap checks the paired radio button, and any checked-change
 * listener on that button reacts as if the button was tapped.
 */
package app;

import android.view.View;
import android.widget.RadioButton;

class En2ChClickListener implements View.OnClickListener {
    final SpeechSettingWindow window;
    final RadioButton button;

    En2ChClickListener(SpeechSettingWindow window, RadioButton button) {
        this.window = window;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.setChecked(true);
    }
}
