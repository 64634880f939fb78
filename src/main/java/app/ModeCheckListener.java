/*
 * Reacts when one of the window's mode radio buttons becomes checked: it unchecks every other
 * button in modeButtons, stores the language value mapped to the checked button, then closes the
 * window.
 */
package app;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.iflytek.common.util.log.Logging;

class ModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SpeechSettingWindow window;

    ModeCheckListener(SpeechSettingWindow window) {
        this.window = window;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (Logging.isDebugLogging()) Logging.i("SpaceSpeechSettingWindow", "setCheck : "
                    + button.getId());
            for (RadioButton rb : window.modeButtons.keySet()) {
                // Unchecking the other buttons fires this same listener with isChecked false,
                // which the outer test turns into a no-op, so only one store and one dismiss
                // happen per choice.
                if (rb != button) {
                    rb.setChecked(false);
                }
            }
            window.applySpeechMode(window.modeButtons.get(button));
            window.dismissWindow();
        }
    }
}
