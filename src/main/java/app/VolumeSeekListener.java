/*
 * Turns seek bar progress into a volume fraction of the maximum and reports it to the owner's
 * action listener when one is set. Updates are throttled while dragging, and release reports the
 * final value without throttling.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;

class VolumeSeekListener implements COUISeekBar.OnSeekBarChangeListener {
    final FunctionKeyHandler owner;

    VolumeSeekListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(COUISeekBar seekbar, int progress, boolean fromUser) {
        long current = System.currentTimeMillis();
        long duration = current - this.owner.lastEventTime;
        // Throttle updates: at least 5 steps or one second apart
        if (Math.abs(this.owner.counter - progress) >= 5 || Math.abs(duration) >= 1000L) {
            this.owner.counter = progress;
            this.owner.lastEventTime = current;
            // For example, progress 30 on a max of 100 gives 0.3. counter and lastEventTime move
            // only when an update passes, so each small, quick move is measured from the last
            // reported point.
            this.owner.volumeValue = ((float) progress) / ((float) seekbar.getMax());
            if (this.owner.actionListener != null) {
                this.owner.actionListener.onVolumeChanged(this.owner.volumeValue);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(COUISeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(COUISeekBar seekbar) {
        // Release recomputes the value from the bar's final progress, so a last move swallowed by
        // the throttle is still reported.
        this.owner.volumeValue = ((float) seekbar.getProgress()) / ((float) seekbar.getMax());
        if (this.owner.actionListener != null) {
            this.owner.actionListener.onVolumeChanged(this.owner.volumeValue);
        }
    }
}
