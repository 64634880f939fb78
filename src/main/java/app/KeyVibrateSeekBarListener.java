package app;

import android.widget.SeekBar;

import com.iflytek.common.util.system.VibrateUtils;

/**
 * The key vibration seekbar of the custom key settings: the progress is the vibration duration;
 * when the drag ends the chosen duration is played once as a preview.
 */
class KeyVibrateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CustomKeySettingsView owner;

    KeyVibrateSeekBarListener(CustomKeySettingsView keySettingsView) {
        owner = keySettingsView;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int duration = seekBar.getProgress();
        // A progress of 0 plays no preview.
        if (duration > 0) {
            VibrateUtils.forceVibrate(seekBar.getContext(), duration);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are saved; progress set from code does not write the setting back.
        if (fromUser) {
            owner.settingsController.setVibrateDuration(progress);
        }
    }
}
