/*
 * Checks the paired radio button when its text label is tapped, which in turn fires
 * RadioCheckListener.
 */
package app;

import android.view.View;
import android.widget.RadioButton;

class RadioClickListener3 implements View.OnClickListener {
    final SpeechSettingPanel host;
    final RadioButton radio;
    RadioClickListener3(SpeechSettingPanel p, RadioButton r){this.host=p; this.radio=r;}
    @Override
    public void onClick(View v){ radio.setChecked(true);}
}
