/*
 * Click handler that checks its paired radio button when the neighbouring label is tapped, so the
 * button's checked-change listener handles the selection.
 */
package app;

import android.view.View;
import android.widget.RadioButton;

class YueyuClickListener implements View.OnClickListener {
    final SpeechSettingWindow window;
    final RadioButton button;

    YueyuClickListener(SpeechSettingWindow window, RadioButton button) {
        this.window = window;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.setChecked(true);
    }
}
