/*
 * Updates the handwriting delay preference from its seek bar. While the user drags, it shows a
 * formatted delay in the preference's text view; on release, it saves the delay under key 4103 and
 * sets it as the summary.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.setting.view.preference.handwrite.OplusWriteRecognizeSpeedPreference;

public class WriteSpeedSeekBarListener implements COUISeekBar.OnSeekBarChangeListener {
    final OplusWriteRecognizeSpeedPreference preference;

    public WriteSpeedSeekBarListener(OplusWriteRecognizeSpeedPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser) {
        // The shown value is the progress plus 150, rounded down to a multiple of 10; for example,
        // progress 37 gives 187, shown as 180.
        int speed = (progress + 150) / 10 * 10;
        OplusWriteRecognizeSpeedPreference.getSpeedText(preference).setText(OplusWriteRecognizeSpeedPreference.getFormattedDelay(preference, speed));
    }

    @Override
    public void onStartTrackingTouch(COUISeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(COUISeekBar seekBar) {
        int procgress = seekBar.getProgress();
        // The saved value is not rounded, so progress 37 stores 187 under key 4103.
        int speed = procgress + 150;
        // The write is skipped when getMainProcess returns null, but the summary is still updated.
        if (OplusWriteRecognizeSpeedPreference.getMainProcess(preference) != null) {
            OplusWriteRecognizeSpeedPreference.getMainProcess(preference).setInt(4103, speed);
        }
        preference.setSummary(OplusWriteRecognizeSpeedPreference.getFormattedDelay(preference, speed));
    }
}
