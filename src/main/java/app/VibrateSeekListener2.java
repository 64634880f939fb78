package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;

class VibrateSeekListener2 implements COUISeekBar.OnSeekBarChangeListener
{
    final KeyFeedbackPopup owner;
    
    VibrateSeekListener2(KeyFeedbackPopup owner)
    {
        this.owner = owner;
    }
    
    /**
     * Applies the rotor-motor vibration duration on every progress step.
     */
    @Override
    public void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser)
    {
        owner.applyVibrate(progress);
    }
    
    @Override
    public void onStartTrackingTouch(COUISeekBar seekBar)
    {
    }
    
    @Override
    public void onStopTrackingTouch(COUISeekBar seekBar)
    {
    }
}
