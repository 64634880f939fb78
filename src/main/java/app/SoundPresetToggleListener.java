/*
 * Applies a sound preset when its checkbox becomes checked. It moves the host seek bar to the
 * preset index, stores the unscaled ratio and applies the scaled volume. The operation is logged
 * unless suppressed.
 */
package app;

import android.widget.CompoundButton;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class SoundPresetToggleListener implements CompoundButton.OnCheckedChangeListener {
    final VolumeSettingsHost owner;
    final int presetIndex;

    SoundPresetToggleListener(VolumeSettingsHost host, int index) {
        owner = host;
        presetIndex = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // Moving the seek bar can itself fire whichever listener is attached to it.
            owner.volumeSeekBar.setProgress(presetIndex);
            owner.settings.setFontRatioSize(owner.presetVolumes[presetIndex]);
            owner.applyVolume(owner.presetVolumes[presetIndex] * owner.fontScale);
            owner.soundHelper.refresh();
        }
        if (!owner.suppressLog) {
            LogAgent.collectOpLog("FT19403");
        }
        // Cleared on every call, so a suppression raised by FontSizeSeekListener covers exactly
        // one callback.
        owner.suppressLog = false;
    }
}
