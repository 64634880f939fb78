/*
 * Forwards each progress change of the key alpha seek bar, whether from touch or set in code, to
 * the style holder's listener as the alpha value; touch start and stop are ignored.
 */
package app;

import android.widget.SeekBar;

/**
 * 透明度
 */
class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StyleHolder holder;

    AlphaSeekListener(StyleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean isUser) {
        if (this.holder.listener != null) {
            this.holder.listener.onAlphaChanged(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
