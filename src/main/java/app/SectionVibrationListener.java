/*
 * Turns the section seek bar's thumb index into a vibration duration in steps of 10 when the user
 * releases the thumb. For example, index 3 gives 30. It then records mode 1 with that duration as
 * the pending last vibration, and plays a preview if the duration is positive. Drag and position
 * events are ignored.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISectionSeekBar;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;

class SectionVibrationListener implements COUISectionSeekBar.OnSectionSeekBarChangeListener {
    final FunctionKeyHandler owner;

    SectionVibrationListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onStartTrackingTouch(COUISectionSeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(COUISectionSeekBar seekbar) {
        this.owner.vibrateDuration = seekbar.getThumbIndex() * 10;
        this.owner.previousLayout = 1;
        this.owner.previousMethod = this.owner.vibrateDuration;
        if (this.owner.vibrateDuration > 0) {
            VibrateHelper.forceVibrate(this.owner.context, this.owner.vibrateDuration);
        }
    }

    @Override
    public void onPositionChanged(COUISectionSeekBar seekbar, int position) {
    }
}
