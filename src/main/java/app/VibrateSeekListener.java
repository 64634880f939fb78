/*
 * Writes vibration strength from whichever seek bar moved into KeyboardSettings, choosing the
 * field by the device vibrator checks. When the drag ends it gives one sample vibration so the
 * user feels the chosen strength.
 */
package app;

import android.widget.SeekBar;

import com.iflytek.common.util.system.VibrateUtils;
import com.iflytek.inputmethod.common.util.ThirdVibratorUtil;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class VibrateSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VibrateSettingsPanel panel;

    VibrateSeekListener(VibrateSettingsPanel settingsPanel) {
        panel = settingsPanel;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // The third-party path uses haptic feedback on the root view instead of a timed vibration.
        if (ThirdVibratorUtil.isThirdVibratorType(panel.context)) {
            ThirdVibratorUtil.performHapticFeedback(panel.rootView, panel.context);
        } else {
            int duration = panel.settings.getVibrateDuration();
            // A stored duration of 0 means vibration is off, so no sample vibration is made.
            if (duration > 0) {
                VibrateUtils.forceVibrate(panel.context, duration);
            }
        }
        LogAgent.collectOpLog("FT19303");
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The checks run in a fixed order, and the first matching device branch takes every
        // progress change.
        if (ThirdVibratorUtil.hasOppoRenoMotor(panel.context)) {
            panel.settings.setOppoRenoVibrateDuration(progress);
        } else if (ThirdVibratorUtil.isFlymeMotor()) {
            // Under this motor only the alternate bar is stored; moves of the standard bar are
            // ignored.
            if (bar == panel.flymeSeekBar) {
                panel.settings.setFlymeVibrateDuration(progress);
                panel.vibrateValueText.setText(String.valueOf(progress));
            }
        } else if (ThirdVibratorUtil.hasMate30ProLinearMotorFeature()) {
            panel.settings.setMate30proVibrateDuration(progress);
        } else if (bar == panel.keyVibrateSeekBar) {
            panel.settings.setVibrateDuration(progress);
            // At progress 20 the label shows the default text instead of the number.
            if (progress == 20) {
                panel.vibrateValueText.setText(panel.context.getResources().getString(ResIds.string.setting_select_default_sound));
            } else {
                panel.vibrateValueText.setText(String.valueOf(progress));
            }
        }
    }
}
