/*
 * Switches between the standard and alternate vibration seek bars when the checkbox flips. The
 * label shows the stored duration for the now-visible bar, and the choice is persisted.
 */
package app;

import android.view.View;
import android.widget.CompoundButton;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class MeizuEngineCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VibrateSettingsPanel panel;

    MeizuEngineCheckListener(VibrateSettingsPanel settingsPanel) {
        panel = settingsPanel;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            panel.keyVibrateSeekBar.setVisibility(View.GONE);
            panel.flymeSeekBar.setVisibility(View.VISIBLE);
            // Defaults to 3 when nothing is stored, matching the fallback used in
            // VibrateSettingsPanel.initViews.
            panel.vibrateValueText.setText("" + Settings.getInt("setting_flyme_vibrate_duration", 3));
        } else {
            panel.keyVibrateSeekBar.setVisibility(View.VISIBLE);
            panel.flymeSeekBar.setVisibility(View.GONE);
            panel.vibrateValueText.setText("" + Settings.getInt("setting_vibrate_duration", 0));
        }
        // Persisted after the views are updated; the write happens on both check and uncheck.
        Settings.setBoolean("key_meizu_engine_enable", isChecked);
    }
}
