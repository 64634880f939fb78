/*
 * Toggles multi-stage vibration. The checked state goes to the owner and the pending last mode
 * pair is set from it. The section seek bar is enabled only while multi-stage is off, and both
 * icons are tinted with the colour the owner returns for that enabled state. The summary text
 * follows the checked state.
 */
package app;

import android.graphics.PorterDuff;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.garberex.appcompat.widget.seekbar.COUISectionSeekBar;

class VibrationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final COUISectionSeekBar sfbr;
    final ImageView v1;
    final ImageView v2;
    final FunctionKeyHandler owner;

    VibrationSwitchListener(FunctionKeyHandler owner, COUISectionSeekBar sfbr, ImageView v1, ImageView v2) {
        this.owner = owner;
        this.sfbr = sfbr;
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
        this.owner.multiStageVibrationEnabled = checked;
        if (this.owner.multiStageVibrationEnabled) {
            this.owner.previousLayout = 2;
            this.owner.previousMethod = 1;
        } else {
            // With multi-stage off, the pair follows the bar. For example, thumb index 2 gives
            // mode 1 with 20, while index 0 gives mode 2 with 0. Turning multi-stage on writes
            // mode 2 with 1.
            int vibrateTime = this.sfbr.getThumbIndex() * 10;
            if (vibrateTime > 0) {
                this.owner.previousLayout = 1;
                this.owner.previousMethod = vibrateTime;
            } else {
                this.owner.previousLayout = 2;
                this.owner.previousMethod = 0;
            }
        }
        this.sfbr.setEnabled(!this.owner.multiStageVibrationEnabled);
        int color = FunctionKeyHandler.access$4700(this.owner, !this.owner.multiStageVibrationEnabled);
        this.v1.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        this.v2.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Message 4 is the blink posted by clicks on the disabled bar. Turning multi-stage off
        // enables the bar again, so pending blinks are dropped; the null check covers a handler
        // that was never created.
        if (!checked && this.owner.messageHandler != null) {
            this.owner.messageHandler.removeMessages(4);
        }
        this.owner.multiStageSummary.setText(checked ? StringRes3.setting_multi_stage_vibration_summary_on : StringRes3.setting_multi_stage_vibration_summary_off);
    }
}
