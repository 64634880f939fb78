/*
 * Seek bar listener that turns progress into an alpha value and pushes it to the panel's preview
 * data and preview view, ignoring changes once the panel is destroyed.
 */
package app;

import android.widget.SeekBar;

class SkinAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final UserDefSkinSettingView panel;

    SkinAlphaSeekListener(UserDefSkinSettingView panel) {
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
        if (!this.panel.destroyed) {
            // progress is a transparency percentage, converted to an inverted 0..255 alpha
            int alpha = 255 - (int)((float)progress / 100.0F * 255.0F);
            // Example: progress 40 gives 255 - 102 = 153; progress 0 gives 255 and progress 100
            // gives 0.
            this.panel.previewData.setAlpha(alpha);
            this.panel.previewView.setUserDefSkinAlpha(alpha);
        }
    }
}
