/*
 * Checking the default box moves the size bar to the middle index and saves that entry's font
 * ratio; unchecking does nothing. Moving the bar also fires the size bar listener, which saves the
 * same ratio again.
 */
package app;

import android.widget.CompoundButton;

class KeySizeDefaultCheckListener implements CompoundButton.OnCheckedChangeListener{
    final CustomKeySettingsView owner;
    final int index;

    KeySizeDefaultCheckListener(CustomKeySettingsView keySettingsView, int i) {
        owner = keySettingsView;
        index = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.sizeSeekBar.setProgress(index);
            owner.settingsController.setFontRatio(owner.fontSizes[index]);
            owner.callback.closeSearch();
        }
    }
}
