/*
 * Keeps a seek bar, the host's default checkbox, its value label and the applied volume in step.
 * Each seek bar position is an index into presetVolumes, and position presetIndex counts as the
 * default.
 */
package app;

import android.widget.SeekBar;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VolumeSettingsHost owner;
    final int presetIndex;

    FontSizeSeekListener(VolumeSettingsHost host, int index) {
        owner = host;
        presetIndex = index;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Reports once when the drag ends, not for every intermediate position.
        owner.onPresetChanged(bar, "FT19402", presetIndex);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // setChecked calls listeners only when the state really changes, so suppressLog is raised
        // only then. A flag raised with no callback to clear it would hide the log of the next
        // real toggle.
        if (progress != presetIndex) {
            if (owner.defaultCheckBox.isChecked()) {
                owner.suppressLog = true;
            }
            owner.defaultCheckBox.setChecked(false);
        } else {
            if (!owner.defaultCheckBox.isChecked()) {
                owner.suppressLog = true;
            }
            owner.defaultCheckBox.setChecked(true);
        }
        // progress must be a valid index into presetVolumes, so the seek bar's max has to stay
        // below the array length.
        float volume = owner.presetVolumes[progress];
        owner.settings.setFontRatioSize(volume);
        if (progress == presetIndex) {
            owner.defaultValueText.setText(owner.context.getResources().getString(ResIds.string.setting_select_default_sound));
        } else {
            owner.defaultValueText.setText(String.valueOf(volume));
        }
        // Only the applied volume is scaled; the stored ratio is not. For example, preset 0.5 with
        // fontScale 2 applies 1.0.
        float scaledVolume = owner.presetVolumes[progress] * owner.fontScale;
        owner.applyVolume(scaledVolume);
        owner.soundHelper.refresh();
        owner.soundHelper.play(262272L, null);
    }
}
