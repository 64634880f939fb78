/*
 * Restyles the panel's seek bar through updateMotorStyle and persists the checkbox state on every
 * toggle.
 */
package app;

import android.widget.CompoundButton;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class MiLinearMotorCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VibrateSettingsPanel panel;

    MiLinearMotorCheckListener(VibrateSettingsPanel settingsPanel) {
        panel = settingsPanel;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        panel.updateMotorStyle(isChecked);
        Settings.setBoolean("key_mi_linear_motor_enable", isChecked);
    }
}
