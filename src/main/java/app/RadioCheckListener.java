/*
 * Makes the language radios in optionButtons act as one group and stores the language of the radio
 * that was checked.
 */
package app;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.iflytek.common.util.log.Logging;

class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SpeechSettingPanel host;
    RadioCheckListener(SpeechSettingPanel p){this.host=p;}
    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked){
        // Uncheck events are ignored, including those this loop triggers on the other radios, so
        // only the newly checked button saves its value.
        if(!checked) return;
        if(Logging.isDebugLogging()){ Logging.i("SpaceSpeechSettingWindow","setCheck : "+btn.getId()); }
        for(RadioButton check : host.optionButtons.keySet()){
            if(check!=btn) check.setChecked(false);
        }
        host.applyLanguage(host.optionButtons.get(btn));
    }
}
