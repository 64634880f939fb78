/*
 * Keeps the default check box in step with the size bar and saves the ratio for each position,
 * then tells the host to close search and sends it an event.
 */
package app;

import android.widget.SeekBar;

class KeySizeSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final CustomKeySettingsView owner;
    final int index;

    KeySizeSeekBarListener(CustomKeySettingsView keySettingsView, int i) {
        owner = keySettingsView;
        index = i;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Checking the box fires KeySizeDefaultCheckListener, which sets the same progress again
        // and so leaves the bar where it is.
        if (progress != index) {
            owner.sizeDefaultCheckBox.setChecked(false);
        } else {
            owner.sizeDefaultCheckBox.setChecked(true);
        }

        // Progress is used directly as an index, so the bar's maximum must not exceed
        // fontSizes.length - 1.
        owner.settingsController.setFontRatio(owner.fontSizes[progress]);
        owner.callback.closeSearch();
        owner.callback.accept(1048704, null);
    }
}
