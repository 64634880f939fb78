/*
 * Applies the volume seek bar's value through KeyFeedbackPopup.applyVolume on each progress
 * change, from the user or not. It applies the final progress again when tracking stops, so a
 * release triggers a second write and test sound.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;

class VolumeSeekListener2 implements COUISeekBar.OnSeekBarChangeListener
{
    final KeyFeedbackPopup owner;
    
    VolumeSeekListener2(KeyFeedbackPopup owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser)
    {
        owner.applyVolume(progress);
    }
    
    @Override
    public void onStartTrackingTouch(COUISeekBar seekBar)
    {
    }
    
    @Override
    public void onStopTrackingTouch(COUISeekBar seekBar)
    {
        owner.applyVolume(seekBar.getProgress());
    }
}
