/*
 * Seek bar listener that uses progress as an index into the panel's scales array. It stores the
 * chosen entry as the preview color, rebuilds the skin data map with it as the scale and shows
 * that map in the preview.
 */
package app;

import android.widget.SeekBar;

class SkinDataSeekListener implements SeekBar.OnSeekBarChangeListener {
    final UserDefSkinSettingView panel;

    SkinDataSeekListener(UserDefSkinSettingView panel) {
        this.panel = panel;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!this.panel.destroyed && this.panel.skinBuilder != null) {
            // Progress is used directly as an index, so the seek bar maximum must not exceed
            // scales.length - 1.
            this.panel.previewData.setColor(this.panel.scales[progress]);
            this.panel.skinDataMap = this.panel.skinBuilder.setScale(this.panel.scales[progress]);
            this.panel.previewView.setUserDefSkinDataMap(this.panel.skinDataMap);
        }
    }
}
