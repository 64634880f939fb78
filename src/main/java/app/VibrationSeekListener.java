/*
 * Drives the vibration duration from a continuous seek bar. Every progress change stores the
 * duration and plays a preview when it is positive, so dragging can produce many previews. On
 * release it stores the duration again, records mode 1 with that duration as the pending last
 * vibration, and plays one more preview.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;

class VibrationSeekListener implements COUISeekBar.OnSeekBarChangeListener {
    final FunctionKeyHandler owner;

    VibrationSeekListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(COUISeekBar seekbar, int progress, boolean fromUser) {
        this.owner.vibrateDuration = progress;
        if (progress > 0) {
            VibrateHelper.forceVibrate(this.owner.context, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(COUISeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(COUISeekBar seekbar) {
        this.owner.vibrateDuration = seekbar.getProgress();
        this.owner.previousLayout = 1;
        this.owner.previousMethod = this.owner.vibrateDuration;
        if (this.owner.vibrateDuration > 0) {
            VibrateHelper.forceVibrate(this.owner.context, this.owner.vibrateDuration);
        }
    }
}
