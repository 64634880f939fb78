/*
 * Applies a stepped vibration level only when the user releases the section seek bar; moving the
 * thumb does nothing by itself.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISectionSeekBar;
import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeyVibratePrefrence;

public class VibrateSectionListener2 implements COUISectionSeekBar.OnSectionSeekBarChangeListener {

        final OplusKeyVibratePrefrence preference;

        public VibrateSectionListener2(OplusKeyVibratePrefrence preference) {
           this.preference = preference;
        }


        @Override
        public void onPositionChanged(COUISectionSeekBar seekBar, int position) {

        }

        @Override
        public void onStopTrackingTouch(COUISectionSeekBar seekBar) {

            // Each section is worth 10: thumb index 3 applies 30, and index 0 applies 0.
            OplusKeyVibratePrefrence.applyVibrateValue(preference,seekBar.getThumbIndex() * 10);
        }

        @Override
        public void onStartTrackingTouch(COUISectionSeekBar seekBar) {


        }


    }
