package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;

class VolumeSeekListener2 implements COUISeekBar.OnSeekBarChangeListener
{
    final KeyFeedbackPopup owner;
    
    VolumeSeekListener2(KeyFeedbackPopup owner)
    {
        this.owner = owner;
    }
    
    /**
     * Applies the value live on every change, including changes made in code such as setProgress.
     */
    @Override
    public void onProgressChanged(COUISeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
        owner.applyVolume(paramInt);
    }
    
    @Override
    public void onStartTrackingTouch(COUISeekBar paramSeekBar)
    {
    }
    
    /**
     * Applies the final value again when the drag ends.
     */
    @Override
    public void onStopTrackingTouch(COUISeekBar paramSeekBar)
    {
        owner.applyVolume(paramSeekBar.getProgress());
    }
}
