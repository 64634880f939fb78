/*
 * Saves the long-speech mode through the panel whenever the switch's checked state changes,
 * including changes made in code.
 */
package app;

import android.widget.CompoundButton;

class LongTextCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    final SpeechSettingPanel host;
    LongTextCheckListener2(SpeechSettingPanel p){this.host=p;}
    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked){ host.applyLongSpeech(checked);}
}
