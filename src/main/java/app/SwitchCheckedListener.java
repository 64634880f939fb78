/*
 * Keeps flag 8212 and the two dependent rows in step with the switch, for both taps and setChecked
 * calls from code.
 */
package app;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OfflineSpeechPlugin outer;

    SwitchCheckedListener(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.outer.enableRows();
        } else {
            this.outer.disableRows();
        }
        // Before the main service connects, only the rows change and the flag is left unwritten.
        if (this.outer.mainProcess != null) {
            this.outer.mainProcess.setBoolean(8212, checked);
        }
    }
}
