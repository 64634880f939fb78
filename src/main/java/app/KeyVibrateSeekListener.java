/*
 * Drives the key-vibration strength slider. Each progress change above zero vibrates at that
 * strength as a preview. Release stores the level, records the slider as the last vibration mode
 * with that value, and schedules a delayed broadcast saying whether vibration is on.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeyVibratePrefrence;

public class KeyVibrateSeekListener implements COUISeekBar.OnSeekBarChangeListener {

        final OplusKeyVibratePrefrence preference;

        public  KeyVibrateSeekListener(OplusKeyVibratePrefrence preference) {
            this.preference = preference;
        }

        @Override
        public void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser) {
            // Fires on every change, whether made by the user or not; progress 0 means no
            // vibration, so no preview runs.
            if (progress > 0) {
                VibrateHelper.vibrateKeyDown(OplusKeyVibratePrefrence.getPrefContext(preference), 0, progress);
            }
        }

        @Override
        public void onStartTrackingTouch(COUISeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(COUISeekBar seekBar) {

            final int progress = seekBar.getProgress();
            if (OplusKeyVibratePrefrence.getMainProcess(preference) != null) {
                OplusKeyVibratePrefrence.getMainProcess(preference).setInt(4109, progress);
            }
            if (progress > 0) {
                VibrateHelper.vibrateKeyDown(OplusKeyVibratePrefrence.getPrefContext(preference), 0, progress);
            }
            //挡位点切换到滑动条
            RunConfig.setLastVibMode(1);
            RunConfig.setLastVibValue(progress);
            //延迟发送震动设置
            if (OplusKeyVibratePrefrence.getBlinkHandler(preference) != null) {
                // The broadcast goes out 300 ms later through the preference's blink handler; if
                // there is no handler, no broadcast is sent.
                OplusKeyVibratePrefrence.getBlinkHandler(preference).postDelayed(new VibrateDelayTask(this,progress), 300L);
            }
        }
    }
