/*
 * Relays seek bar events to an AlphaChangeListener as alpha values, converted by the owning
 * controller. Changes during a drag are reported only when progress differs from the owner's
 * lastProgress. Releasing the thumb reports the current value once more whenever a listener is
 * set.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;

class AlphaSeekBarListener implements COUISeekBar.OnSeekBarChangeListener {
    final AlphaSeekBarController owner;
    final AlphaChangeListener listener;

    AlphaSeekBarListener(AlphaSeekBarController owner, AlphaChangeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser) {
        // lastProgress starts at 0, so a first event at progress 0 is skipped.
        if (listener != null && owner.lastProgress != progress) {
            owner.lastProgress = progress;
            listener.onAlphaChanged(owner.toProgress(progress, seekBar));
        }
    }

    @Override
    public void onStartTrackingTouch(COUISeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(COUISeekBar seekBar) {
        if (listener != null) {
            int progress = seekBar.getProgress();
            listener.onAlphaChanged(owner.toProgress(progress, seekBar));
        }
    }
}
