/*
 * Checked-change handler for the long-speech switch; it writes each new checked state straight
 * into the stored long-speech mode setting.
 */
package app;

import android.widget.CompoundButton;

class LongTextCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SpeechSettingWindow window;

    LongTextCheckListener(SpeechSettingWindow window) {
        this.window = window;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        window.setLongSpeech(isChecked);
    }
}
